/*
 * Fills a list of video cards from comment-detail beans, where each row shows a title, a play
 * count, a comment count and a cover image loaded by Glide. getView inflates a row only when no
 * recycled view is passed in, and keeps a ShitingViewHolder in the view's tag. Later calls reuse
 * that holder, and setTitleSelect reaches a row's title through the same tag.
 */
package com.galmera.kunshan.adapter.shiting;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galmera.kunshan.R;
import com.galmera.kunshan.entity.video.VideoCommentDetailInfo;

import java.util.List;

/**
 * 视频详情列表卡片适配器
 */
public class ShitingBaseAdapter extends BaseAdapter {

    private Context context;

    //列表数据
    private List<VideoCommentDetailInfo.BeanData> mShiTingList;
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_TAX = 1;

    private int type = TYPE_NORMAL;


    public ShitingBaseAdapter(Context context, List<VideoCommentDetailInfo.BeanData> shitingList, int type) {
        this.context = context;
        mShiTingList = shitingList;
        this.type = type;
    }

    public List<VideoCommentDetailInfo.BeanData> getmShiTingList() {
        return mShiTingList;
    }

    /**
     * Only swaps the reference and does not notify observers, so a list on screen keeps its old
     * rows until notifyDataSetChanged is called.
     */
    public void setmShiTingList(List<VideoCommentDetailInfo.BeanData> mShiTingList) {
        this.mShiTingList = mShiTingList;
    }

    @Override
    public int getCount() {
        return mShiTingList.size();
    }

    @Override
    public Object getItem(int i) {
        return mShiTingList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever the data changes.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // With the count of 1 below, every row uses the one card layout, so any recycled view fits
        // any position.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    public void setTitleSelect(int position, View view) {
        ShitingViewHolder shitingViewHolder = (ShitingViewHolder) view.getTag();
        if (shitingViewHolder != null) {
            // Greys the title to 153,153,153 on a view that getView has already bound; a view with
            // no holder in its tag is left unchanged.
            shitingViewHolder.mVideoTitle.setTextColor(Color.rgb(153, 153, 153));
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ShitingViewHolder shitingViewHolder = null;
        if (view == null) {
            // The row is inflated without a parent, and the holder built next binds its fields
            // once and stays in the tag for reuse.
            view = View.inflate(context, R.layout.item_shiting_card_ll, null);
            shitingViewHolder = new ShitingViewHolder(view);
            view.setTag(shitingViewHolder);
        } else {
            shitingViewHolder = (ShitingViewHolder) view.getTag();
        }
        if (shitingViewHolder != null) {
            shitingViewHolder.mVideoTitle.setText(mShiTingList.get(i).getTitle());
            // String.valueOf turns the counts into text; passing an int straight to setText would
            // select the resource-id overload instead.
            shitingViewHolder.mVideoPlayNum.setText(String.valueOf(mShiTingList.get(i).getRNum()));
            shitingViewHolder.mVideoReviewNum.setText(String.valueOf(mShiTingList.get(i).getCommentCount()));
            //加载每个item的配图
            Glide.with(context).load(mShiTingList.get(i).getIndexPhoto())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).
                    placeholder(R.drawable.bili_default_image_tv)
                    .dontAnimate()
                    .into(shitingViewHolder.mVideoPic);

        }
        return view;
    }

    static class ShitingViewHolder {
        @BindView(R.id.item_lv)
        RelativeLayout mShitingLV;
        @BindView(R.id.item_img)
        ImageView mVideoPic;
        @BindView(R.id.item_title)
        TextView mVideoTitle;
        @BindView(R.id.item_play)
        TextView mVideoPlayNum;
        @BindView(R.id.item_review)
        TextView mVideoReviewNum;

        public ShitingViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);

        }
    }

}
