/*
 * initViews enables JavaScript, registers a CreditsBridge as "duiba_app", keeps navigation inside
 * the WebView, copies each page title into the bar and loads the "url" extra. initToolBar then
 * colours the bar and back text from the two colour extras. It uses mTitle, which initViews must
 * have found first. The back key walks the WebView's history before it leaves the screen.
 */
package com.galmera.kunshan.module.shop;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.galmera.kunshan.R;
import com.galmera.kunshan.base.RxBaseActivity;

/**
 * The Duiba (兑吧) credits mall in a WebView under a title bar in the "navColor"/"titleColor" of
 * the caller. The page calls back through the "duiba_app" JavaScript interface; each call is
 * handed to the static creditsListener set by the opener.
 */
public class CreditActivity extends RxBaseActivity {

    /**
     * Static, so it is shared by every instance and outlives each activity; clearing it is left to
     * whoever set it. While it is null, calls from the page do nothing.
     */
    public static CreditsListener creditsListener;

    /**
     * Each callback receives the WebView, so the listener can act on the page that made the call.
     */
    public interface CreditsListener {
        void onShareClick(WebView webView, String shareUrl, String shareThumbnail, String shareTitle, String shareSubtitle);

        void onLoginClick(WebView webView, String currentUrl);

        void onCopyCode(WebView webView, String code);

        void onLocalRefresh(WebView mWebView, String credits);
    }

    protected WebView mWebView;
    private TextView mTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitle = (TextView) findViewById(R.id.credit_title);
        mWebView = (WebView) findViewById(R.id.credit_webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // "duiba_app" is the name the page's script calls. Only methods marked
        // @JavascriptInterface are reachable from it.
        mWebView.addJavascriptInterface(new CreditsBridge(), "duiba_app");
        // Links stay inside the mall page instead of opening a browser.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Each new page title replaces the text in the bar.
                mTitle.setText(title);
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void initToolBar() {
        // Color.parseColor accepts values such as "#RRGGBB" or "#AARRGGBB". A missing or malformed
        // extra throws, so the opener must pass both colours.
        int titleColor = Color.parseColor(getIntent().getStringExtra("titleColor"));
        findViewById(R.id.credit_nav).setBackgroundColor(Color.parseColor(getIntent().getStringExtra("navColor")));
        mTitle.setTextColor(titleColor);
        TextView back = (TextView) findViewById(R.id.credit_back);
        back.setTextColor(titleColor);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed, so the text button and the system back key behave
                // the same way.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Steps back through page history first. Only when there is no history left does the
        // activity close.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Called by the page's script off the main thread; each call runs the listener on the main
     * thread.
     */
    private class CreditsBridge {

        @JavascriptInterface
        public void share(final String shareUrl, final String shareThumbnail, final String shareTitle, final String shareSubtitle) {
            // creditsListener is read when the Runnable runs, not when the script calls, so a
            // listener cleared in between is skipped.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (creditsListener != null) {
                        creditsListener.onShareClick(mWebView, shareUrl, shareThumbnail, shareTitle, shareSubtitle);
                    }
                }
            });
        }

        @JavascriptInterface
        public void login() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (creditsListener != null) {
                        // The URL is read on the main thread when the Runnable runs, so the
                        // listener gets the page shown at that moment.
                        creditsListener.onLoginClick(mWebView, mWebView.getUrl());
                    }
                }
            });
        }

        @JavascriptInterface
        public void copyCode(final String code) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (creditsListener != null) {
                        creditsListener.onCopyCode(mWebView, code);
                    }
                }
            });
        }

        @JavascriptInterface
        public void localRefresh(final String credits) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (creditsListener != null) {
                        creditsListener.onLocalRefresh(mWebView, credits);
                    }
                }
            });
        }
    }
}
