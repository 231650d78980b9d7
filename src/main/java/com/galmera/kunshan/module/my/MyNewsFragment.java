/*
 * Shows a pull-to-refresh list of news items fetched for the stored user id, paging by item
 * offset. newInstance puts the id into the arguments, and finishCreateView reads it and triggers
 * the first load. The pull callbacks call RefreshData, which fetches off the main thread and
 * merges the result into newsInfoList; getshowdata then hands that list to the adapter. Tapping a
 * row opens a browser or player screen, chosen by the item's model type.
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
import com.galmera.kunshan.adapter.news.XinWenBaseAdapter;
import com.galmera.kunshan.adapter.news.XinWen_adapter;
import com.galmera.kunshan.base.RxLazyFragment;
import com.galmera.kunshan.entity.news.NewsInfo;
import com.galmera.kunshan.module.common.BrowserActivity;
import com.galmera.kunshan.module.common.MDPlayerDetailsActivity;
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.network.api.NewsService;
import com.galmera.kunshan.utils.DateUtil;
import com.galmera.kunshan.utils.LogUtil;
import com.galmera.kunshan.utils.PreferenceUtil;
import com.galmera.kunshan.widget.CustomEmptyView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MyNewsFragment extends RxLazyFragment implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    public static final String ARG_USER_ID = "user_id";
    @BindView(R.id.xinwen_toutiao_lv)
    PullToRefreshListView mXinwenToutiaoLV;
    private XinWenBaseAdapter toutiao_adapter;
    @BindView(R.id.empty_layout)
    CustomEmptyView mCustomEmptyView;
    /**
     * Offset sent with each request. It counts items received, not pages, and goes back to 0 only
     * on pull-down.
     */
    private int startPage = 0;
    private String userID;
    /**
     * Single backing list shared with the adapter. Refreshes clear and refill it, and pull-ups
     * append to it.
     */
    private List<NewsInfo.BeanData> newsInfoList = new ArrayList<>();

    public static MyNewsFragment newInstance() {
        Bundle args = new Bundle();
        // Uses the id saved in preferences, or a fixed default id when none is stored.
        String id = PreferenceUtil.getString(ARG_USER_ID, "00000000-0000-0000-0000-000000000000");
        // Stored with putSerializable but read back with getString in finishCreateView, which
        // works because the value is a String.
        args.putSerializable("user_id", id);

        MyNewsFragment fragment = new MyNewsFragment();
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
        // userID must be set before initview, because the first request made there sends it.
        userID = bundle.getString("user_id");
        lazyLoad();
        initview();
    }

    private void initview() {
        // BOTH enables the pull-down gesture, which reloads from offset 0, and the pull-up
        // gesture, which loads more.
        mXinwenToutiaoLV.setMode(PullToRefreshBase.Mode.BOTH);
        initEmptyView();
        RefreshData(true); // 获取第一页数据
        mXinwenToutiaoLV.setOnRefreshListener(this);
        mXinwenToutiaoLV.setOnItemClickListener(this);

    }

    private void initEmptyView() {
        mCustomEmptyView.setVisibility(View.VISIBLE);
        mCustomEmptyView.setEmptyImage(R.drawable.img_tips_error_load_error);
        mCustomEmptyView.setEmptyText("努力加载中~(≧▽≦)~啦啦啦.");
        // The list shows this view while it has no rows. RefreshData later swaps its text for the
        // no-data or failure message.
        mXinwenToutiaoLV.setEmptyView(mCustomEmptyView);

    }

    //区分每条点击的内容

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.d("onItemClick() : pos=" + position + ", id=" + id);

        // The clicked item is read from the list's own adapter instead of indexing newsInfoList
        // with position. Its index in the adapter's list is then looked up to recolor that row.
        NewsInfo.BeanData data = (NewsInfo.BeanData) parent.getAdapter().getItem(position);
        int currentpos = toutiao_adapter.getNewsList().indexOf(data);
        toutiao_adapter.setTitleSelect(currentpos,view);     // 设置为已读颜色

        // Models that match no case still get the read color but open nothing.
        switch (data.getItem().getModel()) {
            case XinWen_adapter.TYPE_putong:
            case XinWen_adapter.TYPE_duotu:
            case XinWen_adapter.TYPE_wenzi:
                BrowserActivity.launch(getActivity(), data.getItem().getID());
                break;
            case XinWen_adapter.TYPE_zhibo:
                MDPlayerDetailsActivity.launch(getActivity(), data);
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        Log.e("TAG", "onPullDownToRefresh");
        // Resetting the offset requests from the first item again, and RefreshData(true) then
        // replaces the list.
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
        // Keeps startPage, so the request continues after the items already shown.
        RefreshData(false);
    }

    private void RefreshData(final boolean refresh) {
        NewsService newsService = RetrofitHelper.getNewsAPI();
        Observable<NewsInfo> newsInfoOb = newsService.getInformationInterest(userID, startPage);
        // bindToLifecycle ties the subscription to the fragment's lifecycle. The request runs on
        // the io scheduler, and results arrive on the main thread, where the views are touched.
        newsInfoOb.compose(this.<NewsInfo>bindToLifecycle())
                .map(new Func1<NewsInfo, List<NewsInfo.BeanData>>() {
                    @Override
                    public List<NewsInfo.BeanData> call(NewsInfo newsData) {
                        return newsData.getAaData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<NewsInfo.BeanData>>() {
                               @Override
                               public void call(List<NewsInfo.BeanData> ResultBeans) {
                                   // A refresh replaces the list and shows the no-data text for a
                                   // null or empty result, while a pull-up only appends. In both
                                   // branches a null result becomes an empty list, so the size
                                   // check below does not fail on null.
                                   if (refresh) {
                                       if (ResultBeans == null || ResultBeans.size() == 0) {
                                           mCustomEmptyView.setEmptyText("没有数据~(≧▽≦)~啦啦啦.");
                                       }
                                       if (ResultBeans == null) {
                                           ResultBeans = new ArrayList<>();
                                       }
                                       newsInfoList.clear();
                                       newsInfoList.addAll(ResultBeans);
                                   } else {
                                       if (ResultBeans == null) {
                                           ResultBeans = new ArrayList<>();
                                       }
                                       newsInfoList.addAll(ResultBeans);
                                   }
                                   if (ResultBeans.size() > 0) {
                                       // Example: a first load of 10 items sets the offset to 10.
                                       // A pull-up returning 5 items moves it to 15, and an empty
                                       // response leaves it unchanged.
                                       startPage += ResultBeans.size();
                                   }
                                   getshowdata(refresh);
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // On failure the list keeps its rows and only the refresh
                                // indicator is stopped.
                                mCustomEmptyView.setEmptyText("加载失败~(≧▽≦)~啦啦啦.");
                                mXinwenToutiaoLV.onRefreshComplete();
                            }
                        }
                );
    }

    // 显示数据
    private void getshowdata(boolean refresh) {
        // The adapter is created on the first successful response and wraps newsInfoList. Later
        // responses pass the same list again and notify the adapter.
        if (toutiao_adapter == null) {
            toutiao_adapter = new XinWenBaseAdapter(getActivity(), newsInfoList);
            mXinwenToutiaoLV.setAdapter(toutiao_adapter);
        } else {
            toutiao_adapter.setmNewsList(newsInfoList);
            toutiao_adapter.notifyDataSetChanged();
        }
        // Stops the pull indicator after each successful load; the error callback does the same.
        mXinwenToutiaoLV.onRefreshComplete();

    }
}
