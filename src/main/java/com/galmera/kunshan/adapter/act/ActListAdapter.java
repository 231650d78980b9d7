/*
 * Shows activity entries as cards in an adapter-backed list. getView reuses a recycled row through
 * the holder kept in its tag. It fills the text fields and the Glide-loaded cover from the entry
 * at that position, and makes the card open the detail screen with the isMine flag fixed at
 * construction.
 */
package com.galmera.kunshan.adapter.act;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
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
import com.galmera.kunshan.entity.act.ActInfo;
import com.galmera.kunshan.module.find.ActDetailActivity;

import java.util.List;

public class ActListAdapter extends BaseAdapter{

    private Context context;
    private List<ActInfo.BeanData> mActList;
    /**
     * Passed to the detail screen on click; the two-argument constructor sets it to false.
     */
    private boolean isMine;

    public List<ActInfo.BeanData> getmActList() {
        return mActList;
    }

    public void setmActList(List<ActInfo.BeanData> actList) {
        mActList = actList;
    }

    public ActListAdapter(Context context, List<ActInfo.BeanData> actInfo) {
        this.context = context;
        mActList = actInfo;
        isMine = false;
    }

    public ActListAdapter(Context context, List<ActInfo.BeanData> actInfo,boolean isMine) {
        this.context = context;
        mActList = actInfo;
        this.isMine = isMine;
    }

    @Override
    public int getCount() {
        // mActList must be non-null, because the count is read straight from it; an empty list
        // shows no rows.
        return mActList.size();
    }

    @Override
    public Object getItem(int i) {
        return mActList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Must stay below getViewTypeCount(); with a count of 1 the only valid type is 0.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ActViewHolder act;
        // With no recycled row, a new one is inflated, bound by the holder, given the title font
        // and tagged. Recycled rows skip this and are only rebound below.
        if (view == null) {
            view = View.inflate(context, R.layout.item_act_center, null);
            act = new ActViewHolder(view);
            //给标题加了个自定义字体
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/fzlth.TTF");
            act.item_title.setTypeface(font);
            view.setTag(act);
        } else {
            act = (ActViewHolder) view.getTag();
        }
        //绑定数据
        act.item_title.setText("" + mActList.get(i).getTitle());
        act.item_desc.setText("" + mActList.get(i).getCompendium());
        act.item_address.setText("活动地点: "+mActList.get(i).getActivityAddress());
        act.item_time.setText("活动时间: "+mActList.get(i).getStartDate());
        act.item_activityNum.setText("已报名: "+mActList.get(i).getActivityNum()+" 人");
        // The listener is replaced on every bind, so a recycled card opens the entry at its
        // current position i, not the one it first showed.
        act.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActDetailActivity.launch( (Activity) context,mActList.get(i),isMine);
            }
        });
        // Glide caches both source and transformed images on disk and shows the placeholder until
        // loading ends. Loading into a reused ImageView replaces any request still pending for its
        // previous row.
        Glide.with(context).load(mActList.get(i).getIndexPhoto()).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.bili_default_image_tv)
                .dontAnimate()
                .into(act.item_img);
        return view;
    }

    static class ActViewHolder {
        @BindView(R.id.item_img)
        ImageView item_img;
        @BindView(R.id.item_title)
        TextView item_title;
        @BindView(R.id.item_desc)
        TextView item_desc;
        @BindView(R.id.item_time)
        TextView item_time;
        @BindView(R.id.item_address)
        TextView item_address;
        @BindView(R.id.item_activityNum)
        TextView item_activityNum;
        @BindView(R.id.card_view)
        CardView card_view;


        public ActViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
