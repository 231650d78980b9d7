/*
 * Sign-up screen for a single activity item. launch() stores an ActInfo.BeanData in the intent
 * under "find_act_item", and initViews() reads it back and shows its title and start date. Tapping
 * the sign-up button posts the item's ID and the stored user_id to the find API. The request runs
 * on the IO scheduler, the result is handled on the main thread, and the subscription is bound to
 * the activity lifecycle. A result of "true" closes the screen with a slide-back animation.
 */
package com.galmera.kunshan.module.find;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galmera.kunshan.R;
import com.galmera.kunshan.base.RxBaseActivity;
import com.galmera.kunshan.entity.act.ActInfo;
import com.galmera.kunshan.entity.video.ResultInfo;
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.utils.PreferenceUtil;
import com.galmera.kunshan.utils.ToastUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 活动报名页
 */
public class ActSignUpActivity extends RxBaseActivity {
  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.act_detail_title)
  TextView act_detail_title;
  @BindView(R.id.act_detail_time)
  TextView act_detail_time;

  /**
   * Set only from the launch intent; signUpClick() reads its ID, so it must be non-null by the
   * time the button is tapped.
   */
  private ActInfo.BeanData data;

  @Override
  public int getLayoutId() {
    return R.layout.activity_act_signup;
  }

  @Override
  public void initToolBar() {
    setSupportActionBar(mToolbar);
    mToolbar.setNavigationIcon(R.drawable.action_button_back_pressed_light);
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
      }
    });
    getSupportActionBar().setDisplayShowTitleEnabled(false);
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
    Intent intent = getIntent();
    if (intent != null) {
      data = (ActInfo.BeanData) intent.getSerializableExtra("find_act_item");
    }
    if (data != null) showData(data);
  }

  public static void launch(Activity activity, ActInfo.BeanData data) {
    Intent intent = new Intent(activity, ActSignUpActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("find_act_item", data);
    activity.startActivity(intent);
    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
  }

  public void showData(ActInfo.BeanData data){
    act_detail_title.setText(data.getTitle());
    // Appending "" converts whatever getStartDate() returns into text for the TextView.
    act_detail_time.setText(data.getStartDate()+"");
  }
  
  @OnClick(R.id.btn_sign_up) 
  public void signUpClick(View view){
    // The default applies when no user_id has been saved; the request is still sent with it.
    String userid = PreferenceUtil.getString("user_id", "00000000-0000-0000-0000-000000000000");
    // Both form fields are wrapped as request bodies of this media type.
    MediaType text = MediaType.parse("multipart/form-data");
    RetrofitHelper.getFindAPI()
        .saveActSignUp(RequestBody.create(text, data.getID()), RequestBody.create(text, userid))
        .compose(this.<ResultInfo>bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(resultInfo -> {
          // The server's message is shown whether or not sign-up succeeded.
          ToastUtil.ShortToast(resultInfo.getMsg());
          // Matching ignores case and surrounding whitespace, so " TRUE " counts as success; any
          // other value keeps the screen open after the toast.
          if (resultInfo.getResult().toLowerCase().trim().equals("true")) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
          }
        }, throwable -> ToastUtil.ShortToast("报名失败，请稍后重试"));
  }
}
