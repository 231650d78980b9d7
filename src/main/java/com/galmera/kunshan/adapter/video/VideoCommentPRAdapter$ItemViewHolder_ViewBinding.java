/*
 * Binds and clears the view fields of VideoCommentPRAdapter.ItemViewHolder in ButterKnife's
 * binding style. The constructor finds each of the eight row views in the source view by id,
 * checks its type and writes it into the holder. unbind nulls the same eight fields and then drops
 * its reference to the holder, so a holder can be bound once and cleared once.
 */
package com.galmera.kunshan.adapter.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmera.kunshan.R;
import com.galmera.kunshan.widget.CircleImageView;

public class VideoCommentPRAdapter$ItemViewHolder_ViewBinding<T extends VideoCommentPRAdapter.ItemViewHolder>
  implements Unbinder
{
  protected T target;

  @UiThread
  public VideoCommentPRAdapter$ItemViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted description names the field in that error. A layout lacking any of these ids
    // therefore fails at construction, not later at use.
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.item_user_avatar, "field 'mUserAvatar'", CircleImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.item_user_name, "field 'mUserName'", TextView.class);
    target.mUserLv = Utils.findRequiredViewAsType(source, R.id.item_user_lever, "field 'mUserLv'", ImageView.class);
    target.mUserSex = Utils.findRequiredViewAsType(source, R.id.item_user_sex, "field 'mUserSex'", ImageView.class);
    target.mFloor = Utils.findRequiredViewAsType(source, R.id.item_comment_floor, "field 'mFloor'", TextView.class);
    target.mCommentTime = Utils.findRequiredViewAsType(source, R.id.item_comment_time, "field 'mCommentTime'", TextView.class);
    target.mSpot = Utils.findRequiredViewAsType(source, R.id.item_comment_spot, "field 'mSpot'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.item_comment_content, "field 'mContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    // Because target is cleared last, a second unbind call hits this null check and throws instead
    // of passing silently.
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.mUserAvatar = null;
    target.mUserName = null;
    target.mUserLv = null;
    target.mUserSex = null;
    target.mFloor = null;
    target.mCommentTime = null;
    target.mSpot = null;
    target.mContent = null;
    this.target = null;
  }
}
