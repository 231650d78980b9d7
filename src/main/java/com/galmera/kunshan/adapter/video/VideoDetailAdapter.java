/*
 * Lists related video news in a RecyclerView using the shared base adapter. onCreateViewHolder
 * stores the parent's context before any row is bound, and binding reads it for Glide. Each bind
 * fills the row and then calls the base onBindViewHolder, which attaches the tap handler reporting
 * the row position.
 */
package com.galmera.kunshan.adapter.video;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galmera.kunshan.R;
import com.galmera.kunshan.adapter.helper.AbsRecyclerViewAdapter;
import com.galmera.kunshan.entity.news.NewsInfo;

import java.util.List;

/**
 * 相关视频新闻（NewsInfo）列表
 */
public class VideoDetailAdapter extends AbsRecyclerViewAdapter {

    private List<NewsInfo.BeanData> newsList;

    public VideoDetailAdapter(RecyclerView recyclerView, List<NewsInfo.BeanData> newsList) {
        super(recyclerView);
        // The list is held by reference; getItemCount reads its current size.
        this.newsList = newsList;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Must run before binding, because getContext returns null until bindContext has been
        // called.
        bindContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.xinwen_toutiao_item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        NewsInfo.BeanData data = newsList.get(position);
        // Only the first photo is loaded, and only when the list exists and is non-empty; with no
        // photos, no load is started for this row.
        if (data.getPhoto() != null && data.getPhoto().size() > 0) {
            Glide.with(getContext()).load(data.getPhoto().get(0).getPhotoAddress()).centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bili_default_image_tv)
                    .dontAnimate()
                    .into(itemViewHolder.mImage);
        }
        itemViewHolder.mTitle.setText(data.getItem().getTitle());
        itemViewHolder.mDigest.setText(data.getItem().getCompendium());
        // The read count is turned into text; passing the number straight to setText would be
        // taken as a string resource id.
        itemViewHolder.mRead.setText(String.valueOf(data.getItem().getDRead()));
        // Called last so the base class attaches the click listener for this position after the
        // row is filled.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    /**
     * Package-visible so VideoDetailExAdapter can create and cast to the same row holder.
     */
    static class ItemViewHolder extends ClickableViewHolder {
        ImageView mImage;
        TextView mTitle;
        TextView mDigest;
        TextView mRead;

        ItemViewHolder(View itemView) {
            super(itemView);
            // The base holder's $ looks the id up in this row's view and casts it to the field's
            // type.
            mImage = $(R.id.toutiaovd_imgsrc);
            mTitle = $(R.id.toutiaovd_title);
            mDigest = $(R.id.toutiaovd_digest);
            mRead = $(R.id.toutiaop_dread);
        }
    }
}
