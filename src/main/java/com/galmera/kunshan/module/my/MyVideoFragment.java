/*
 * Shows a user's videos in a pull-to-refresh grid, loaded in batches from the video API by user id
 * and an item offset. newInstance reads the id from preferences into the arguments;
 * finishCreateView reads it back, and initview wires the grid and starts the first load. Pulling
 * down resets the offset and replaces the list, while pulling up fetches from the current offset
 * and appends. Each reply lands in videoList, which the adapter shares, and getshowdata redraws
 * the grid and ends the pull animation.
 */
package com.galmera.kunshan.module.my;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.galmera.kunshan.R;
import com.galmera.kunshan.adapter.shiting.ShitingBaseAdapter;
import com.galmera.kunshan.base.RxLazyFragment;
import com.galmera.kunshan.entity.video.VideoCommentDetailInfo;
import com.galmera.kunshan.module.common.MDPlayerDetailsActivity;
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.utils.DateUtil;
import com.galmera.kunshan.utils.LogUtil;
import com.galmera.kunshan.utils.PreferenceUtil;
import com.galmera.kunshan.widget.CustomEmptyView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MyVideoFragment extends RxLazyFragment  implements  PullToRefreshBase.OnRefreshListener2<GridView>,
        AdapterView.OnItemClickListener{

    /**
     * Key used both for the preference lookup in newInstance and for the argument bundle.
     */
    public   static final String ARG_USER_ID = "user_id";

    @BindView(R.id.shiting_lv)PullToRefreshGridView mShitingLV;
    @BindView(R.id.empty_layout)CustomEmptyView mCustomEmptyView;

    /**
     * Offset sent with each request. It grows by the number of items received, not by one per
     * page, so after a first batch of 10 the next pull-up asks from 10.
     */
    private int startPage = 0;
    private ShitingBaseAdapter shitingBaseAdapter;
    /**
     * Backing list handed to the adapter. It is cleared and refilled on refresh and appended to on
     * load-more.
     */
    private List<VideoCommentDetailInfo.BeanData> videoList = new ArrayList<>();
    private String userID;

    public static MyVideoFragment newInstance() {
        Bundle args = new Bundle();
        // The id is read from preferences when the fragment is created, not when it loads.
        String userId = PreferenceUtil.getString(ARG_USER_ID, "00000000-0000-0000-0000-000000000000");
        args.putSerializable(ARG_USER_ID,userId);
        MyVideoFragment  mvf=new MyVideoFragment();
        mvf.setArguments(args);
        return mvf;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_shiting;
    }

    @Override
    public void finishCreateView(Bundle state) {
        isPrepared = true;
        Bundle bundle=getArguments();
        LogUtil.e("bundle",bundle+"");
        // Reads the id stored under the same key that newInstance used. getArguments must not be
        // null here, so the fragment is expected to come from newInstance.
        userID = bundle.getString("user_id");
        lazyLoad();
        initview();
    }

    private void initview(){
        // BOTH enables pull-down for refresh and pull-up for loading more.
        mShitingLV.setMode(PullToRefreshBase.Mode.BOTH);
        initEmptyView();
        // The first load replaces the list, so it passes true.
        RefreshData(true);
        mShitingLV.setOnRefreshListener(this);
        mShitingLV.setOnItemClickListener(this);
    }

    private void initEmptyView(){
        mCustomEmptyView.setVisibility(View.VISIBLE);
        mCustomEmptyView.setEmptyImage(R.drawable.img_tips_error_load_error);
        mCustomEmptyView.setEmptyText("努力加载中~(≧▽≦)~啦啦啦.");
        // The grid shows this view while its adapter is empty. The loading text is later swapped
        // for the no-data or failure text.
        mShitingLV.setEmptyView(mCustomEmptyView);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked item comes from the grid's own adapter, so the cast relies on that adapter
        // holding BeanData rows.
        MDPlayerDetailsActivity.launch(getActivity(), (VideoCommentDetailInfo.BeanData) parent.getAdapter().getItem(position), false);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        Log.e("TAG", "onPullDownToRefresh");
        // Resetting the offset first makes the request fetch from the start.
        startPage = 0;


        String label = DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        RefreshData(true);

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {

        Log.e("TAG", "onPullUpToRefresh");
        String label = DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Keeps the offset, so the request continues after the items already shown.
        RefreshData(false);

    }

    private void RefreshData(boolean refresh){


        // Fetches one batch for userID at startPage on an IO thread and reduces the reply to its
        // data list. The result is handled on the main thread, where views may be touched.
        RetrofitHelper.getNewsVideoAPI()
                .getVideoInterest(userID, startPage)
                .compose(this.<VideoCommentDetailInfo>bindToLifecycle())
                .map(new Func1<VideoCommentDetailInfo, List<VideoCommentDetailInfo.BeanData>>() {
                    @Override
                    public List<VideoCommentDetailInfo.BeanData> call(VideoCommentDetailInfo newsData) {
                        return newsData.getAaData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultBeans -> {

                    // On refresh, a null or empty batch sets the no-data text and leaves the list
                    // empty.
                    if (refresh) {
                        if(resultBeans==null||resultBeans.size()==0){
                            mCustomEmptyView.setEmptyText("没有数据~(≧▽≦)~啦啦啦.");
                        }
                        videoList.clear();
                        if (resultBeans != null) {
                            videoList.addAll(resultBeans);
                        }
                    }else if (resultBeans != null) {
                        videoList.addAll(resultBeans);
                      }
                    // Only a non-empty batch moves the offset, so an empty pull-up repeats the
                    // same offset next time.
                    if (resultBeans != null && resultBeans.size() > 0) {
                        startPage += resultBeans.size();

                    }
                    getshowdata(refresh);
                }, throwable -> {
                    // On failure the offset and list stay as they were.
                    mCustomEmptyView.setEmptyText("加载失败~(≧▽≦)~啦啦啦.");
                    // The pull animation must be stopped here too, or the grid stays in its
                    // loading state.
                    mShitingLV.onRefreshComplete();

                });
    }
    /**
     * Creates the adapter on first use and binds it to videoList. Later calls pass the same list
     * again and ask the grid to redraw, and both paths end the pull animation.
     */
    private void getshowdata(boolean refresh){

        //添加数据


            if(shitingBaseAdapter == null){
                shitingBaseAdapter = new ShitingBaseAdapter(getActivity(),videoList,ShitingBaseAdapter.TYPE_NORMAL);
                mShitingLV.setAdapter(shitingBaseAdapter);

            }else{
                shitingBaseAdapter.setmShiTingList(videoList);
                shitingBaseAdapter.notifyDataSetChanged();
            }

        mShitingLV.onRefreshComplete();


    }
}
