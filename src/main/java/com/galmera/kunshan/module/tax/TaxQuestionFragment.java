/*
 * Shows a pull-to-refresh list of tax questions for one type ID, paged by an item offset, and
 * opens a question's detail screen on click. RefreshData fetches a batch and either replaces
 * questionList on a full load or appends to it on a pull-up. getshowdata then pushes the same list
 * into the adapter and stops the pull indicator. The type ID comes from the arguments written by
 * newInstance and must be read before the first request.
 */
package com.galmera.kunshan.module.tax;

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
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.network.api.TaxService;
import com.galmera.kunshan.utils.DateUtil;
import com.galmera.kunshan.utils.LogUtil;
import com.galmera.kunshan.widget.CustomEmptyView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TaxQuestionFragment extends RxLazyFragment implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    public static final String ARG_TITLE_ID = "title_id";
    @BindView(R.id.empty_layout)
    CustomEmptyView mCustomEmptyView;
    @BindView(R.id.xinwen_toutiao_lv)
    PullToRefreshListView mQuestionLV;
    private String rTypeID;
    /**
     * Item offset, not a page number: each non-empty batch adds its size, so batches of 15 and 10
     * give 25; a pull-down resets it to 0.
     */
    private int startPage = 0;
    /**
     * Single list instance shared with the adapter and changed in place.
     */
    private List<TaxInfo.BeanData.BeanDataQuestionInfo.Body> questionList = new ArrayList<>();
    private QuestionBaseAdapter questionBaseAdapter;
    public static TaxQuestionFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_TITLE_ID, id);
        TaxQuestionFragment fragment = new TaxQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_news;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // rTypeID is read before initview() because the first full load sends it.
        isPrepared = true;
        Bundle bundle = getArguments();
        LogUtil.e("bundle", bundle + "");
        rTypeID = bundle.getString(ARG_TITLE_ID);
        lazyLoad();
        initview();
    }

    private void initview() {
        mQuestionLV.setMode(PullToRefreshBase.Mode.BOTH);
        initEmptyView();
        // The empty view is installed first so its loading text shows until the first response.
        RefreshData(true);
        mQuestionLV.setOnRefreshListener(this);
        mQuestionLV.setOnItemClickListener(this);
    }

    private void initEmptyView() {
        mCustomEmptyView.setVisibility(View.VISIBLE);
        mCustomEmptyView.setEmptyImage(R.drawable.img_tips_error_load_error);
        mCustomEmptyView.setEmptyText("努力加载中~(≧▽≦)~啦啦啦.");
        mQuestionLV.setEmptyView(mCustomEmptyView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the parent's adapter so header rows don't shift it; indexOf maps it
        // back to its index in the adapter's list for highlighting.
        TaxInfo.BeanData.BeanDataQuestionInfo.Body data = (TaxInfo.BeanData.BeanDataQuestionInfo.Body) parent.getAdapter().getItem(position);
        int currentpos = questionBaseAdapter.getmQuestionList().indexOf(data);
        questionBaseAdapter.setTitleSelect(currentpos, view);
        QuestionDetailActivity.launch(getActivity(), data.getID());
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        Log.e("TAG", "onPullDownToRefresh");
        // A pull-down restarts from the first item; the pull-up handler below keeps the offset and
        // appends.
        startPage = 0;
        String label = DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        RefreshData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        Log.e("TAG", "onPullUpToRefresh");
        String label = DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        RefreshData(false);
    }

    private void RefreshData(final boolean refresh) {
        TaxService taxService = RetrofitHelper.getTaxAPI();
        taxService.getQuestionList(rTypeID,startPage)
                .compose(bindToLifecycle())
                .map(taxQuestioninfo -> taxQuestioninfo.getAaData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        ResultBeans -> {
                            if (refresh) {
                                questionList.clear();
                                if (ResultBeans != null) {
                                    questionList.addAll(ResultBeans);
                                }
                                // Only a full load with a null or empty batch shows the no-data
                                // text; an empty pull-up batch changes nothing in the list.
                                if (ResultBeans == null || ResultBeans.size() == 0) {
                                    mCustomEmptyView.setEmptyText("没有数据~(≧▽≦)~啦啦啦.");
                                }
                            } else if (ResultBeans != null) {
                                questionList.addAll(ResultBeans);
                            }
                            // An empty batch leaves the offset as is, so the next pull-up requests
                            // the same position again.
                            if (ResultBeans != null && ResultBeans.size() > 0) {
                                startPage = startPage + ResultBeans.size();
                            }
                            // Called for both modes; the error handler stops the pull indicator
                            // itself.
                            getshowdata(refresh);
                        }, throwable -> {
                            // The list keeps its earlier contents on failure.
                            mCustomEmptyView.setEmptyText("加载失败~(≧▽≦)~啦啦啦.");
                            mQuestionLV.onRefreshComplete();
                        }
                );
    }

    private void getshowdata(boolean refresh) {
        // The adapter is built once; later calls pass the same questionList and notify it so the
        // ListView redraws.
        if (questionBaseAdapter == null) {
            questionBaseAdapter = new QuestionBaseAdapter(getActivity(), questionList);
            mQuestionLV.setAdapter(questionBaseAdapter);
        } else {
            questionBaseAdapter.setmQuestionList(questionList);
            questionBaseAdapter.notifyDataSetChanged();
        }
        mQuestionLV.onRefreshComplete();
    }

}
