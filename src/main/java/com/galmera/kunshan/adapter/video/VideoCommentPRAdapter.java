/*
 * Backs a ListView of video comments and lets a logged-in user like or unlike each one. getView
 * reuses row holders through the view tag and fills each row from mCommentList. It also starts a
 * server check whose reply sets the like icon on that row. Tapping the like count sends a toggle
 * request, and its reply updates the icon, the entry's support count and the shown text. Both
 * network calls run on the io scheduler and deliver on the main thread, and neither is sent
 * without a logged-in user; only the toggle path then opens the login screen.
 */
package com.galmera.kunshan.adapter.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.galmera.kunshan.entity.comment.CommentInfo;
import com.galmera.kunshan.module.common.LoginActivity;
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.utils.PreferenceUtil;
import com.galmera.kunshan.utils.ToastUtil;
import com.galmera.kunshan.widget.CircleImageView;
import com.wx.goodview.GoodView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoCommentPRAdapter extends BaseAdapter {

    private Context context;

    public List<CommentInfo.BeanData> getmCommentList() {
        return mCommentList;
    }

    public void setmCommentList(List<CommentInfo.BeanData> mCommentList) {
        this.mCommentList = mCommentList;
    }

    /**
     * The list is held by reference, and setmCommentList swaps it without notifying the view, so a
     * new list shows only after notifyDataSetChanged.
     */
    private List<CommentInfo.BeanData> mCommentList;
    /**
     * One GoodView is created per adapter and shared by every row.
     */
    private GoodView mGoodView;

    public VideoCommentPRAdapter(Context context, List<CommentInfo.BeanData> commentList) {
        this.context = context;
        mGoodView = new GoodView(context);
        mCommentList = commentList;
    }

    @Override
    public int getCount() {
        return mCommentList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCommentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an id does not stay with its entry when the list changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * status picks the liked or plain icon, drawn to the left of the text. Bounds are set from the
     * drawable's minimum size because setCompoundDrawables, unlike the WithIntrinsicBounds
     * variant, uses the bounds as given. showStar matters only when liked, where it pops "+1"; the
     * unliked branch always resets the pop-up.
     */
    private void changeSupportStatus(boolean status, final TextView textView, boolean showStar){
        if (status){//show the "liked" icon
            Drawable drawable = context.getResources().getDrawable(R.drawable.good_checked_small);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            if (showStar){
                mGoodView.setText("+1");
                mGoodView.show(textView);
            }
        }else {//show the "not liked" icon
            Drawable drawable = context.getResources().getDrawable(R.drawable.good_small);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            mGoodView.reset();
        }
    }

    private void checkCommentSupport(String commentID, final ItemViewHolder holder){
        // A request is sent only when the login flag is true and the stored user id differs from
        // the fallback passed here; otherwise nothing is sent and the icon is left as it is.
        boolean userLogin = PreferenceUtil.getBoolean("login", false);
        String userID = PreferenceUtil.getString("user_id", "00000000-0000-0000-0000-000000000000");
        if (userLogin && !userID.equals("00000000-0000-0000-0000-000000000000")){
            RetrofitHelper.getNewsAPI().checkCommentSupport(userID, commentID)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resultInfo -> {
                            // A reply for a comment the row no longer shows is dropped.
                            if (!commentID.equals(holder.mSpot.getTag())) {
                                return;
                            }
                            // The result is lower-cased and trimmed first, so " TRUE " counts as
                            // liked; any other text, including "false", shows the plain icon.
                            if (resultInfo.getResult().toLowerCase().trim().equals("true")){
                                changeSupportStatus(true, holder.mSpot, false);
                            }else {
                                changeSupportStatus(false, holder.mSpot, false);
                            }
                    }, throwable -> {
                        // A failed check only shows a short toast and leaves the icon unchanged.
                        ToastUtil.ShortToast("\u4e0a\u4f20\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\u6216\u8005\u68c0\u67e5\u7f51\u7edc");
                    });
        }
    }

    /**
     * position indexes mCommentList so the reply can update that entry's support count, and v is
     * the tapped count view that gets the new icon and text.
     */
    private void supportComment(String commentID, int position, TextView v){
        boolean userLogin = PreferenceUtil.getBoolean("login", false);
        String userID = PreferenceUtil.getString("user_id", "00000000-0000-0000-0000-000000000000");
        if (userLogin && !userID.equals("00000000-0000-0000-0000-000000000000")){
            RetrofitHelper.getNewsAPI().saveCommentSupport(userID, commentID)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resultInfo -> {
                            // Only a "true" result changes anything. If the message equals the
                            // fixed text compared here, the comment is now liked and its count
                            // goes up by one; any other message means the like was removed and the
                            // count goes down by one. For example, a support value of "5" becomes
                            // "6" on like or "4" on unlike.
                            if (resultInfo.getResult().toLowerCase().trim().equals("true")){
                                if (resultInfo.getMsg().equals("已点赞")){
                                    changeSupportStatus(true, v, true);
                                    Integer support = Integer.parseInt(mCommentList.get(position).getSupport()) + 1;
                                    mCommentList.get(position).setSupport(""+support);
                                }else {
                                    changeSupportStatus(false, v, true);
                                    Integer support = Integer.parseInt(mCommentList.get(position).getSupport()) - 1;
                                    mCommentList.get(position).setSupport(""+support);
                                }
                                // The text is read back from the stored entry, so the row and the
                                // list show the same count after the change.
                                v.setText(""+mCommentList.get(position).getSupport());
                            }
                    }, throwable -> {
                        ToastUtil.ShortToast("\u4e0a\u4f20\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\u6216\u8005\u68c0\u67e5\u7f51\u7edc");
                    });
        }else {
            // Without a logged-in user, the login screen opens with request code 81; the cast
            // requires the adapter's context to be an Activity.
            LoginActivity.launch((Activity)context, 81);
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // A fresh row stores its holder as the view tag, so a recycled row skips the view lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_video_comment, null);
            holder = new ItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        if(holder != null){
            final CommentInfo.BeanData list = mCommentList.get(position);
            holder.mUserName.setText(mCommentList.get(position).getUserName());
            Glide.with(context).load(list.getPhoto())
                    .centerCrop().dontAnimate().placeholder(R.drawable.ico_user_default).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.mUserAvatar);
            switch (list.getSex()) {
                case "":
                    holder.mUserSex.setImageResource(R.drawable.ic_user_gay_border);
                    break;
                case "1":
                    holder.mUserSex.setImageResource(R.drawable.ic_user_male);
                    break;
                default:
                    holder.mUserSex.setImageResource(R.drawable.ic_user_female);
                    break;
            }
            holder.mSpot.setText(String.valueOf(list.getSupport()));
            // The comment id is put on the count view before the check starts, so the check's
            // reply can compare it; binding another entry to the same view overwrites the tag.
            holder.mSpot.setTag(list.getID());
            checkCommentSupport(list.getID(), holder);
            // Each bind sets a new listener that replaces the old one, so a tap on a recycled row
            // acts on the entry and position captured at that bind.
            holder.mSpot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    supportComment(list.getID(), position, (TextView)v);
                }
            });
            holder.mCommentTime.setText(list.getCreatedDate());
            holder.mContent.setText(list.getComment());

        }
        return convertView;
    }


    static class ItemViewHolder {
        @BindView(R.id.item_user_avatar)
        CircleImageView mUserAvatar;
        @BindView(R.id.item_user_name)
        TextView mUserName;
        @BindView(R.id.item_user_lever)
        ImageView mUserLv;
        @BindView(R.id.item_user_sex)
        ImageView mUserSex;
        @BindView(R.id.item_comment_floor)
        TextView mFloor;
        @BindView(R.id.item_comment_time)
        TextView mCommentTime;
        @BindView(R.id.item_comment_spot)
        TextView mSpot;
        @BindView(R.id.item_comment_content)
        TextView mContent;

        public ItemViewHolder(View view) {
            // The @BindView fields are filled from the row view through the matching binding
            // class.
            ButterKnife.bind(this, view);
        }
    }
}
