/*
 * Renders a list of comments in a RecyclerView, one item_video_comment row per entry.
 * onCreateViewHolder binds the parent's context before inflating, and that context is then used by
 * both inflation and the Glide avatar load during binding. Binding fills the name, avatar, sex
 * icon, like count, time and text from the entry at the same index, then hands on to the base
 * class. The list passed to the constructor is read directly, so getItemCount follows whatever
 * that list holds.
 */
package com.galmera.kunshan.adapter.video;

import android.annotation.SuppressLint;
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
import com.galmera.kunshan.entity.comment.CommentInfo;
import com.galmera.kunshan.widget.CircleImageView;

import java.util.List;

public class VideoCommentDetailAdapter extends AbsRecyclerViewAdapter {

    private List<CommentInfo.BeanData> comments;

    public VideoCommentDetailAdapter(RecyclerView recyclerView,List<CommentInfo.BeanData> comments) {
        super(recyclerView);
        this.comments = comments;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent each time a holder is created, before getContext is
        // called for inflation.
        bindContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_video_comment, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder mHolder = (ItemViewHolder) holder;
            CommentInfo.BeanData list = comments.get(position);
            mHolder.mUserName.setText(list.getUserName());
            // The avatar is cropped to fill the circle, shows the default user icon until it
            // loads, and is cached on disk in all forms.
            Glide.with(getContext()).load(list.getPhoto())
                    .centerCrop().dontAnimate().placeholder(R.drawable.ico_user_default).diskCacheStrategy(DiskCacheStrategy.ALL).into(mHolder.mUserAvatar);
            // The sex code picks the icon: an empty string gives one icon, "1" gives the male
            // icon, and any other value, such as "2", falls through to the female icon.
            switch (list.getSex()) {
                case "":
                    mHolder.mUserSex.setImageResource(R.drawable.ic_user_gay_border);
                    break;
                case "1":
                    mHolder.mUserSex.setImageResource(R.drawable.ic_user_male);
                    break;
                default:
                    mHolder.mUserSex.setImageResource(R.drawable.ic_user_female);
                    break;
            }
            // String.valueOf turns the support value into text for the like-count view; the entry
            // itself is not changed here.
            mHolder.mSpot.setText(String.valueOf(list.getSupport()));
            mHolder.mCommentTime.setText(list.getCreatedDate());
            mHolder.mContent.setText(list.getComment());
        }
        // The base bind call runs after the fields are filled and for every holder, including
        // holders that are not ItemViewHolder.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public class ItemViewHolder extends ClickableViewHolder {
        /**
         * Each field is looked up through $ in the holder's item view while the holder is being
         * constructed.
         */
        CircleImageView mUserAvatar = $(R.id.item_user_avatar);
        TextView mUserName = $(R.id.item_user_name);
        ImageView mUserLv = $(R.id.item_user_lever);
        ImageView mUserSex = $(R.id.item_user_sex);
        TextView mFloor = $(R.id.item_comment_floor);
        TextView mCommentTime = $(R.id.item_comment_time);
        TextView mSpot = $(R.id.item_comment_spot);
        TextView mContent = $(R.id.item_comment_content);

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
