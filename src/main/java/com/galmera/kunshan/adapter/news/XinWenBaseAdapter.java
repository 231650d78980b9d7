/*
 * Feeds a list view with news rows of several layouts, chosen per item by the model number of its
 * item data. getView first gets a view holder, either by inflating the layout and storing a newly
 * bound holder as the view's tag, or by reading the tag of a recycled view. It then writes the
 * item's text and loads its photos through Glide. setTitleSelect reuses the same tags to grey a
 * row's title. All methods read the shared news list, which must be non-null before the list view
 * asks for rows.
 */
package com.galmera.kunshan.adapter.news;

import android.content.Context;
import android.graphics.Color;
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
import com.galmera.kunshan.entity.news.NewsInfo;

import java.util.List;

public class XinWenBaseAdapter extends BaseAdapter {
    /**
     * Backing list shared by every method; each index is a row position.
     */
    private List<NewsInfo.BeanData> mNewsList;
    /**
     * Used to inflate layouts, read font assets and start Glide loads.
     */
    private Context context;

    public XinWenBaseAdapter(Context context, List<NewsInfo.BeanData> newsList) {
        this.context = context;
        mNewsList = newsList;
    }

    public List<NewsInfo.BeanData> getNewsList() {
        return mNewsList;
    }

    /**
     * Only swaps the reference. The list view learns of the change only when notifyDataSetChanged
     * is called.
     */
    public void setmNewsList(List<NewsInfo.BeanData> newsList) {
        this.mNewsList = newsList;
    }

    @Override
    public int getCount() {
        return mNewsList.size();
    }

    @Override
    public Object getItem(int position) {
        return mNewsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when items are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The model number is used directly as the view type. ListView requires it to lie between
        // 0 and getViewTypeCount()-1, so a negative value or one of 7 or more breaks recycling.
        // For example, model 3 selects the multi-photo layout.
        return mNewsList.get(position).getItem().getModel();
    }

    @Override
    public int getViewTypeCount() {
        // view types are used directly as indices, the highest being TYPE_zhuanti (6)
        return 7;
    }

