/*
 * Shows related videos in the same row layout and holder as VideoDetailAdapter, reading
 * VideoCommentDetailInfo rows instead. As there, the context is stored when a holder is created,
 * and each bind fills the row before the base class attaches the tap handler.
 */
package com.galmera.kunshan.adapter.video;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galmera.kunshan.R;
import com.galmera.kunshan.adapter.helper.AbsRecyclerViewAdapter;
import com.galmera.kunshan.entity.video.VideoCommentDetailInfo;

import java.util.List;

/**
 * 相关视频（VideoCommentDetailInfo）列表，行布局与 VideoDetailAdapter 相同
 */
public class VideoDetailExAdapter extends AbsRecyclerViewAdapter {

    private List<VideoCommentDetailInfo.BeanData> videoList;

    public VideoDetailExAdapter(RecyclerView recyclerView, List<VideoCommentDetailInfo.BeanData> videoList) {
        super(recyclerView);
        this.videoList = videoList;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        bindContext(parent.getContext());
        // Only this holder type is ever created, which is what lets onBindViewHolder cast without
        // a check.
        return new VideoDetailAdapter.ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.xinwen_toutiao_item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        VideoDetailAdapter.ItemViewHolder itemViewHolder = (VideoDetailAdapter.ItemViewHolder) holder;
        VideoCommentDetailInfo.BeanData data = videoList.get(position);
        // Unlike VideoDetailAdapter, there is no photo-list check; the index photo is loaded for
        // every row.
        Glide.with(getContext()).load(data.getIndexPhoto()).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.bili_default_image_tv)
                .dontAnimate()
                .into(itemViewHolder.mImage);
        itemViewHolder.mTitle.setText(data.getTitle());
        itemViewHolder.mDigest.setText(data.getCompendium());
        // RNum takes the read-count field, converted to text so setText does not treat it as a
        // resource id.
        itemViewHolder.mRead.setText(String.valueOf(data.getRNum()));
        // The base class sets the click listener once the row's content is in place.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }
}
