/*
 * Shows a splash screen that asks a remote advert service what to display, optionally shows a
 * tappable advert image with a skip label, and after a delay hands over to MainActivity. onCreate
 * binds views, hides the status bar and starts setUpSplash; the request runs on the IO scheduler
 * and its result is handled on the main thread. Both the result and the error path schedule
 * finishTask, which forwards the launch intent's extras and data to MainActivity and finishes this
 * screen. The subscriptions are bound to the activity lifecycle, so pending timers are dropped
 * once the activity is destroyed.
 */
package com.galmera.kunshan.module.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galmera.kunshan.GalmeraApp;
import com.galmera.kunshan.R;
import com.galmera.kunshan.entity.advert.AdvertInfo;
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.utils.SystemUiVisibilityUtil;
import com.trello.rxlifecycle.components.RxActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashActivity extends RxActivity {
    private Unbinder bind;
    @BindView(R.id.splash_rl) RelativeLayout splash_rl;
    @BindView(R.id.item_type_more) TextView item_type_more;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // bind is kept so onDestroy can unbind; binding has to follow setContentView, otherwise
        // splash_rl and item_type_more cannot be found.
        bind = ButterKnife.bind(this);
        SystemUiVisibilityUtil.hideStatusBar(getWindow(), true);
        setUpSplash();
    }

    /*
     * 广告界面布局
     * */
    private void setUpSplash() {
        RetrofitHelper.getAdvertAPI()
                .getAdvertInfo()
                .compose(this.<AdvertInfo>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultInfo -> {
                    // The comment flag is stored app-wide before the photo check, so it is set
                    // whether or not an advert image is shown.
                    GalmeraApp.setmCanComment(resultInfo.getCommentStatus());
                    if (resultInfo.getIndexPhoto() != null && !resultInfo.getIndexPhoto().equals("")){
                        DisplayMetrics dm = new DisplayMetrics();//获取屏幕分辨率
                        dm = getResources().getDisplayMetrics();
                        int screenWidth = dm.widthPixels;
                        int screenHeight = dm.heightPixels;
                        // The image leaves a strip one third of the screen width tall at the
                        // bottom; on a 1080x1920 screen height is 1920 - 1080/3 = 1560 px.
                        int height = screenHeight - screenWidth/3;
                        if(resultInfo.getType() == 1){ height = screenHeight; }//类型为1时高度充满屏幕
                        ImageView imageView = new ImageView(this);
                        //设置铺满屏幕
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        // Glide caches on disk with strategy ALL and skips the fade animation, so
                        // the image appears without a transition.
                        Glide.with(getBaseContext()).load(resultInfo.getIndexPhoto()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(imageView);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A tap does nothing when the advert has no URL; otherwise
                                // finishTask starts MainActivity and finishes this screen, and the
                                // ACTION_VIEW intent for the URL is started right after it.
                                if (resultInfo.getUrl() != null && !resultInfo.getUrl().equals("")) {
                                    Intent intent=new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    Uri content_url = Uri.parse(resultInfo.getUrl());
                                    intent.setData(content_url);
                                    finishTask();
                                    startActivity(intent);
                                }
                            }
                        });
                        // The skip label only appears when there is an image; it ends the splash
                        // at once instead of waiting for the timer.
                        item_type_more.setVisibility(View.VISIBLE);
                        item_type_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finishTask();
                            }
                        });
                        // The image is added to splash_rl after the label, so item_type_more is
                        // brought to the front afterwards to stay above it and remain tappable.
                        splash_rl.addView(imageView);
                        item_type_more.bringToFront();
                    }
                    int time = resultInfo.getStaySecond();
                    // The value is in seconds and multiplied below, so 5 becomes a 5000 ms timer
                    // and 0 becomes 2000 ms.
                    if(time == 0){ time = 2; }//广告停留多少时间
                    // The timer is bound to the lifecycle, so if the user already left through
                    // skip or the image and the activity is destroyed, it does not call finishTask
                    // again.
                    Observable.timer(time * 1000, TimeUnit.MILLISECONDS)
                            .compose(bindToLifecycle())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> finishTask());
                }, throwable -> {
                    // A failed request still ends the splash after a fixed 2 seconds, so an error
                    // does not leave the app on this screen.
                    Observable.timer(2000, TimeUnit.MILLISECONDS)
                            .compose(bindToLifecycle())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> finishTask());
                });
    }
    //跳到下个界面
    private void finishTask(){
        // Extras and the data URI of the launch intent are copied onto the MainActivity intent so
        // they reach MainActivity when the splash finishes.
        Bundle extras = getIntent().getExtras();
        Uri data = getIntent().getData();
        Intent intent = new Intent(this, MainActivity.class);
        if (extras != null) { intent.putExtras(extras); }
        if(data != null ){ intent.setData(data); }
        startActivity(intent);
        // finish removes the splash so pressing back from MainActivity does not return here.
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy clears the two bound view fields.
        bind.unbind();
    }
}