    /**
     * Greys the title of the row shown for position to RGB 153,153,153. convertView must be that
     * row's view, because its tag is cast to the holder class for the item's type. A tag of
     * another holder class throws ClassCastException, and a view without a tag is left as is.
     * Types outside the five handled cases do nothing.
     */
    public void setTitleSelect(int position, View convertView) {
        int type = getItemViewType(position);
        NormalViewHolder putong;
        ImageViewHolder duotu;
        CHViewHolder wenzi;
        VideoViewHolder video;
        SubjectViewHolder zhuanti;
        switch (type) {
            case XinWen_adapter.TYPE_putong:
                putong = (NormalViewHolder) convertView.getTag();
                if (putong!=null) {
                    putong.toutiaop_title.setTextColor(Color.rgb(153, 153, 153));
                }
                break;
            case XinWen_adapter.TYPE_duotu:
                duotu = (ImageViewHolder) convertView.getTag();
                if (duotu!=null) {
                    duotu.toutiaodt_title.setTextColor(Color.rgb(153, 153, 153));
                }
                break;
            case XinWen_adapter.TYPE_wenzi:
                wenzi = (CHViewHolder) convertView.getTag();
               if (wenzi!=null) {
                   wenzi.toutiaop_title.setTextColor(Color.rgb(153, 153, 153));
               }
                break;
            case XinWen_adapter.TYPE_zhuanti:
                zhuanti = (SubjectViewHolder) convertView.getTag();
               if (zhuanti!=null) {
                   zhuanti.toutiaozt_title.setTextColor(Color.rgb(153, 153, 153));
               }
                break;
            // TYPE_zhibo rows carry a VideoViewHolder, matching what getView stores for that type.
            case XinWen_adapter.TYPE_zhibo:
                video = (VideoViewHolder) convertView.getTag();
                if (video!=null){
                    video.toutiaovd_title.setTextColor(Color.rgb(153, 153, 153));
                }
                break;

            default:
                break;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type picked here drives all three switches below, so only the holder variable for
        // this type is ever set and read.
        int type = getItemViewType(position);
        NormalViewHolder putong = null;
        ImageViewHolder duotu = null;
        CHViewHolder wenzi = null;
        VideoViewHolder video = null;
        SubjectViewHolder zhuanti = null;
        // A null convertView means no recycled row is available. The layout for the type is
        // inflated, and a new holder bound to it is stored as the view's tag for later reuse.
        if (convertView == null) {
            switch (type) {
                case XinWen_adapter.TYPE_putong:
                    convertView = View.inflate(context, R.layout.xinwen_toutiao_item_putong, null);
                    putong = new NormalViewHolder(convertView);
                    convertView.setTag(putong);
                    break;
                case XinWen_adapter.TYPE_duotu:
                    convertView = View.inflate(context, R.layout.xinwen_toutiao_item_duotu, null);
                    duotu = new ImageViewHolder(convertView);
                    convertView.setTag(duotu);
                    break;
                case XinWen_adapter.TYPE_wenzi:
                    convertView = View.inflate(context, R.layout.xinwen_toutiao_item_wenzi, null);
                    wenzi = new CHViewHolder(convertView);
                    convertView.setTag(wenzi);
                    break;
                case XinWen_adapter.TYPE_zhuanti:
                    convertView = View.inflate(context, R.layout.xinwen_toutiao_item_zhuanti, null);
                    zhuanti = new SubjectViewHolder(convertView);
                    convertView.setTag(zhuanti);
                    break;
                case XinWen_adapter.TYPE_zhibo:
                    convertView = View.inflate(context, R.layout.xinwen_toutiao_item_video, null);
                    video = new VideoViewHolder(convertView);
                    // The font is loaded from assets only when a video row is first inflated;
                    // recycled rows keep the typeface already set on their title.
                    Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/fzlth.TTF");
                    video.toutiaovd_title.setTypeface(typeFace);
                    convertView.setTag(video);
                    break;

                // An unlisted type gets an empty row.
                default:
                    convertView = new View(context);
                    break;
            }
        } else {
            // ListView only passes back a view made for the same view type, so the tag holds the
            // holder class matching type. This relies on getItemViewType and getViewTypeCount
            // staying consistent.
            switch (type) {
                case XinWen_adapter.TYPE_putong:
                    putong = (NormalViewHolder) convertView.getTag();
                    break;
                case XinWen_adapter.TYPE_duotu:
                    duotu = (ImageViewHolder) convertView.getTag();
                    break;
                case XinWen_adapter.TYPE_wenzi:
                    wenzi = (CHViewHolder) convertView.getTag();
                    break;
                case XinWen_adapter.TYPE_zhuanti:
                    zhuanti = (SubjectViewHolder) convertView.getTag();
                    break;
                case XinWen_adapter.TYPE_zhibo:
                    video = (VideoViewHolder) convertView.getTag();
                    break;

                default:
                    break;
            }
        }
        // Fill phase: every case reads the item at position again and writes its text. The string
        // concatenation turns each getter value into text, so a null shows as the word null.
        switch (type) {
            case XinWen_adapter.TYPE_putong:
                putong.toutiaop_title.setText("" + mNewsList.get(position).getItem().getTitle());
                putong.toutiaop_dread.setText("" + mNewsList.get(position).getItem().getDRead());
                putong.toutiaop_digest.setText("" + mNewsList.get(position).getItem().getCompendium());
                // Needs at least one photo on the item, as get(0) throws on an empty photo list.
                // Glide crops to fill the view, keeps both the original and the cropped image in
                // its disk cache, shows the placeholder until loaded and skips the fade-in.
                // Loading into a recycled view replaces any earlier request for that view, so an
                // old photo does not land in a reused row.
                Glide.with(context)
                        .load(mNewsList.get(position).getPhoto().get(0).getPhotoAddress())
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.bili_default_image_tv)
                        .dontAnimate()
                        .into(putong.toutiaop_imagesrc);
                break;
            case XinWen_adapter.TYPE_duotu:
                duotu.toutiaodt_title.setText("" + mNewsList.get(position).getItem().getTitle());
                duotu.toutiaodt_dread.setText("" + mNewsList.get(position).getItem().getDRead());
                // The three image slots receive photos 0, 1 and 2 in order, so an item of this
                // type must carry at least three photos. With only two, get(2) throws
                // IndexOutOfBoundsException.
                Glide.with(context)
                        .load(mNewsList.get(position).getPhoto().get(0).getPhotoAddress())
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.bili_default_image_tv)
                        .dontAnimate()
                        .into(duotu.toutiaodt_imagesrc1);
                Glide.with(context)
                        .load(mNewsList.get(position).getPhoto().get(1).getPhotoAddress())
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.bili_default_image_tv)
                        .dontAnimate()
                        .into(duotu.toutiaodt_imagesrc2);
                Glide.with(context)
                        .load(mNewsList.get(position).getPhoto().get(2).getPhotoAddress())
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.bili_default_image_tv)
                        .dontAnimate()
                        .into(duotu.toutiaodt_imagesrc3);
                break;
            case XinWen_adapter.TYPE_wenzi:
                // Text-only rows load no image.
                wenzi.toutiaop_title.setText("" + mNewsList.get(position).getItem().getTitle());
                wenzi.toutiaop_dread.setText("" + mNewsList.get(position).getItem().getDRead());
                wenzi.toutiaop_digest.setText("" + mNewsList.get(position).getItem().getCompendium());
                break;
            case XinWen_adapter.TYPE_zhuanti:
                zhuanti.toutiaozt_title.setText("" + mNewsList.get(position).getItem().getTitle());
                zhuanti.toutiaozt_digest.setText("" + mNewsList.get(position).getItem().getCompendium());
                Glide.with(context)
                        .load(mNewsList.get(position).getPhoto().get(0).getPhotoAddress())
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.bili_default_image_tv)
                        .dontAnimate()
                        .into(zhuanti.toutiaozt_imagesrc);
                break;

            case XinWen_adapter.TYPE_zhibo:
                video.toutiaovd_title.setText("" + mNewsList.get(position).getItem().getTitle());
                video.toutiaovd_digest.setText("" + mNewsList.get(position).getItem().getCompendium());
                video.toutiaop_dread.setText("" + mNewsList.get(position).getItem().getDRead());
                Glide.with(context)
                        .load(mNewsList.get(position).getPhoto().get(0).getPhotoAddress())
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.bili_default_image_tv)
                        .dontAnimate()
                        .into(video.toutiaovd_imgsrc);
                break;

            default:
                break;
        }
        // For an unhandled type this returns the empty View made above, or the recycled view
        // unchanged.
        return convertView;
    }

    /**
     * Holder for the TYPE_putong layout. ButterKnife.bind in the constructor fills each annotated
     * field by its id from the inflated row.
     */
    static class NormalViewHolder {
        @BindView(R.id.toutiaop_imgsrc)
        ImageView toutiaop_imagesrc;
        @BindView(R.id.toutiaop_title)
        TextView toutiaop_title;
        @BindView(R.id.toutiaop_digest)
        TextView toutiaop_digest;
        @BindView(R.id.toutiaop_dread)
        TextView toutiaop_dread;


        public NormalViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the TYPE_duotu layout, with three image slots for three photos.
     */
    static class ImageViewHolder {
        @BindView(R.id.toutiaodt_title)
        TextView toutiaodt_title;
        @BindView(R.id.toutiaodt_imgsrc1)
        ImageView toutiaodt_imagesrc1;
        @BindView(R.id.toutiaodt_imgsrc2)
        ImageView toutiaodt_imagesrc2;
        @BindView(R.id.toutiaodt_imgsrc3)
        ImageView toutiaodt_imagesrc3;
        @BindView(R.id.toutiaodt_dread)
        TextView toutiaodt_dread;


        public ImageViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the TYPE_wenzi layout, with no image; it binds the same ids as NormalViewHolder's
     * text fields.
     */
    static class CHViewHolder {
        @BindView(R.id.toutiaop_title)
        TextView toutiaop_title;
        @BindView(R.id.toutiaop_digest)
        TextView toutiaop_digest;
        @BindView(R.id.toutiaop_dread)
        TextView toutiaop_dread;

        public CHViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the TYPE_zhibo layout; getView also sets a custom font on its title.
     */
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

    /**
     * Holder binding the toutiaozb_imgsrc, toutiaozb_title and toutiaozb_digest ids from a row
     * view.
     */
    static class LiveViewHolder {
        @BindView(R.id.toutiaozb_imgsrc)
        ImageView toutiaozb_imagesrc;
        @BindView(R.id.toutiaozb_title)
        TextView toutiaozb_title;
        @BindView(R.id.toutiaozb_digest)
        TextView toutiaozb_digest;

        public LiveViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the TYPE_zhuanti layout, with one image, a title and a digest.
     */
    static class SubjectViewHolder {
        @BindView(R.id.toutiaozt_imgsrc)
        ImageView toutiaozt_imagesrc;
        @BindView(R.id.toutiaozt_title)
        TextView toutiaozt_title;
        @BindView(R.id.toutiaozt_digest)
        TextView toutiaozt_digest;

        public SubjectViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
