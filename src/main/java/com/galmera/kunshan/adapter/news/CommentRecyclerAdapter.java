/*
 * Shows a list of comments in a RecyclerView. Each row has the author's name, avatar, sex icon,
 * time and text, plus a like button that shows the like count. Binding reads each comment's stored
 * like flag to choose the button icon. Tapping the button sends a like toggle to the server. When
 * the result is true, the handler updates that comment's count and flag in the list, then updates
 * the button, so later rebinds show the same state. A user who is not logged in is sent to the
 * login screen instead. changeSupportStatus is the shared helper that sets the icon and plays or
 * resets the GoodView effect.
 */
package com.galmera.kunshan.adapter.news;

import android.app.Activity;
import android.graphics.drawable.Drawable;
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
import com.galmera.kunshan.entity.video.ResultInfo;
import com.galmera.kunshan.module.common.LoginActivity;
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.utils.PreferenceUtil;
import com.galmera.kunshan.utils.ToastUtil;
import com.galmera.kunshan.widget.CircleImageView;
import com.wx.goodview.GoodView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentRecyclerAdapter extends AbsRecyclerViewAdapter {

    /**
     * This list is read by position. supportComment changes its entries in place.
     */
    private List<CommentInfo.BeanData> commentList;
    /**
     * Replaced on every onCreateViewHolder call, so all rows use whichever instance was created
     * last.
     */
    private GoodView mGoodView;

    public CommentRecyclerAdapter(RecyclerView recyclerView, List<CommentInfo.BeanData> commentList) {
        super(recyclerView);
        this.commentList = commentList;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same view type, so all rows share one layout.
        return 1;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Binds the parent's context before getContext is called on the next line and in later
        // binds.
        bindContext(parent.getContext());
        mGoodView = new GoodView(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_video_comment, parent, false));
    }

    /**
     * 改变点赞状态
     * <p>
     * flag ==> 是否支持
     * mSpot ==> 点赞按钮
     * isShow ==> 是否显示点赞成功
     */
    private void changeSupportStatus(boolean flag, TextView mSpot, boolean isShow) {

        // A true flag shows the checked icon. isShow adds the floating +1 over the button, which
        // is why rebinding passes false: it keeps the effect from playing again.
        if (flag) {
            Drawable drawable1 = getContext().getResources().getDrawable(R.drawable.good_checked_small);
            // setCompoundDrawables uses the bounds already set on the drawable, so without
            // setBounds the icon would have zero size and would not be drawn.
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            mSpot.setCompoundDrawables(drawable1, null, null, null);

            if (isShow) {
                mGoodView.setText("+1");
                mGoodView.show(mSpot);
            }
        } else {
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.good_small);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mSpot.setCompoundDrawables(drawable, null, null, null);

            // Clears the GoodView effect when the button goes back to the unliked icon.
            mGoodView.reset();
        }
    }

    /**
     * 核对评论是否被点赞过
     * commentID ==> 评论Id
     */
    private void checkCommentSupport(String commentID, ItemViewHolder viewHolder) {
        boolean isLogin = PreferenceUtil.getBoolean("login", false);
        String userID = PreferenceUtil.getString("user_id", "00000000-0000-0000-0000-000000000000");

        if (isLogin && !userID.equals("00000000-0000-0000-0000-000000000000")) {
            RetrofitHelper
                    .getNewsAPI()
                    .checkCommentSupport(userID, commentID)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((ResultInfo updateResultInfo) -> {

                        if (updateResultInfo.getResult().toLowerCase().trim().equals("true")) {
                            // 已点赞
                            changeSupportStatus(true, viewHolder.mSpot, false);
                        } else {
                            // 未点赞
                            changeSupportStatus(false, viewHolder.mSpot, false);
                        }
                    }, throwable -> ToastUtil.ShortToast("上传数据失败，请稍后重试或者检查网络"));
        }
    }

    /**
     * 点赞评论
     * commentID ==> 评论ID
     * position ==> 评论位置
     * mSpot ==> 点赞（取消点赞）按钮
     * 1. 判断用户是否登录
     * 1.1 登录则点赞
     * 2. 未登录则跳转到登陆界面
     */
    private void supportComment(String commentID, int position, TextView mSpot) {
        // The user counts as logged in only if the stored flag is true and the stored user id
        // differs from the same default string used when no id is saved.
        boolean isLogin = PreferenceUtil.getBoolean("login", false);
        String userID = PreferenceUtil.getString("user_id", "00000000-0000-0000-0000-000000000000");

        if (isLogin && !userID.equals("00000000-0000-0000-0000-000000000000")) {
            // The request runs on the IO scheduler and its result arrives on the main thread, so
            // the view and list updates below run on the UI thread.
            RetrofitHelper
                    .getNewsAPI()
                    .saveCommentSupport(userID, commentID)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((ResultInfo updateResultInfo) -> {

                        // A result other than "true" (ignoring case and surrounding spaces) leaves
                        // the icon and count unchanged. A request error only shows a toast.
                        if (updateResultInfo.getResult().toLowerCase().trim().equals("true")) {
                            // 点赞成功
                            if (updateResultInfo.getMsg().equals("已点赞")) {
                                // 显示点赞动画
                                changeSupportStatus(true, mSpot, true);
                                // The message "已点赞" means the comment is now liked. The count is
                                // stored as text, so it is parsed, incremented and written back as
                                // a string; for example, "12" becomes "13". The stored value must
                                // be a numeric string for the parse to work.
                                Integer support = Integer.parseInt(commentList.get(position).getSupport()) + 1;
                                commentList.get(position).setSupport(support + "");
                                // onBindViewHolder reads this flag to choose the icon when the row
                                // is rebound.
                                commentList.get(position).setIsUserSupport("1");
                            } else {
                                // Any other success message is treated as an unlike: the icon goes
                                // back to unliked and the count drops by one, for example from
                                // "13" to "12".
                                changeSupportStatus(false, mSpot, true);
                                Integer support = Integer.parseInt(commentList.get(position).getSupport()) - 1;
                                commentList.get(position).setSupport(support + "");
                                commentList.get(position).setIsUserSupport("0");
                            }

                            // The button text is taken from the list entry just updated, so a
                            // later rebind shows the same count and icon.
                            mSpot.setText(commentList.get(position).getSupport() + "");
                        }
                    }, throwable -> ToastUtil.ShortToast("上传数据失败，请稍后重试或者检查网络"));

        } else {
            // For a user who is not logged in, this opens the login screen. The cast requires the
            // bound context to be an Activity.
            LoginActivity.launch((Activity) getContext(), 81);
        }
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder clickableViewHolder, int position) {
        if (clickableViewHolder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) clickableViewHolder;
            // The comment at this position, captured below by the click listener.
            CommentInfo.BeanData list = commentList.get(position);

            itemViewHolder.mUserName.setText(list.getUserName());
            Glide.with(getContext())
                    .load(list.getPhoto()).centerCrop()
                    .dontAnimate()
                    .placeholder(R.drawable.ico_user_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(itemViewHolder.mUserAvatar);

            // An empty sex string gets its own icon, "1" gets the male icon, and every other value
            // gets the female icon. A null value would make the switch throw.
            switch (list.getSex()) {
                case "":
                    itemViewHolder.mUserSex.setImageResource(R.drawable.ic_user_gay_border);
                    break;
                case "1":
                    itemViewHolder.mUserSex.setImageResource(R.drawable.ic_user_male);
                    break;
                default:
                    itemViewHolder.mUserSex.setImageResource(R.drawable.ic_user_female);
                    break;
            }

            // 点赞功能：点击一次点赞，再次点击则取消点赞
            itemViewHolder.mSpot.setText(list.getSupport() + "");

            // 显示点赞状态
            if (list.getIsUserSupport().trim().equals("1")) {
                // A rebind never plays the +1 effect; only the icon follows the stored flag, and
                // only "1" counts as liked.
                changeSupportStatus(true, itemViewHolder.mSpot, false);
            } else {
                changeSupportStatus(false, itemViewHolder.mSpot, false);
            }

            // 监听点赞事件
            itemViewHolder.mSpot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured when the row was bound decides which list entry
                    // supportComment updates.
                    supportComment(list.getID(), position, (TextView) v);
                }
            });

            // Joining with "" turns a null date or comment into the text "null" rather than
            // failing.
            itemViewHolder.mCommentTime.setText(list.getCreatedDate() + "");
            itemViewHolder.mContent.setText(list.getComment() + "");
        }

        super.onBindViewHolder(clickableViewHolder, position);
    }

    @Override
    public int getItemCount() {
        // Returns the live size of the list, so the adapter must be notified whenever the caller
        // changes that list.
        return commentList.size();
    }

    /**
     * Looks up every child view once when the row is created, so each later bind reuses the same
     * references.
     */
    class ItemViewHolder extends ClickableViewHolder {

        CircleImageView mUserAvatar;
        TextView mUserName;
        ImageView mUserLv;
        ImageView mUserSex;
        TextView mFloor;
        TextView mCommentTime;
        TextView mSpot;
        TextView mContent;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mUserAvatar = (CircleImageView) $(R.id.item_user_avatar);
            mUserName = (TextView) $(R.id.item_user_name);
            mUserLv = (ImageView) $(R.id.item_user_lever);
            mUserSex = (ImageView) $(R.id.item_user_sex);
            mFloor = (TextView) $(R.id.item_comment_floor);
            mCommentTime = (TextView) $(R.id.item_comment_time);
            mSpot = (TextView) $(R.id.item_comment_spot);
            mContent = (TextView) $(R.id.item_comment_content);
        }
    }
}
