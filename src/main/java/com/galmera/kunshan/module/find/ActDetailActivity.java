/*
 * Shows one activity's details. The item passed in the intent is drawn at once, then replaced by a
 * fresh copy from getActInfo when that arrives. The interest menu action and the sign-up button
 * both read the data field. Both first check the "login" preference and open LoginActivity when it
 * is false. Interest is checked before it is saved, and sign-up checks that the activity is open
 * before opening ActSignUpActivity.
 */
package com.galmera.kunshan.module.find;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galmera.kunshan.R;
import com.galmera.kunshan.base.RxBaseActivity;
import com.galmera.kunshan.entity.act.ActInfo;
import com.galmera.kunshan.entity.video.ResultInfo;
import com.galmera.kunshan.module.common.LoginActivity;
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.utils.PreferenceUtil;
import com.galmera.kunshan.utils.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 活动详情
 */
public class ActDetailActivity extends RxBaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.act_detail_img)
    ImageView act_detail_img;
    @BindView(R.id.act_detail_name)
    TextView act_detail_name;
    @BindView(R.id.act_detail_reporttime)
    TextView act_detail_reporttime;
    @BindView(R.id.act_detail_desc)
    TextView act_detail_desc;
    @BindView(R.id.act_detail_time)
    TextView act_detail_time;
    @BindView(R.id.act_detail_address)
    TextView act_detail_address;
    @BindView(R.id.act_detail_hotline)
    TextView act_detail_hotline;
    @BindView(R.id.act_detail_title)
    TextView act_detail_title;
    @BindView(R.id.btn_sign_up)
    Button btn_sign_up;

    /**
     * Starts as the intent's item and is overwritten by the server copy; later actions read the ID
     * from whichever copy is current.
     */
    private ActInfo.BeanData data;

    @Override
    public int getLayoutId() {
        return R.layout.activity_act_detail;
    }

    /**
     * When isMine is true, the opened screen hides its sign-up button.
     */
    public static void launch(Activity activity, ActInfo.BeanData data, boolean isMine) {
        Intent intent = new Intent(activity, ActDetailActivity.class);
        intent.putExtra("find_act_item", data);
        intent.putExtra("is_mine", isMine);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The intent must carry the item under "find_act_item", because data.getID() is read right
        // after without a check.
        data = (ActInfo.BeanData) getIntent().getSerializableExtra("find_act_item");
        //自己报名的活动不再显示报名按钮
        if (getIntent().getBooleanExtra("is_mine", false)) {
            btn_sign_up.setVisibility(View.GONE);
        }
        // Drawing the intent copy first fills the screen before any network reply.
        showData(data);
        RetrofitHelper.getFindAPI().getActInfo(data.getID())
                .compose(this.<ActInfo.BeanData>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(beanData -> {
                    data = beanData;
                    showData(data);
                }, throwable -> {
                });
    }

    private void showData(ActInfo.BeanData data) {
        // showData runs once for the intent copy and again for the server copy, so it sets every
        // view each time rather than only the changed ones.
        Glide.with(this).load(data.getIndexPhoto()).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.bili_default_image_tv)
                .into(act_detail_img);
        act_detail_title.setText(data.getTitle());
        act_detail_name.setText("发布者: " + data.getOriUserName());
        act_detail_reporttime.setText("发布时间: " + data.getOriDate());
        act_detail_desc.setText(data.getCompendium());
        act_detail_time.setText("活动时间: " + data.getStartDate() + " 至 " + data.getEndDate());
        act_detail_address.setText("活动地点: " + data.getActivityAddress());
        act_detail_hotline.setText("咨询热线: " + data.getHotline());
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
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_act_detail, menu);
        return true;
    }

    /**
     * 收藏: 已收藏的活动只提示, 否则保存收藏
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (!PreferenceUtil.getBoolean("login", false)) {
            LoginActivity.launch(this);
            return true;
        }
        String userID = PreferenceUtil.getString("user_id", "00000000-0000-0000-0000-000000000000");
        RetrofitHelper.getFindAPI().checkActInterest(data.getID(), userID)
                .flatMap(resultInfo -> resultInfo.getResult().toLowerCase().trim().equals("true")
                        ? rx.Observable.just(resultInfo)
                        : RetrofitHelper.getFindAPI().saveActInterest(data.getID(), userID))
                .compose(this.<ResultInfo>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultInfo -> ToastUtil.ShortToast(resultInfo.getMsg()),
                        throwable -> ToastUtil.ShortToast("收藏失败，请稍后重试"));
        // Returning true marks any menu item as handled, whichever one was tapped.
        return true;
    }

    /**
     * 报名: 未登录先登录; 活动开放时进入报名页, 已结束则提示
     */
    @OnClick(R.id.btn_sign_up)
    void signUpClick() {
        if (!PreferenceUtil.getBoolean("login", false)) {
            LoginActivity.launch(this);
            return;
        }
        RetrofitHelper.getFindAPI().checkAct(data.getID())
                .compose(this.<ResultInfo>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultInfo -> {
                    // A checkAct result of "true" (case and surrounding spaces ignored) opens the
                    // sign-up screen with the current data. Any other result only shows the
                    // server's message.
                    if (resultInfo.getResult().toLowerCase().trim().equals("true")) {
                        ActSignUpActivity.launch(ActDetailActivity.this, data);
                    } else {
                        ToastUtil.ShortToast(resultInfo.getMsg());
                    }
                }, throwable -> ToastUtil.ShortToast("报名失败，请稍后重试"));
    }
}
