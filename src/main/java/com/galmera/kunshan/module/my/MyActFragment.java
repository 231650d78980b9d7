/*
 * Fragment version of the activity list screen: it shows entries fetched through getActInterest
 * for a user id passed in its arguments, with the same pull-to-refresh paging. newInstance stores
 * the saved user id in the arguments, and finishCreateView reads it back. initview then sets up
 * the list and starts the first full load. RefreshData and getshowdata share startPage, an item
 * offset, and actInfoList, the list the adapter shows, in the same way as the activity.
 */
package com.galmera.kunshan.module.my;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galmera.kunshan.R;
import com.galmera.kunshan.adapter.act.ActListAdapter;
import com.galmera.kunshan.base.RxLazyFragment;
import com.galmera.kunshan.entity.act.ActInfo;
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.utils.DateUtil;
import com.galmera.kunshan.utils.LogUtil;
import com.galmera.kunshan.utils.PreferenceUtil;
import com.galmera.kunshan.utils.ToastUtil;
import com.galmera.kunshan.widget.CustomEmptyView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MyActFragment extends RxLazyFragment implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    @BindView(R.id.find_act_lv)
    PullToRefreshListView find_act_lv;
    ActListAdapter mActListAdapter;
    private int startPage = 0;
    /**
     * Argument key that newInstance uses to store the id and finishCreateView uses to read it.
     */
    public static final String ARG_USER_ID = "user_id";
    private String userID = "00000000-0000-0000-0000-000000000000";
    private List<ActInfo.BeanData> actInfoList = new ArrayList<>();
    @BindView(R.id.empty_layout)
    CustomEmptyView mCustomEmptyView;

    /**
     * The id is read from preferences when the fragment is created, not when it is shown; it is
     * stored as a String, so getString can read it back later.
     */
    public static MyActFragment newInstance() {
        Bundle args = new Bundle();
        String id = PreferenceUtil.getString("user_id", "00000000-0000-0000-0000-000000000000");
        args.putSerializable(ARG_USER_ID, id);
        MyActFragment fragment = new MyActFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_myact;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // isPrepared is set before lazyLoad runs.
        isPrepared = true;
        Bundle bundle = getArguments();
        // Precondition: the fragment must be created through newInstance, because the next line
        // reads the arguments without a null check.
        LogUtil.e("bundle",bundle+"");
        userID = bundle.getString(ARG_USER_ID);
        /**
         * 初始化的时候去加载数据
         */
        lazyLoad();
        // initview starts its own full load after lazyLoad, with userID already set from the
        // arguments.
        initview();
    }

    private void initview() {
        // BOTH enables pull-down, which reloads from offset 0, and pull-up, which fetches the next
        // batch.
        find_act_lv.setMode(PullToRefreshBase.Mode.BOTH);
        initEmptyView();
        // The first load replaces the list, starting from offset 0.
        RefreshData(true);
        find_act_lv.setOnRefreshListener(this);
        find_act_lv.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        Log.e("TAG", "onPullDownToRefresh");
        // Resetting the offset makes the reload start again from the first item.
        startPage = 0;
        String label = DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        RefreshData(true);
    }

    private void initEmptyView() {
        mCustomEmptyView.setVisibility(View.VISIBLE);

        mCustomEmptyView.setEmptyImage(R.drawable.img_tips_error_load_error);
        // Loading text that RefreshData later replaces with a no-data or a load-failed message.
        mCustomEmptyView.setEmptyText("努力加载中~(≧▽≦)~啦啦啦.");

        // Shown by the list whenever the adapter is empty.
        find_act_lv.setEmptyView(mCustomEmptyView);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        Log.e("TAG", "onPullUpToRefresh");
        String label = DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // startPage is kept, so this continues after the items already loaded.
        RefreshData(false);

    }

    /**
     * Same paging as the activity, but getActInterest takes the user id first and the offset
     * second. Example: 8 items on refresh set startPage to 8, and a following pull-up requests
     * from 8.
     */
    private void RefreshData(final boolean isfresh) {
        // The request is tied to the fragment lifecycle, mapped to its aaData list, run on the IO
        // scheduler and observed on the main thread.
        RetrofitHelper.getFindAPI().getActInterest(userID, startPage)
                .compose(bindToLifecycle())
                .map(new Func1<ActInfo, List<ActInfo.BeanData>>() {
                    @Override
                    public List<ActInfo.BeanData> call(ActInfo actInfo) {
                        return actInfo.getAaData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // The Object is the List from the map step; null is handled as an empty
                        // batch.
                        List actDetails = (List) o;
                        if (isfresh) {
                            // The no-data text is set only on a full refresh.
                            if (actDetails == null || actDetails.size() == 0) {
                                mCustomEmptyView.setEmptyText("没有数据~(≧▽≦)~啦啦啦.");
                            }
                            actInfoList.clear();
                            if (actDetails != null) {
                                actInfoList.addAll(actDetails);
                            }
                            getshowdata();
                        } else {
                            if (actDetails != null) {
                                actInfoList.addAll(actDetails);
                            }
                            getshowdata();
                        }
                        // The offset advances only by the number of items actually received.
                        if (actDetails != null && actDetails.size() > 0) {
                            startPage += actDetails.size();
                        }

                    }
                }, new Action1() {
                    @Override
                    public void call(Object throwable) {
                        // Unlike the activity, the fragment also shows a toast on failure.
                        mCustomEmptyView.setEmptyText("加载失败~(≧▽≦)~啦啦啦.");
                        ToastUtil.ShortToast("获取数据失败，请重试或者检查网络！");
                        // Stopping the refresh here lets the user pull again after the failure.
                        find_act_lv.onRefreshComplete();
                    }
                });
    }

    /**
     * Builds the adapter once from getActivity() and the shared list, without the extra flag the
     * activity passes, then only notifies it.
     */
    private void getshowdata() {

        if (mActListAdapter == null) {
            mActListAdapter = new ActListAdapter(getActivity(), actInfoList);
            find_act_lv.setAdapter(mActListAdapter);
        } else {
            mActListAdapter.setmActList(actInfoList);
            mActListAdapter.notifyDataSetChanged();
        }
        // Ends the pull animation after each successful delivery.
        find_act_lv.onRefreshComplete();
    }
}
