/*
 * Shows news items in a RecyclerView with a different row layout per item model. getItemViewType
 * returns the item's model, onCreateViewHolder picks the layout and holder class for it, and
 * onBindViewHolder fills the holder by checking its class. Each row loads its pictures through
 * Glide with centre crop, full disk caching and a placeholder, then sets title, digest and read
 * count text. The list is held by reference, and getItemCount and every bind read it by position.
 */
package com.galmera.kunshan.adapter.tax;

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
import com.galmera.kunshan.adapter.news.XinWen_adapter;
import com.galmera.kunshan.entity.news.NewsInfo;

import java.util.List;

public class TaxNewsRecyclerAdapter extends AbsRecyclerViewAdapter {

    /**
     * Each item carries its text in getItem() and its pictures in getPhoto(); every bind reads
     * both by position.
     */
    private List<NewsInfo.BeanData> newsinfoList;

    @Override
    public int getItemViewType(int position) {
        // The model number is the view type, so rows of one model only reuse holders of the same
        // layout.
        return newsinfoList.get(position).getItem().getModel();
    }

    public TaxNewsRecyclerAdapter(RecyclerView recyclerView, List<NewsInfo.BeanData> newsinfoList) {
        super(recyclerView);
        this.newsinfoList = newsinfoList;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The context is stored before getContext() is used by every inflate below.
        bindContext(viewGroup.getContext());
        ClickableViewHolder holder = null;
        // viewType is the item's model: 3 multi-image, 4 text, 5 video, 6 subject
        switch (viewType){
            case XinWen_adapter.TYPE_duotu:
                holder = new ImageItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.web_news_item_duotu, viewGroup, false));
                break;
            case XinWen_adapter.TYPE_wenzi:
                holder = new CHItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.web_news_item_wenzi, viewGroup, false));
                break;
            case XinWen_adapter.TYPE_zhibo:
                holder = new VideoItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.web_news_item_video, viewGroup, false));
                break;
            case XinWen_adapter.TYPE_zhuanti:
                holder = new SubjectItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.web_news_item_zhuanti, viewGroup, false));
                break;
            // Any model not listed above, for example 1, gets the normal layout with one picture,
            // title, digest and read count.
            default:
                holder = new NormalItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.web_news_item_putong, viewGroup, false));
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        if (holder instanceof NormalItemViewHolder) {
            NormalItemViewHolder holder1 = (NormalItemViewHolder) holder;
            // Normal rows show the first photo only, so an item of this kind needs at least one
            // photo. The placeholder is shown until the load finishes, and dontAnimate skips the
            // fade so a recycled row switches picture at once.
            Glide.with(getContext()).load(newsinfoList.get(position).getPhoto().get(0).getPhotoAddress()).centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bili_default_image_tv)
                    .dontAnimate()
                    .into(holder1.toutiaop_imagesrc);
            // Concatenating with "" makes any value a String, so a numeric value is shown as text
            // rather than taken as a resource id, and null shows as "null".
            holder1.toutiaop_title.setText(""+newsinfoList.get(position).getItem().getTitle());
            holder1.toutiaop_digest.setText(""+newsinfoList.get(position).getItem().getCompendium());
            holder1.toutiaop_dread.setText(""+newsinfoList.get(position).getItem().getDRead());
        }else if(holder instanceof ImageItemViewHolder){
            ImageItemViewHolder holder1 = (ImageItemViewHolder) holder;

            ImageView imageView;
            // at most three photos, one per image slot
            for (int photo = 0; photo < newsinfoList.get(position).getPhoto().size(); photo++) {
                if(photo == 0){
                    imageView = holder1.toutiaodt_imagesrc1;
                }else if(photo == 1){
                    imageView = holder1.toutiaodt_imagesrc2;
                }else {
                    imageView = holder1.toutiaodt_imagesrc3;
                }

                // With five photos, photos 0 to 2 are loaded; at photo 3 a slot is picked but the
                // loop stops here before loading, so the third slot keeps photo 2.
                if(photo > 2){
                    break;
                }

                Glide.with(getContext()).load(newsinfoList.get(position).getPhoto().get(photo).getPhotoAddress()).centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.bili_default_image_tv)
                        .dontAnimate()
                        .into(imageView);
            }
            // slots past the item's photos are cleared, so a recycled row keeps no earlier photos
            for (int photo = newsinfoList.get(position).getPhoto().size(); photo < 3; photo++) {
                // For one photo this clears slots 2 and 3; for none it clears all three; for three
                // or more the loop does not run.
                imageView = photo == 0 ? holder1.toutiaodt_imagesrc1 : photo == 1 ? holder1.toutiaodt_imagesrc2 : holder1.toutiaodt_imagesrc3;
                // Cancelling the pending Glide load first keeps an earlier request from landing in
                // the slot after it has been emptied.
                Glide.clear(imageView);
                imageView.setImageDrawable(null);
            }

            holder1.toutiaodt_title.setText(""+newsinfoList.get(position).getItem().getTitle());
            holder1.toutiaodt_dread.setText(""+newsinfoList.get(position).getItem().getDRead());
        }else if(holder instanceof CHItemViewHolder){
            CHItemViewHolder holder1 = (CHItemViewHolder) holder;
            holder1.toutiaop_title.setText(""+newsinfoList.get(position).getItem().getTitle());
            holder1.toutiaop_digest.setText(""+newsinfoList.get(position).getItem().getCompendium());
            holder1.toutiaop_dread.setText(""+newsinfoList.get(position).getItem().getDRead());
        }else if(holder instanceof SubjectItemViewHolder){
            SubjectItemViewHolder holder1 = (SubjectItemViewHolder) holder;
            Glide.with(getContext()).load(newsinfoList.get(position).getPhoto().get(0).getPhotoAddress()).centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bili_default_image_tv)
                    .dontAnimate()
                    .into(holder1.toutiaozt_imagesrc);
            holder1.toutiaozt_title.setText(""+newsinfoList.get(position).getItem().getTitle());
            holder1.toutiaozt_digest.setText(""+newsinfoList.get(position).getItem().getCompendium());
        }else if(holder instanceof VideoItemViewHolder){
            VideoItemViewHolder holder1 = (VideoItemViewHolder) holder;
            Glide.with(getContext()).load(newsinfoList.get(position).getPhoto().get(0).getPhotoAddress()).centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bili_default_image_tv)
                    .dontAnimate()
                    .into(holder1.toutiaovd_imgsrc);
            holder1.toutiaovd_title.setText(""+newsinfoList.get(position).getItem().getTitle());
            holder1.toutiaovd_digest.setText(""+newsinfoList.get(position).getItem().getCompendium());
            holder1.toutiaop_dread.setText(""+newsinfoList.get(position).getItem().getDRead());
        }

        // Runs after the row fields are set, for every holder type.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return newsinfoList.size();
    }

    private class NormalItemViewHolder extends ClickableViewHolder {
        ImageView toutiaop_imagesrc;
        TextView toutiaop_title;
        TextView toutiaop_digest;
        TextView toutiaop_dread;

        public NormalItemViewHolder(View itemView) {
            super(itemView);
            toutiaop_imagesrc = $(R.id.toutiaop_imgsrc);
            toutiaop_title = $(R.id.toutiaop_title);
            toutiaop_digest = $(R.id.toutiaop_digest);
            toutiaop_dread = $(R.id.toutiaop_dread);
        }
    }

    private class ImageItemViewHolder extends ClickableViewHolder {
        TextView toutiaodt_title;
        TextView toutiaodt_dread;
        ImageView toutiaodt_imagesrc1;
        ImageView toutiaodt_imagesrc2;
        ImageView toutiaodt_imagesrc3;

        public ImageItemViewHolder(View itemView) {
            super(itemView);
            toutiaodt_title = $(R.id.toutiaodt_title);
            toutiaodt_dread = $(R.id.toutiaodt_dread);
            toutiaodt_imagesrc1 = $(R.id.toutiaodt_imgsrc1);
            toutiaodt_imagesrc2 = $(R.id.toutiaodt_imgsrc2);
            toutiaodt_imagesrc3 = $(R.id.toutiaodt_imgsrc3);
        }
    }

    private class CHItemViewHolder extends ClickableViewHolder {

        TextView toutiaop_title;
        TextView toutiaop_digest;
        TextView toutiaop_dread;

        public CHItemViewHolder(View itemView) {
            super(itemView);
            toutiaop_title = $(R.id.toutiaop_title);
            toutiaop_digest = $(R.id.toutiaop_digest);
            toutiaop_dread = $(R.id.toutiaop_dread);
        }
    }

    private class SubjectItemViewHolder extends ClickableViewHolder {

        ImageView toutiaozt_imagesrc;
        TextView toutiaozt_title;
        TextView toutiaozt_digest;

        public SubjectItemViewHolder(View itemView) {
            super(itemView);
            toutiaozt_imagesrc = $(R.id.toutiaozt_imgsrc);
            toutiaozt_title = $(R.id.toutiaozt_title);
            toutiaozt_digest = $(R.id.toutiaozt_digest);
        }
    }

    /**
     * Looks up toutiaop_dread the same way the normal holder does, inside the video layout.
     */
    private class VideoItemViewHolder extends ClickableViewHolder {
        ImageView toutiaovd_imgsrc;
        TextView toutiaovd_title;
        TextView toutiaovd_digest;
        TextView toutiaop_dread;

        public VideoItemViewHolder(View itemView) {
            super(itemView);
            toutiaovd_imgsrc = $(R.id.toutiaovd_imgsrc);
            toutiaovd_title = $(R.id.toutiaovd_title);
            toutiaovd_digest = $(R.id.toutiaovd_digest);
            toutiaop_dread = $(R.id.toutiaop_dread);
        }
    }

    private class LiveItemViewHolder extends ClickableViewHolder {
        ImageView toutiaozb_imagesrc;
        TextView toutiaozb_title;
        TextView toutiaozb_digest;

        public LiveItemViewHolder(View itemView) {
            super(itemView);
            toutiaozb_imagesrc = $(R.id.toutiaozb_imgsrc);
            toutiaozb_title = $(R.id.toutiaozb_title);
            toutiaozb_digest = $(R.id.toutiaozb_digest);
        }
    }
}
