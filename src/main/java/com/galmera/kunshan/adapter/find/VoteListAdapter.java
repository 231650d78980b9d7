/*
 * Supplies vote entries to a list view, one row per entry, and reuses rows through a holder kept
 * in each view's tag. getView sets the title, summary and result count as text and loads the cover
 * image with Glide.
 */
package com.galmera.kunshan.adapter.find;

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
import com.galmera.kunshan.entity.vote.VoteInfo;

import java.util.List;

/**
 * 投票列表适配器
 */
public class VoteListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must be non-null before the list is shown, since getCount and getView read it directly. Both
     * the setter and the constructor store the caller's list without copying it.
     */
    private List<VoteInfo.BeanData> mVoteList;

    public List<VoteInfo.BeanData> getmVoteList() {
        return mVoteList;
    }

    /**
     * Replaces the vote list. The caller must still notify the adapter.
     */
    public void setmVoteList(List<VoteInfo.BeanData> mVoteList) {
        this.mVoteList = mVoteList;
    }

    public VoteListAdapter(Context context, List<VoteInfo.BeanData> voteInfo) {
        this.context = context;
        mVoteList = voteInfo;
    }

    @Override
    public int getCount() {
        return mVoteList.size();
    }

    @Override
    public Object getItem(int i) {
        return mVoteList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // With a view type count of 1, every row shares type 0, so any recycled view passed in was
        // inflated from the same layout.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        NormalViewHolder vote;
        // Only freshly inflated rows get the holder, the custom title font and the tag. Recycled
        // rows already carry these and only take new data below.
        if (view == null) {
            view = View.inflate(context, R.layout.xinwen_toutiao_item_putong, null);
            vote = new NormalViewHolder(view);
            //给标题加了个自定义字体
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/fzlth.TTF");
            vote.toutiaop_title.setTypeface(font);
            view.setTag(vote);
        } else {
            vote = (NormalViewHolder) view.getTag();
        }
        //绑定数据
        vote.toutiaop_title.setText("" + mVoteList.get(i).getTitle());
        vote.toutiaop_digest.setText("" + mVoteList.get(i).getCompendium());
        // Concatenating with an empty string turns the result count into text whatever its type.
        // Passing a bare int to setText would instead be read as a resource id.
        vote.toutiaop_dread.setText(""+mVoteList.get(i).getResultCount());
        Glide.with(context).load(mVoteList.get(i).getIndexPhoto()).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.bili_default_image_tv)
                .dontAnimate()
                .into(vote.toutiaop_imagesrc);
        return view;
    }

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
}
