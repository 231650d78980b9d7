package com.galmera.kunshan.module.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galmera.kunshan.GalmeraApp;
import com.galmera.kunshan.R;
import com.galmera.kunshan.adapter.news.CommentRecyclerAdapter;
import com.galmera.kunshan.adapter.news.XinWen_adapter;
import com.galmera.kunshan.adapter.tax.TaxNewsRecyclerAdapter;
import com.galmera.kunshan.base.RxBaseActivity;
import com.galmera.kunshan.entity.comment.CommentInfo;
import com.galmera.kunshan.entity.news.NewsInfo;
import com.galmera.kunshan.entity.video.ResultInfo;
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.utils.PreferenceUtil;
import com.galmera.kunshan.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 新闻详情：正文、点赞、收藏、相关新闻和最新评论
 */
public class BrowserActivity extends RxBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.webview_layout)
    LinearLayout webview_layout;
    @BindView(R.id.comment_count)
    TextView comment_count;
    @BindView(R.id.comment_write_img)
    ImageView mCommentWriteImg;
    @BindView(R.id.comment_count_img)
    ImageView mCommentCountImg;
    @BindView(R.id.newsRecyclerView)
    RecyclerView newsRecyclerView;
    @BindView(R.id.commentRecyclerView)
    RecyclerView commentRecyclerView;
    @BindView(R.id.comment_title)
    TextView comment_title;
    @BindView(R.id.newslist_title)
    TextView newslist_title;
    @BindView(R.id.information_spot)
    TextView information_spot;
    @BindView(R.id.web_scrollview)
    ScrollView web_scrollview;

    private String id;
    private int supportCount;
    private WebView mWebView;
    private List<NewsInfo.BeanData> newsList = new ArrayList<>();
    private List<CommentInfo.BeanData> commentList = new ArrayList<>();

    public static void launch(Activity activity, String id) {
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", id);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        mWebView = new WebView(this);
        mWebView.setWebViewClient(new WebViewClient());
        webview_layout.addView(mWebView);
        newsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        newsRecyclerView.setNestedScrollingEnabled(false);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentRecyclerView.setNestedScrollingEnabled(false);
        loadData();
    }

    @Override
    public void initToolBar() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.action_button_back_pressed_light);
        mToolbar.setNavigationOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        });
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void loadData() {
        getNewsInfoSingle(id)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newsInfo -> {
                    if (newsInfo.getAaData() != null && newsInfo.getAaData().size() > 0) {
                        showNews(newsInfo.getAaData().get(0).getItem());
                    }
                }, throwable -> ToastUtil.ShortToast("加载失败，请稍后重试或者检查网络"));
        // 阅读数 +1
        saveReadNews(id)
                .subscribeOn(Schedulers.io())
                .subscribe(resultInfo -> {
                }, throwable -> {
                });
        loadComments();
    }

    private void showNews(NewsInfo.BeanData.ItemInfo item) {
        if (!TextUtils.isEmpty(item.getUrl())) {
            mWebView.loadUrl(item.getUrl());
        } else {
            mWebView.loadDataWithBaseURL(null, item.getCompendium(), "text/html", "utf-8", null);
        }
        supportCount = item.getDSupport();
        information_spot.setText(String.valueOf(supportCount));
        comment_count.setText(String.valueOf(item.getCommentCount()));
        getNewsInfoRandom(item.getTypeID())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newsInfo -> {
                    if (newsInfo.getAaData() != null) {
                        newsList.addAll(newsInfo.getAaData());
                    }
                    TaxNewsRecyclerAdapter adapter = new TaxNewsRecyclerAdapter(newsRecyclerView, newsList);
                    newsRecyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener((position, holder) -> openNews(newsList.get(position)));
                }, throwable -> newslist_title.setVisibility(View.GONE));
    }

    protected Observable<NewsInfo> getNewsInfoSingle(String id) {
        return RetrofitHelper.getNewsAPI().getNewsInfoSingle(id);
    }

    protected Observable<ResultInfo> saveReadNews(String id) {
        return RetrofitHelper.getNewsVideoAPI().saveReadNews(id);
    }

    protected Observable<NewsInfo> getNewsInfoRandom(String typeID) {
        return RetrofitHelper.getNewsAPI().getNewsInfoRandom(typeID);
    }

    /**
     * 相关新闻：视频新闻打开视频详情，其余打开新闻详情
     */
    protected void openNews(NewsInfo.BeanData data) {
        if (data.getItem().getModel() == XinWen_adapter.TYPE_zhibo) {
            MDPlayerDetailsActivity.launch(this, data);
        } else {
            BrowserActivity.launch(this, data.getItem().getID());
        }
    }

    private void loadComments() {
        String userID = PreferenceUtil.getString("user_id", "00000000-0000-0000-0000-000000000000");
        RetrofitHelper.getNewsAPI().getCommentInfo(userID, id, 0)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commentInfo -> {
                    commentList.clear();
                    if (commentInfo.getAaData() != null) {
                        commentList.addAll(commentInfo.getAaData());
                    }
                    commentRecyclerView.setAdapter(new CommentRecyclerAdapter(commentRecyclerView, commentList));
                }, throwable -> comment_title.setVisibility(View.GONE));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_collect, menu);
        return true;
    }

    /**
     * 收藏：已收藏则提示，否则保存收藏
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String userID = loginUserID();
        if (userID == null) {
            LoginActivity.launch(this);
            return true;
        }
        collect(this, RetrofitHelper.getNewsAPI().checkNewsInterest(id, userID),
                RetrofitHelper.getNewsAPI().saveNewsInterest(id, userID));
        return true;
    }

    /**
     * 已收藏则提示，否则保存收藏
     */
    static void collect(RxBaseActivity activity, Observable<ResultInfo> check, Observable<ResultInfo> save) {
        check.compose(activity.<ResultInfo>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultInfo -> {
                    if (resultInfo.getResult().toLowerCase().trim().equals("true")) {
                        ToastUtil.ShortToast("已收藏");
                    } else {
                        save.compose(activity.<ResultInfo>bindToLifecycle())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(saved -> {
                                    if (saved.getResult().toLowerCase().trim().equals("true")) {
                                        ToastUtil.ShortToast("收藏成功");
                                    } else {
                                        ToastUtil.ShortToast("收藏失败");
                                    }
                                }, throwable -> ToastUtil.ShortToast("上传数据失败，请稍后重试或者检查网络"));
                    }
                }, throwable -> ToastUtil.ShortToast("上传数据失败，请稍后重试或者检查网络"));
    }

    /**
     * 点赞：已赞过则提示，否则保存点赞并增加新闻的赞数
     */
    @OnClick(R.id.information_spot)
    public void onClickSupport(View v) {
        String userID = loginUserID();
        if (userID == null) {
            LoginActivity.launch(this);
            return;
        }
        checkNewsSupport(userID, id)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultInfo -> {
                    if (resultInfo.getResult().toLowerCase().trim().equals("true")) {
                        ToastUtil.ShortToast("已经点过赞了");
                    } else {
                        saveSupport(userID);
                    }
                }, throwable -> ToastUtil.ShortToast("上传数据失败，请稍后重试或者检查网络"));
    }

    private void saveSupport(String userID) {
        saveNewsSupport(userID, id)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultInfo -> {
                    if (resultInfo.getResult().toLowerCase().trim().equals("true")) {
                        supportCount++;
                        information_spot.setText(String.valueOf(supportCount));
                    }
                }, throwable -> ToastUtil.ShortToast("上传数据失败，请稍后重试或者检查网络"));
    }

    protected Observable<ResultInfo> checkNewsSupport(String userID, String id) {
        return RetrofitHelper.getNewsAPI().checkNewsSupport(userID, id);
    }

    /**
     * 保存点赞并增加新闻的赞数
     */
    protected Observable<ResultInfo> saveNewsSupport(String userID, String id) {
        return RetrofitHelper.getNewsAPI().saveNewsSupport(userID, id)
                .flatMap(resultInfo -> RetrofitHelper.getNewsAPI().saveNewsSupportEx(id));
    }

    @OnClick(R.id.comment_write_img)
    public void onClickWriteComment(View v) {
        openComments();
    }

    @OnClick(R.id.comment_count_img)
    public void onClickCommentCount(View v) {
        openComments();
    }

    private void openComments() {
        if (GalmeraApp.getmCanComment() == 1) {
            CommentActivity.launch(this, id);
        } else {
            ToastUtil.ShortToast("评论功能暂未开放");
        }
    }

    /**
     * 已登录返回用户id，否则返回null
     */
    static String loginUserID() {
        String userID = PreferenceUtil.getString("user_id", "00000000-0000-0000-0000-000000000000");
        if (PreferenceUtil.getBoolean("login", false) && !userID.equals("00000000-0000-0000-0000-000000000000")) {
            return userID;
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        webview_layout.removeView(mWebView);
        mWebView.destroy();
        super.onDestroy();
    }
}
