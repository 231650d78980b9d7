/*
 * Lazily loaded list of the tax questions for the user id stored in the fragment's arguments, with
 * pull-down to reload and pull-up to fetch more. newInstance puts the saved user_id into the
 * arguments, and finishCreateView reads it into rUserID before initview sets the empty view,
 * starts the first load and registers listeners. RefreshData asks for one page from offset
 * startPage and updates the shared questionList and offset on the main thread. getshowdata then
 * hands the list to the adapter and stops the refresh spinner. Tapping a row highlights it and
 * opens that question's detail screen.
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
import com.galmera.kunshan.adapter.tax.QuestionBaseAdapter;
import com.galmera.kunshan.base.RxLazyFragment;
import com.galmera.kunshan.entity.tax.TaxInfo;
import com.galmera.kunshan.entity.tax.TaxQuestionInfo;
import com.galmera.kunshan.module.tax.QuestionDetailActivity;
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.utils.DateUtil;
import com.galmera.kunshan.utils.LogUtil;
import com.galmera.kunshan.utils.PreferenceUtil;
import com.galmera.kunshan.widget.CustomEmptyView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MyTaxQuestionFragment extends RxLazyFragment implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {

    /**
     * 用户id的Key
     */
    public static final String ARG_USER_ID = "user_id";

    @BindView(R.id.empty_layout)
    CustomEmptyView mCustomEmptyView;

    @BindView(R.id.xinwen_toutiao_lv)
    PullToRefreshListView mQuestionLV;

    private QuestionBaseAdapter questionBaseAdapter;
    /**
     * Offset of the next item to request; it grows by the size of each non-empty response and
     * resets to 0 on pull-down.
     */
    private int startPage = 0;
    /**
     * List shared with the adapter; refresh replaces its contents and load-more appends to it.
     */
    private List<TaxInfo.BeanData.BeanDataQuestionInfo.Body> questionList = new ArrayList<>();
    private String rUserID;
    private String id;


    public static MyTaxQuestionFragment newInstance() {
        Bundle args = new Bundle();
        // The id is read at creation time, so the fragment keeps the id of whoever was logged in
        // then, even if it changes later.
        String id = PreferenceUtil.getString("user_id", "00000000-0000-0000-0000-000000000000");
        args.putSerializable(ARG_USER_ID, id);
        MyTaxQuestionFragment fragment = new MyTaxQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_news;
    }

    @Override
    public void finishCreateView(Bundle state) {
        isPrepared = true;

        Bundle bundle = getArguments();

        LogUtil.e("bundle", bundle + "");
        rUserID = bundle.getString(ARG_USER_ID);

        lazyLoad();
        initview();
    }

    private void initview() {
        mQuestionLV.setMode(PullToRefreshBase.Mode.BOTH);
        initEmptyView();
        // The first load uses refresh=true, so it replaces the list rather than appending.
        RefreshData(true);
        mQuestionLV.setOnRefreshListener(this);
        mQuestionLV.setOnItemClickListener(this);
    }


    /**
     * 初始化空界面
     */
    private void initEmptyView() {
        mCustomEmptyView.setVisibility(View.VISIBLE);
        mCustomEmptyView.setEmptyImage(R.drawable.img_tips_error_load_error);
        mCustomEmptyView.setEmptyText("努力加载中~(≧▽≦)~啦啦啦.");
        // The list shows mCustomEmptyView whenever it has no rows; the loading text set here is
        // later swapped for a no-data or failure message.
        mQuestionLV.setEmptyView(mCustomEmptyView);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through parent's adapter for the clicked position, then located by
        // indexOf in the adapter's own list so setTitleSelect receives a list index.
        TaxInfo.BeanData.BeanDataQuestionInfo.Body data = (TaxInfo.BeanData.BeanDataQuestionInfo.Body) parent.getAdapter().getItem(position);
        int currentpos = questionBaseAdapter.getmQuestionList().indexOf(data);
        questionBaseAdapter.setTitleSelect(currentpos, view);
        QuestionDetailActivity.launch(getActivity(), data.getID());
    }

    /**
     * 下拉
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        Log.e("TAG", "onPullDownToRefresh");
        // Restarting at offset 0 makes RefreshData(true) replace the list with the first page.
        startPage = 0;
        String label = DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        RefreshData(true);

    }

    /**
     * 上拉
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        Log.e("TAG", "onPullUpToRefresh");
        String label = DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // startPage is left as is, so the request continues after the items already loaded and its
        // result is appended.
        RefreshData(false);
    }

    /**
     * 获取数据
     */
    private void RefreshData(final boolean refresh) {
        // The request runs on the io scheduler and results arrive on the main thread because the
        // callbacks touch views; bindToLifecycle stops delivery once the fragment's lifecycle
        // ends.
        RetrofitHelper.getTaxAPI().getQuestionListByUserID(rUserID, startPage)
                .compose(this.<TaxQuestionInfo>bindToLifecycle())
                .map(new Func1<TaxQuestionInfo, List<TaxInfo.BeanData.BeanDataQuestionInfo.Body>>() {
                    @Override
                    public List<TaxInfo.BeanData.BeanDataQuestionInfo.Body> call(TaxQuestionInfo info) {
                        return info.getAaData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<TaxInfo.BeanData.BeanDataQuestionInfo.Body>>() {
                               @Override
                               public void call(List<TaxInfo.BeanData.BeanDataQuestionInfo.Body> ResultBeans) {
                                   // The list is cleared first, so a null or empty response leaves
                                   // it empty and switches the empty text to the no-data message.
                                   if (refresh) {
                                       questionList.clear();
                                       if (ResultBeans != null) {
                                           questionList.addAll(ResultBeans);
                                       }
                                       if (ResultBeans == null || ResultBeans.size() == 0) {
                                           mCustomEmptyView.setEmptyText("没有数据~(≧▽≦)~啦啦啦.");
                                       }

                                   } else if (ResultBeans != null) {
                                       questionList.addAll(ResultBeans);
                                   }

                                   // Only a non-empty page moves the offset: a first load of 10
                                   // items sets startPage to 10, and a pull-up that brings 10 more
                                   // asks from offset 10 and leaves 20 items and startPage 20.
                                   if (ResultBeans != null && ResultBeans.size() > 0) {

                                       startPage = startPage + ResultBeans.size();
                                   }
                                   // Called after every successful response, including empty
                                   // pages, so the spinner always stops.
                                   getshowdata(refresh);
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // On failure the list and offset stay as they were.
                                mCustomEmptyView.setEmptyText("加载失败~(≧▽≦)~啦啦啦.");
                                // getshowdata is not reached on failure, so the spinner is stopped
                                // here and the list and offset stay as they were.
                                mQuestionLV.onRefreshComplete();

                            }
                        });
    }

    /**
     * 展示界面
     */
    private void getshowdata(boolean refresh) {
        // The adapter is created on the first result and attached to the view; later results reuse
        // it.
        if (questionBaseAdapter == null) {
            questionBaseAdapter = new QuestionBaseAdapter(getActivity(), questionList);
            mQuestionLV.setAdapter(questionBaseAdapter);

        } else {
            // The same questionList instance is passed each time, and notifyDataSetChanged makes
            // the view redraw its changed contents.
            questionBaseAdapter.setmQuestionList(questionList);
            questionBaseAdapter.notifyDataSetChanged();
        }
        mQuestionLV.onRefreshComplete();
    }
}
