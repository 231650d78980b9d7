/*
 * Shows a pull-to-refresh list of news items for one type ID, paged by an item offset, with an
 * optional image banner as a list header. A full load clears the list and fetches the first batch,
 * then fetches the banner entries, and redraws when that second request ends. A pull-up appends
 * the next batch and redraws at once. RefreshData issues the requests, getshowdata attaches the
 * banner header and pushes the shared newsInfoList into the adapter, and onItemClick opens a
 * detail screen chosen by the item's model.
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
import com.galmera.kunshan.adapter.news.XinWenBaseAdapter;
import com.galmera.kunshan.adapter.news.XinWen_adapter;
import com.galmera.kunshan.base.RxLazyFragment;
import com.galmera.kunshan.entity.news.NewsCycleInfo;
import com.galmera.kunshan.entity.news.NewsInfo;
import com.galmera.kunshan.module.common.TaxBrowserActivity;
import com.galmera.kunshan.module.common.TaxMDPlayerDetailsActivity;
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.network.api.TaxService;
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

public class TaxNewsFragment extends RxLazyFragment implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    /**
     * Bundle key for the type ID; newInstance writes it and finishCreateView reads it back with
     * getString.
     */
    public static final String ARG_TITLE_ID = "title_id";
    @BindView(R.id.empty_layout)
    CustomEmptyView mCustomEmptyView;
    @BindView(R.id.xinwen_toutiao_lv)
    PullToRefreshListView mXinwenToutiaoLV;
    private String rTypeID;
    private XinWenBaseAdapter toutiao_adapter;
    /**
     * Offset of the next item to request, not a page number: each non-empty batch adds its size,
     * so two batches of 20 give 40, and a pull-down resets it to 0.
     */
    private int startPage = 0;
    private List<NewsCycleInfo> lunBoInfoList = new ArrayList<>();
    private List<NewsInfo.BeanData> newsInfoList = new ArrayList<>();
    private int totalCount = 0;
    private NewsBannerView bannerView;
    private List<NewsBannerEntity> bannerEntitys = new ArrayList<>();
    /**
     * True until a banner header has been added; after that getshowdata no longer builds or swaps
     * the header.
     */
    boolean isrefresh = true;
    /**
     * Header view currently attached to the list, kept so it can be removed before another is
     * added.
     */
    View lastlunboView = null;
    public static TaxNewsFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_TITLE_ID, id);
        TaxNewsFragment fragment = new TaxNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_news;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // The inherited isPrepared flag is set before lazyLoad() runs, and rTypeID is read before
        // initview() because the first request sends it.
        isPrepared = true;
        Bundle bundle = getArguments();
        LogUtil.e("bundle", bundle + "");
        rTypeID = bundle.getString(ARG_TITLE_ID);
        lazyLoad();
        initview();
    }

    private void initview() {
        mXinwenToutiaoLV.setMode(PullToRefreshBase.Mode.BOTH);
        initEmptyView();
        // The empty view is installed before the first request so the loading text shows until
        // data or an error arrives.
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
        // The item is read through the parent's adapter, which accounts for header rows ahead of
        // the news rows; indexOf then recovers its index in the adapter's own list for
        // highlighting.
        NewsInfo.BeanData data = (NewsInfo.BeanData) parent.getAdapter().getItem(position);
        int currentpos = toutiao_adapter.getNewsList().indexOf(data);
        toutiao_adapter.setTitleSelect(currentpos, view);

        // The three article models open the browser screen with the item ID, the live model opens
        // the player screen with the whole item, and any other model opens nothing.
        switch (data.getItem().getModel()) {
            case XinWen_adapter.TYPE_putong:
            case XinWen_adapter.TYPE_duotu:
            case XinWen_adapter.TYPE_wenzi:
                TaxBrowserActivity.launch(getActivity(), data.getItem().getID());
                break;
            case XinWen_adapter.TYPE_zhibo:
                TaxMDPlayerDetailsActivity.launch(getActivity(), data);
                break;
        }

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        Log.e("TAG", "onPullDownToRefresh");
        // Resetting the offset before the full load makes it fetch from the first item again.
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
        taxService.getNewsInfo(rTypeID, startPage)
                .compose(bindToLifecycle())
                .map(new Func1<NewsInfo, List<NewsInfo.BeanData>>() {
                    @Override
                    public List<NewsInfo.BeanData> call(NewsInfo newsData) {
                        // totalCount is stored from each response; only the item list continues
                        // down the stream.
                        totalCount = newsData.getiTotalRecords();
                        return newsData.getAaData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        ResultBeans -> {
                            // On a full refresh the banner request runs only after the list
                            // arrives; the list is shown once that request ends, with the old
                            // banner if it fails.
                            if (refresh) {
                                if (ResultBeans == null || ResultBeans.size() == 0) {
                                    mCustomEmptyView.setEmptyText("没有数据~(≧▽≦)~啦啦啦.");
                                }
                                newsInfoList.clear();
                                if (ResultBeans != null) {
                                    newsInfoList.addAll(ResultBeans);
                                }
                                taxService.getNewsCycleInfo(rTypeID)
                                        .compose(bindToLifecycle())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(cycleresultBeans -> {
                                            // The banner entity list is rebuilt from the new cycle
                                            // entries, each taking its URL, title and photo
                                            // address.
                                            lunBoInfoList = cycleresultBeans;
                                            bannerEntitys.clear();
                                            for (NewsCycleInfo item : lunBoInfoList) {
                                                NewsBannerEntity bannerEntity = new NewsBannerEntity(item.getItem().getUrl(), item.getItem().getTitle(), item.getPhoto().getPhotoAddress(), item, null);
                                                bannerEntitys.add(bannerEntity);
                                            }
                                            getshowdata(refresh);


                                        }, throwable -> getshowdata(refresh));
                            } else {
                                if (ResultBeans != null) {
                                    newsInfoList.addAll(ResultBeans);
                                }
                                getshowdata(refresh);
                            }
                            // This runs right after the banner request is sent, so the offset
                            // already includes the new batch before getshowdata runs; an empty
                            // batch leaves it unchanged, and the next pull-up asks for the same
                            // position.
                            if (ResultBeans != null && ResultBeans.size() > 0) {
                                startPage = startPage + ResultBeans.size();
                            }

                        }, throwable -> {
                            // On a failed list request the list data is kept as is; only the empty
                            // text changes and the pull indicator stops.
                            mCustomEmptyView.setEmptyText("加载失败~(≧▽≦)~啦啦啦.");
                            mXinwenToutiaoLV.onRefreshComplete();
                        }
                );
    }

    /**
     * Builds a new banner view from bannerEntitys on each call, or returns null when there are no
     * entries.
     */
    private View getBanner() {

        View lunboView2 = null;
        if (bannerEntitys.size() > 0) {
            bannerView = new NewsBannerView(getActivity());
            bannerView.delayTime(5).build(bannerEntitys);
            lunboView2 = bannerView;
        }
        return lunboView2;
    }

    private void getshowdata(boolean refresh) {
        View lunboView = null;
        // An existing header is removed before the new one is built, so at most one banner header
        // is attached at a time.
        if (isrefresh) {
            if (lunBoInfoList.size() > 0) {
                if (lastlunboView != null) {
                    mXinwenToutiaoLV.getRefreshableView().removeHeaderView(lastlunboView);
                    lastlunboView = null;
                }
                lunboView = getBanner();
            }
        }
        if (lunboView != null) {

            mXinwenToutiaoLV.getRefreshableView().addHeaderView(lunboView);
            lastlunboView = lunboView;
            isrefresh = false;
        }
        // The adapter is created once; later calls hand it the same newsInfoList and notify it, so
        // the ListView rereads the current contents.
        if (toutiao_adapter == null) {
            toutiao_adapter = new XinWenBaseAdapter(getActivity(), newsInfoList);
            mXinwenToutiaoLV.setAdapter(toutiao_adapter);
        } else {
            toutiao_adapter.setmNewsList(newsInfoList);
            toutiao_adapter.notifyDataSetChanged();
        }
        mXinwenToutiaoLV.onRefreshComplete();
    }

}
