/*
 * Shows one news category as a pull-to-refresh list, with an optional image banner as a list
 * header. The category id comes from the arguments. Each load fetches a batch at an item offset,
 * and a refresh also fetches the banner items before redrawing. newsInfoList is shared with the
 * adapter: it is replaced on refresh and appended to on load-more. Taps open the article in a
 * browser screen or a player screen, chosen by the item's model value.
 */
package com.galmera.kunshan.module.news;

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
import com.galmera.kunshan.entity.news.NewsCycleInfo;
import com.galmera.kunshan.entity.news.NewsInfo;
import com.galmera.kunshan.module.common.BrowserActivity;
import com.galmera.kunshan.module.common.MDPlayerDetailsActivity;
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.network.api.NewsService;
import com.galmera.kunshan.utils.DateUtil;
import com.galmera.kunshan.utils.LogUtil;
import com.galmera.kunshan.widget.CustomEmptyView;
import com.galmera.kunshan.widget.banner.NewsBannerEntity;
import com.galmera.kunshan.widget.banner.NewsBannerView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * <p>
 * 资讯 - 列表.
 */

public class NewsFragment extends RxLazyFragment implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    public static final String ARG_TITLE_ID = "title_id";
    @BindView(R.id.xinwen_toutiao_lv)
    PullToRefreshListView mXinwenToutiaoLV;
    @BindView(R.id.empty_layout)
    CustomEmptyView mCustomEmptyView;
    /**
     * Category id passed to both the news request and the banner request.
     */
    private String rTypeID;
    /**
     * Item offset for the next request, counted in items received.
     */
    private int startPage = 0;

    private XinWenBaseAdapter toutiao_adapter;
    /**
     * Banner source items from the last successful banner request.
     */
    private List<NewsCycleInfo> lunBoInfoList = new ArrayList<>();
    private List<NewsInfo.BeanData> newsInfoList = new ArrayList<>();
    private int totalCount = 0;
    private NewsBannerView bannerView;
    /**
     * Banner entries rebuilt from lunBoInfoList on each banner reply.
     */
    private List<NewsBannerEntity> bannerEntitys = new ArrayList<>();
    /**
     * Starts true and turns false once a banner header has been added. getshowdata adds a header
     * only while it is true, so at most one banner is attached per fragment instance.
     */
    boolean isrefresh = true;
    /**
     * The header currently attached, so it can be removed before another is added.
     */
    View lastlunboView = null;


    public static NewsFragment newInstance(String str) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_TITLE_ID, str);
        NewsFragment newsFragment = new NewsFragment();
        newsFragment.setArguments(args);
        return newsFragment;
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
        // getArguments must not be null here, so the fragment is expected to come from
        // newInstance.
        rTypeID = bundle.getString(ARG_TITLE_ID);
        lazyLoad();
        initview();
    }

    private void initview() {
        mXinwenToutiaoLV.setMode(PullToRefreshBase.Mode.BOTH);
        initEmptyView();
        // The first load passes true, so it also requests the banner.
        RefreshData(true);
        mXinwenToutiaoLV.setOnRefreshListener(this);
        mXinwenToutiaoLV.setOnItemClickListener(this);
    }

    private void initEmptyView() {
        mCustomEmptyView.setVisibility(View.VISIBLE);
        mCustomEmptyView.setEmptyImage(R.drawable.img_tips_error_load_error);
        mCustomEmptyView.setEmptyText("努力加载中~(≧▽≦)~啦啦啦.");
        mXinwenToutiaoLV.setEmptyView(mCustomEmptyView);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        LogUtil.d("onItemClick() : pos=" + position + ", id=" + id);

        // getItem on the list's adapter counts header rows, so the item is fetched through it. It
        // is then looked up in the adapter's own news list to get the index used for the
        // highlight.
        NewsInfo.BeanData newsEntity = (NewsInfo.BeanData) parent.getAdapter().getItem(position);
        int currentpos = toutiao_adapter.getNewsList().indexOf(newsEntity);
        toutiao_adapter.setTitleSelect(currentpos, view);
        // Model 1 opens nothing. The plain, multi-image and text types open the browser with the
        // item id, and the live type opens the player.
        switch (newsEntity.getItem().getModel()) {
            case 1:
                break;

            case XinWen_adapter.TYPE_putong:
                BrowserActivity.launch(getActivity(),newsEntity.getItem().getID());
                break;
            case XinWen_adapter.TYPE_duotu:
                BrowserActivity.launch(getActivity(),newsEntity.getItem().getID());

                break;
            case XinWen_adapter.TYPE_wenzi:
                BrowserActivity.launch(getActivity(),newsEntity.getItem().getID());

                break;
            case XinWen_adapter.TYPE_zhibo:
                MDPlayerDetailsActivity.launch(getActivity(), newsEntity);
                break;

        }

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        Log.e("TAG", "onPullDownToRefresh");
        // Resetting the offset first makes the request fetch from the start.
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
        // Keeps the offset, so the request continues after the rows already shown.
        RefreshData(false);

    }


    private void RefreshData(boolean refresh) {
        //加载网络数据

        NewsService newsService = RetrofitHelper.getNewsAPI();
        // Requests one batch of news for rTypeID at startPage on an IO thread and handles it on
        // the main thread. The map step also records the total count the server reports.
        newsService.getNewsInfo(rTypeID, startPage)
                .compose(this.<NewsInfo>bindToLifecycle())
                .map(new Func1<NewsInfo, List<NewsInfo.BeanData>>() {
                    @Override
                    public List<NewsInfo.BeanData> call(NewsInfo newsData) {
                        totalCount = newsData.getiTotalRecords();
                        // A reply with no data array counts as an empty batch.
                        return newsData.getAaData() == null ? new ArrayList<>() : newsData.getAaData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultBeans -> {

                    // Appending happens only on load-more when the list already has rows. A
                    // load-more on an empty list is treated as a refresh, so it also fetches the
                    // banner.
                    if (!refresh && newsInfoList.size() != 0) {
                        newsInfoList.addAll(resultBeans);
                        getshowdata(refresh);
                    } else {
                        // A refresh counts from zero. The batch size added below becomes the new
                        // offset, so a first batch of 20 leaves startPage at 20.
                        startPage = 0;
                        if (resultBeans == null || resultBeans.size() == 0) {
                            mCustomEmptyView.setEmptyText("没有数据~(≧▽≦)~啦啦啦.");
                        }
                        newsInfoList.clear();
                        newsInfoList.addAll(resultBeans);
                        // The banner request runs only on refresh; the list is drawn from its
                        // callback, or without a new banner if that call fails.
                        newsService.getNewsCycleInfo(rTypeID).
                                compose(this.<List<NewsCycleInfo>>bindToLifecycle())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(resultBeans2 -> {
                                    // Replaces the banner source list with the reply. The loop
                                    // turns each item into a banner entry with its link, title and
                                    // photo address.
                                    lunBoInfoList = resultBeans2;
                                    //转换为banner entity
                                    bannerEntitys.clear();
                                    for (NewsCycleInfo item : lunBoInfoList) {
                                        NewsBannerEntity bannerEntity = new NewsBannerEntity(item.getItem().getUrl(),
                                                item.getItem().getTitle(),
                                                item.getPhoto().getPhotoAddress(), item, null);
                                        bannerEntitys.add(bannerEntity);
                                    }
                                    getshowdata(refresh);//添加banner
                                }, throwable -> getshowdata(refresh));
                    }
                    // This runs right after the banner request is started, not after it answers.
                    // The offset is therefore already updated when the banner callback draws the
                    // list.
                    if (resultBeans.size() > 0) {
                        startPage += resultBeans.size();
                    }
                }, throwable -> {
                    // On failure the list and offset stay as they were; only the empty text
                    // changes and the pull animation stops.
                    mCustomEmptyView.setEmptyText("加载失败~(≧▽≦)~啦啦啦.");
                    mXinwenToutiaoLV.onRefreshComplete();
                });
    }

    /**
     * Builds a new banner view from bannerEntitys with delayTime(5). It returns null when there
     * are no entries, and getshowdata then adds no header.
     */
    private View getBanner() {
        if (bannerEntitys.size() > 0) {
            bannerView = new NewsBannerView(getActivity());
            bannerView.delayTime(5).build(bannerEntitys);
            return bannerView;
        } else {
            return null;
        }

    }

    /**
     * Attaches the banner header if it is still allowed, then creates or refreshes the adapter
     * over newsInfoList and ends the pull animation.
     */
    private void getshowdata(boolean refresh) {
        View lunboView = null;
        //添加banner
        if (isrefresh) {
            if (lunBoInfoList.size() > 0) {

                // Removes the previous header so the list never holds two banners.
                if (lastlunboView != null) {
                    mXinwenToutiaoLV.getRefreshableView().removeHeaderView(lastlunboView);
                    lastlunboView = null;
                }
                lunboView = getBanner();
            }
        }

        if (lunboView != null) {
            // The header shifts every news row's list position by one, which is why onItemClick
            // maps items back through indexOf.
            mXinwenToutiaoLV.getRefreshableView().addHeaderView(lunboView);
            lastlunboView = lunboView;
            isrefresh=false;
        }


        //添加数据

        if (toutiao_adapter == null) {
            // The adapter holds newsInfoList itself, so later clears and appends show up after
            // notifyDataSetChanged.
            toutiao_adapter = new XinWenBaseAdapter(getActivity(), newsInfoList);
            mXinwenToutiaoLV.setAdapter(toutiao_adapter);

        } else {
            toutiao_adapter.setmNewsList(newsInfoList);
            toutiao_adapter.notifyDataSetChanged();
        }
        // Stops the pull animation on both the create path and the refresh path.
        mXinwenToutiaoLV.onRefreshComplete();


    }


}
