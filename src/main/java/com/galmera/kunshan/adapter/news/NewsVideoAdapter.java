/*
 * Lays out news video sections in a RecyclerView as a flat run of five positions per section: one
 * title row followed by four video slots. Positions map back to sections by division and remainder
 * by 5, so setLiveInfo must run before binding; until then the count is zero. Binding a slot shows
 * a cover, title, author and count. Clicking a slot fetches the video detail over the network
 * before opening the player, and clicking a title opens that section's full list.
 */
package com.galmera.kunshan.adapter.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galmera.kunshan.R;
import com.galmera.kunshan.entity.news.NewsVideoInfo;
import com.galmera.kunshan.entity.video.VideoCommentDetailInfo;
import com.galmera.kunshan.module.common.MDPlayerDetailsActivity;
import com.galmera.kunshan.module.video.VideoListActivity;
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.utils.ToastUtil;
import com.galmera.kunshan.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsVideoAdapter extends RecyclerView.Adapter {

    private static final int TYPE_PARTITION = 2;
    private static final int TYPE_LIVE_ITEM = 1;

    private List<NewsVideoInfo> mNewsVideoInfoList;
    /**
     * Start offset of each section within the run of all videos placed end to end; setLiveInfo
     * rebuilds it.
     */
    private List<Integer> liveSizes = new ArrayList<>();

    /**
     * Must be an Activity, since both click handlers cast it to launch screens.
     */
    private Context context;

    public NewsVideoAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the list by reference and records cumulative offsets: sections with 3, 4 and 2 videos
     * give liveSizes [0, 3, 7]. The list and each section's getList must be non-null, since size()
     * is called on both. The adapter is not notified here, so the caller has to refresh it.
     */
    public void setLiveInfo(List<NewsVideoInfo> newsVideoInfoList) {
        this.mNewsVideoInfoList = newsVideoInfoList;
        int tempSize = 0;
        liveSizes.clear();
        int partitionSize = this.mNewsVideoInfoList.size();
        for (int i = 0; i < partitionSize; i++) {
            liveSizes.add(tempSize);
            tempSize += this.mNewsVideoInfoList.get(i).getList().size();
        }
    }

    /**
     * A title returns 12 and a video slot 6, so two slots together take the span of one title.
     */
    public int getSpanSize(int pos) {
        int viewType = getItemViewType(pos);
        int result = 0;
        switch (viewType) {
            case TYPE_PARTITION:
                result = 12;
                break;
            case TYPE_LIVE_ITEM:
                result = 6;
                break;
            default:
                break;
        }
        return result;
    }

    @SuppressLint("InflateParams")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Only the two type constants come from getItemViewType; any other type would return null.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_PARTITION: {
                // Inflating with a null parent leaves the root's layout parameters to the
                // RecyclerView's defaults.
                View view =
                        LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_live_partition_title, null);
                holder = new LivePartitionViewHolder(view);
            }
            break;
            case TYPE_LIVE_ITEM: {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_live_partition, null);
                holder = new LiveItemViewHolder(view);
            }
            break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LiveItemViewHolder) {
            LiveItemViewHolder liveItemViewHolder = (LiveItemViewHolder) holder;
            // Item index inside the section is position - 1 - 5 * section, which falls in 0..3.
            // Position 7 gives section 1, item 1. A slot past the end of a shorter section stays
            // empty.
            List<NewsVideoInfo.BeanData> section = mNewsVideoInfoList.get(getItemPosition(position)).getList();
            // Position 14 maps to section 2, index 3, the last slot. A section with more than four
            // videos shows only its first four.
            int index = position - 1 - 5 * getItemPosition(position);
            // Visibility is reset on every bind because holders are recycled. INVISIBLE rather
            // than GONE keeps the empty slot's cell, so the row keeps its shape.
            holder.itemView.setVisibility(index < section.size() ? View.VISIBLE : View.INVISIBLE);
            if (index >= section.size()) {
                return;
            }
            NewsVideoInfo.BeanData vidoBean = section.get(index);

            Glide.with(context).load(vidoBean.getIndexPhoto())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bili_default_image_tv)
                    .dontAnimate()
                    .into(liveItemViewHolder.itemLiveCover);
            // The avatar loads the same index photo as the cover, falling back to a default user
            // icon.
            Glide.with(context).load(vidoBean.getIndexPhoto())
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.drawable.ico_user_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(((LiveItemViewHolder) holder).itemLiveUserCover);
            liveItemViewHolder.itemLiveTitle.setText(vidoBean.getTitle());
            liveItemViewHolder.itemLiveUser.setText(vidoBean.getCreatedBy());
            liveItemViewHolder.itemLiveCount.setText(String.valueOf(vidoBean.getRNum()));

            // Each click fetches the detail before opening the player. The player opens only if
            // aaData has at least one entry.
            liveItemViewHolder.itemLiveLayout.setOnClickListener(
                    v -> RetrofitHelper.getNewsVideoAPI()
                            .getVideoCommentDetailInfo(vidoBean.getID())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(videoDetails -> {
                                // An empty answer is silent, while a failed request shows a toast
                                // asking the user to retry later or check the network.
                                if (videoDetails.getAaData() != null && videoDetails.getAaData().size() > 0) {
                                    VideoCommentDetailInfo.BeanData detailData = videoDetails.getAaData().get(0);
                                    MDPlayerDetailsActivity.launch((Activity) context, detailData, false);
                                }
                            }, throwable -> ToastUtil.ShortToast("加载失败，请稍后重试或者检查网络")));
        } else if (holder instanceof LivePartitionViewHolder) {
            LivePartitionViewHolder livePartitionViewHolder = (LivePartitionViewHolder) holder;
            // Title positions are multiples of 5, so dividing by 5 gives the section index
            // directly.
            NewsVideoInfo partition = mNewsVideoInfoList.get(getItemPosition(position));
            livePartitionViewHolder.itemIcon.setImageResource(R.drawable.search_result_ic_bangumi);
            livePartitionViewHolder.itemTitle.setText(partition.getSection_title());
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            // The count view shows a fixed label meaning "more" rather than a number, and serves
            // as the link to the full section.
            stringBuilder.append("更多");
            livePartitionViewHolder.itemCount.setText(stringBuilder);
            // The section title is passed as both launch arguments.
            livePartitionViewHolder.itemCount.setOnClickListener(
                    v -> VideoListActivity.launch((Activity) context, partition.getSection_title(),
                            partition.getSection_title()));
        }
    }

    @Override
    public int getItemCount() {
        // Every section gets five positions whatever its size, a title plus four slots; for
        // example, 3 sections give 15.
        return mNewsVideoInfoList != null ? mNewsVideoInfoList.size() * 5 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        //现在一行显示两个item,所以不是标题的话,都是直播item
        return isPartitionTitle(position) ? TYPE_PARTITION : TYPE_LIVE_ITEM;
    }

    /**
     * 位置的转化
     */
    private int getItemPosition(int pos) {
        // Integer division by the block size of 5 gives the section index; for example, 12 gives
        // 2.
        return pos / 5;
    }

    /**
     * 是标题返回true
     */
    private boolean isPartitionTitle(int pos) {
        // Remainder 0 marks the first position of each five-position block, which is the title.
        return pos % 5 == 0;
    }

    /**
     * Holds the icon, title and count views of a title row; ButterKnife fills these fields in the
     * constructor.
     */
    static class LivePartitionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_live_partition_icon)
        ImageView itemIcon;
        @BindView(R.id.item_live_partition_title)
        TextView itemTitle;
        @BindView(R.id.item_live_partition_count)
        TextView itemCount;

        LivePartitionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the views of one video slot; itemLiveLayout is the card that receives clicks.
     */
    static class LiveItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_live_cover)
        ImageView itemLiveCover;
        @BindView(R.id.item_live_user)
        TextView itemLiveUser;
        @BindView(R.id.item_live_title)
        TextView itemLiveTitle;
        @BindView(R.id.item_live_user_cover)
        CircleImageView itemLiveUserCover;
        @BindView(R.id.item_live_count)
        TextView itemLiveCount;
        @BindView(R.id.item_live_layout)
        CardView itemLiveLayout;


        LiveItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
