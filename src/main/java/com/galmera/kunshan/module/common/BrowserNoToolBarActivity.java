/*
 * Shows a web page inside a WebView under its own title bar, taking the page address and title
 * from the extras that launch puts in the intent. initViews reads both extras and starts loading.
 * The back arrow and the system back key share one path: it steps back through the page history
 * before it closes the screen.
 */
package com.galmera.kunshan.module.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.galmera.kunshan.R;
import com.galmera.kunshan.base.RxBaseActivity;

/**
 * 网页（游戏中心、投票、关于我们）：自带标题栏和返回按钮
 */
public class BrowserNoToolBarActivity extends RxBaseActivity {

    private WebView mWebView;

    /**
     * The "url" and "title" keys must match the ones initViews reads. This slide-in animation is
     * reversed when the screen closes.
     */
    public static void launch(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, BrowserNoToolBarActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browser_no_toolbar;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.browser_title)).setText(getIntent().getStringExtra("title"));
        mWebView = (WebView) findViewById(R.id.browser_webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps link clicks loading inside this WebView instead of
        // handing them to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void initToolBar() {
        findViewById(R.id.browser_back).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        // 网页内可后退时先后退
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }
}
