/*
 * Feeds an AdapterView with rows built from a list of VideoCommentDetailInfo.BeanData. getView
 * inflates the row layout only when no recycled view is offered, binds its child views once
 * through VideoViewHolder and stores the holder as the view's tag, so recycled rows skip the
 * lookups. Every call then writes the item's title, summary, count and cover image into those
 * views. The list reference is shared with the caller, and a list set through setmVideoList is
 * read by the next getCount or getView.
 */
package com.galmera.kunshan.adapter.video;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galmera.kunshan.R;
import com.galmera.kunshan.entity.video.VideoCommentDetailInfo;

import java.util.List;

public class VideoListAdapter extends BaseAdapter {

    private Context context;
    private List<VideoCommentDetailInfo.BeanData> mVideoList;

    public List<VideoCommentDetailInfo.BeanData> getmVideoList() {
        return mVideoList;
    }

    public void setmVideoList(List<VideoCommentDetailInfo.BeanData> mVideoList) {
        this.mVideoList = mVideoList;
    }

    public VideoListAdapter(Context context, List<VideoCommentDetailInfo.BeanData> list) {
        this.context = context;
        this.mVideoList = list;
    }

    @Override
    public int getCount() {
        return mVideoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mVideoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when items before it are added or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Must stay below getViewTypeCount(), which is 1.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoViewHolder videoViewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.xinwen_toutiao_item_video, null);
            videoViewHolder = new VideoViewHolder(convertView);
            // The font is loaded only for newly inflated rows; a recycled row keeps the typeface
            // it was given when it was created.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/fzlth.TTF");
            videoViewHolder.toutiaovd_title.setTypeface(typeface);
            convertView.setTag(videoViewHolder);
        } else {
            // The tag set above is the holder, so this cast works only for convertViews that this
            // adapter created.
            videoViewHolder = (VideoViewHolder) convertView.getTag();
        }

        // Appending an empty string turns the getter's value into text, so setText always receives
        // a String whatever that value's type.
        videoViewHolder.toutiaovd_title.setText(mVideoList.get(position).getTitle() + "");

        videoViewHolder.toutiaovd_digest.setText(mVideoList.get(position).getCompendium() + "");

        videoViewHolder.toutiaop_dread.setText(mVideoList.get(position).getRNum() + "");

        // Glide crops the image to fill the view, shows the placeholder until loading finishes,
        // skips the fade-in and caches both source and resized images on disk.
        Glide.with(context).load(mVideoList.get(position).getIndexPhoto()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.bili_default_image_tv).dontAnimate().into(videoViewHolder.toutiaovd_imgsrc);
        return convertView;
    }

    static class VideoViewHolder {
        @BindView(R.id.toutiaovd_imgsrc)
        ImageView toutiaovd_imgsrc;
        @BindView(R.id.toutiaovd_title)
        TextView toutiaovd_title;
        @BindView(R.id.toutiaovd_digest)
        TextView toutiaovd_digest;
        @BindView(R.id.toutiaop_dread)
        TextView toutiaop_dread;

        public VideoViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
