/*
 * finishCreateView builds the adapter and a 12-column grid whose span for each position comes from
 * that adapter. It then sets isPrepared and calls lazyLoad, so the views and adapter exist before
 * any loading starts. loadData fetches the video list on an IO thread and hands it to the adapter
 * on the main thread.
 */
package com.galmera.kunshan.module.news;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.galmera.kunshan.R;
import com.galmera.kunshan.adapter.news.NewsVideoAdapter;
import com.galmera.kunshan.base.RxLazyFragment;
import com.galmera.kunshan.entity.news.NewsVideoInfo;
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.utils.LogUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 资讯 - 品昆山: video sections on a 12-column grid, a title over the whole row and two videos a
 * row.
 */
public class NewsVideoFragment extends RxLazyFragment {
    @BindView(R.id.news_video_recycler)
    RecyclerView mRecyclerView;

    private NewsVideoAdapter mNewsVideoAdapter;

    public static NewsVideoFragment newIntance() {
        return new NewsVideoFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_news_video;
    }

    @Override
    public void finishCreateView(Bundle state) {
        mNewsVideoAdapter = new NewsVideoAdapter(getActivity());
        // Twelve columns let the adapter give rows different shapes: a span of 12 fills a row,
        // while 6 puts two items side by side.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 12);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Asked for each position at layout time. GridLayoutManager rejects any span
                // larger than 12.
                return mNewsVideoAdapter.getSpanSize(position);
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mNewsVideoAdapter);
        // Set only after the recycler has its adapter, because loadData writes into
        // mNewsVideoAdapter.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void loadData() {
        RetrofitHelper.getNewsVideoAPI()
                .getNewsVideos()
                .compose(this.<List<NewsVideoInfo>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newsVideoInfos -> {
                    // The adapter keeps the new list and the whole grid redraws. Errors are only
                    // logged, leaving whatever was shown before.
                    mNewsVideoAdapter.setLiveInfo(newsVideoInfos);
                    mNewsVideoAdapter.notifyDataSetChanged();
                }, throwable -> LogUtil.e("NewsVideoFragment", throwable + ""));
    }
}
