/*
 * Shows the signed-in user's name and avatar on this page and sends taps on its rows to other
 * screens, or to login when stored state says the user is signed out. Login state lives in
 * preferences under "login" and "user_id". loadData reads it on creation and on every resume, then
 * calls showData to fetch the profile or emptyData to clear both keys and reset the views. Click
 * handlers check the same keys and launch LoginActivity with a request code that onActivityResult
 * matches before fetching the profile again. The credits shop opens through a signed-in URL, and
 * its listener saves the WebView and page so refreshShop can reload them after a login.
 */
package com.galmera.kunshan.module.my;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galmera.kunshan.R;
import com.galmera.kunshan.base.RxLazyFragment;
import com.galmera.kunshan.entity.user.UserInfo;
import com.galmera.kunshan.module.common.LoginActivity;
import com.galmera.kunshan.module.common.MainActivity;
import com.galmera.kunshan.module.shop.CreditActivity;
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.utils.PreferenceUtil;
import com.galmera.kunshan.utils.ShareUtils;
import com.galmera.kunshan.utils.ToastUtil;
import com.galmera.kunshan.widget.CircleImageView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyFragment extends RxLazyFragment {

    @BindView(R.id.toolbar)
    Toolbar         mToolbar;

    @BindView(R.id.btn_Logout)
    Button btn_Logout;

    @BindView(R.id.user_name)
    TextView user_name;

    @BindView(R.id.toolbar_user_avatar)
    CircleImageView toolbar_user_avatar;

    /**
     * Last profile delivered by showData, handed to UserDetailActivity on an avatar tap; null
     * until the first fetch succeeds.
     */
    private UserInfo currentUser;
    /**
     * Re-read from preferences by showData, onClickShop and the list handlers; refreshShop sends
     * whatever value was stored here last.
     */
    private String userID;

    /**
     * Set by the shop's onLoginClick callback, so refreshShop can reload the same WebView at the
     * same page once login returns.
     */
    private WebView currenWebView;
    private String tmpUrl;


    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_my;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Menu callbacks are enabled, but onCreateOptionsMenu adds no items.
        setHasOptionsMenu(true);
        initToolBar();
        loadData();
    }

    @Override
    public void onResume()
    {
        // Runs on every resume, so a login or logout done on another screen shows up when the user
        // comes back.
        loadData();
        super.onResume();

    }
    private void initToolBar() {
        // The title is blanked before the toolbar becomes the action bar; the cast that follows
        // throws ClassCastException unless the host is a MainActivity.
        mToolbar.setTitle("");
        ((MainActivity) getActivity()).setSupportActionBar(mToolbar);

    }

    private void showData()
    {
            // Falls back to a default id when none is stored; the request ends with the fragment's
            // lifecycle, runs on an IO thread and delivers on the main thread.
            userID = PreferenceUtil.getString("user_id", "00000000-0000-0000-0000-000000000000");
            RetrofitHelper.getUserInfoAPI().getUserInfoEx(userID)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(userInfo ->
                    {
                            currentUser = userInfo;
                            // An empty name leaves the label's current text unchanged.
                            if (!TextUtils.isEmpty(userInfo.getUserName())) {
                                user_name.setText(userInfo.getUserName());
                            }
                            String photourl =userInfo.getPhoto();
                            // relative photo paths are prefixed with the image host
                            if( !userInfo.getPhoto().contains("http://") && !userInfo.getPhoto().contains("https://")) {
                                // For example, a photo value of "/img/a.jpg" has no scheme, so it
                                // becomes the host string followed by "/img/a.jpg"; a full http or
                                // https URL is used unchanged.
                                photourl = "http://www.media-host.example:8088" + photourl;
                            }
                            // Glide caches on disk and shows the default avatar until the image
                            // arrives, with no crossfade.
                            Glide.with(this).load(photourl).centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.my_user_default_img)
                                    .dontAnimate()
                                    .into(toolbar_user_avatar);

                            // The button shows its logout label only after a fetch succeeds.
                            btn_Logout.setText("注销");

                    }, throwable ->
                    {
                        // Any failure signs the user out locally, because emptyData clears both
                        // keys, so the next loadData does not retry the fetch.
                        emptyData();
                        ToastUtil.ShortToast("获取数据失败，请重试或者检查网络！");
                    });
    }

    /**
     * Asks again for a signed-in URL for the page the credits WebView showed at login time, then
     * reloads that WebView. An error is shown as a toast.
     */
    private void refreshShop()
    {
        // onActivityResult calls showData before this method, and showData refreshes userID from
        // preferences before its own request starts, so this request sends the new id.
        RetrofitHelper.getMyAPI().GetLoginUrl(userID,tmpUrl)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginUrl ->
                {

                    // Nothing reloads when no WebView was saved or when the reply has a null or
                    // empty URL.
                    if (currenWebView!=null && loginUrl!=null && loginUrl.getUrl() !=null && !loginUrl.getUrl().equals("")) {
                        currenWebView.loadUrl(loginUrl.getUrl());
                    }

                }, throwable ->
                {
                    ToastUtil.ShortToast("获取数据失败，请重试或者检查网络！");
                });
    }

    /**
     * Resets to the signed-out state: with both keys gone, every gated click handler sends the
     * user to login, and the views show the default avatar and the login label.
     */
    private void emptyData()
    {
        PreferenceUtil.remove("login");
        PreferenceUtil.remove("user_id");
        user_name.setText("");
        toolbar_user_avatar.setImageResource(R.drawable.my_user_default_img);
        btn_Logout.setText("登录");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void loadData()
    {
            // A missing "login" key counts as signed out.
            boolean loginkey = PreferenceUtil.getBoolean("login", false);
            if (loginkey) {
                showData();
            } else{
               emptyData();
            }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Requests 31 (login from this fragment) and 51 (user details) accept result 30 or 50.
        // Request 70, the code used by the shop's login callback, accepts only 30 and then also
        // reloads the shop page. The profile is fetched only if the login flag is now set.
        switch (requestCode)
        {
            case 31:
            case 51:
                if (resultCode == 30 || resultCode == 50) {
                    boolean loginFlag = PreferenceUtil.getBoolean("login", false);
                    if (loginFlag) {
                        showData();
                    }
                }
                break;
            case 70:
                if (resultCode == 30) {
                    boolean loginFlag = PreferenceUtil.getBoolean("login", false);
                    if (loginFlag) {
                        showData();
                        refreshShop();
                    }
                }
                break;
        }
    }



    @OnClick(R.id.toolbar_user_avatar)
    public void onClickToolbar(View view) {

        // When signed in, opens the detail screen with the cached profile under request 51;
        // otherwise clears both keys and opens login under request 31.
        boolean loginkey = PreferenceUtil.getBoolean("login", false);
        if (loginkey) {
            UserDetailActivity.launch(this, currentUser,51);
        }else{
            // Removing both keys also clears a user_id left behind while the flag is false.
            PreferenceUtil.remove("login");
            PreferenceUtil.remove("user_id");
            LoginActivity.launch(this,31);
        }
    }

    @OnClick(R.id.layout_my_act)
    public void onClickAct(View v)
    {
        // This handler checks only the flag, while the shop and list handlers also reject the
        // default user id.
        boolean loginkey = PreferenceUtil.getBoolean("login", false);
        if (loginkey) {
            MyActActivity.launch(getActivity());
        }else{
            PreferenceUtil.remove("login");
            PreferenceUtil.remove("user_id");
            LoginActivity.launch(this,31);
        }
    }

    @OnClick(R.id.btn_Logout)
    public void onClickLogout(View v)
    {
        // When signed in, logout is local only: emptyData clears the keys and resets the views,
        // and no request is sent. When signed out, the same button opens login.
        boolean loginkey = PreferenceUtil.getBoolean("login", false);
        if (loginkey) {
            emptyData();
        }else{
            PreferenceUtil.remove("login");
            PreferenceUtil.remove("user_id");
            LoginActivity.launch(this,31);
        }
    }


    @OnClick(R.id.layout_my_shop)
    public void onClickShop(View v)
    {
        final boolean loginkey = PreferenceUtil.getBoolean("login", false);
        userID = PreferenceUtil.getString("user_id", "00000000-0000-0000-0000-000000000000");
        // The shop needs both the login flag and a stored id other than the fallback.
        if (loginkey && !userID.equals("00000000-0000-0000-0000-000000000000")) {
            // No page URL is sent here; refreshShop sends the page saved at login instead.
            RetrofitHelper.getMyAPI().GetLoginUrl(userID, null)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(loginUrl ->
                    {
                        if (loginUrl !=null && loginUrl.getUrl() !=null && !loginUrl.getUrl().equals("")) {
                            Intent intent = new Intent();
                            // CreditActivity receives nav and title colours and the signed-in URL
                            // as extras.
                            intent.setClass(getActivity(), CreditActivity.class);
                            intent.putExtra("navColor", "#24a0de");
                            intent.putExtra("titleColor", "#ffffff");
                            intent.putExtra("url", loginUrl.getUrl());
                            startActivity(intent);
                            // The listener is a static field on CreditActivity, set after
                            // startActivity. It captures this fragment, which handles the share
                            // and login callbacks.
                            CreditActivity.creditsListener = new CreditActivity.CreditsListener() {
                                @Override
                                public void onShareClick(WebView webView, String shareUrl, String shareThumbnail, String shareTitle, String shareSubtitle) {
                                    ShareUtils.shareContent(getActivity(), shareTitle, shareUrl, shareThumbnail);
                                }

                                @Override
                                public void onLoginClick(WebView webView, String currentUrl) {
                                    // Saves the WebView and its page, signs out locally, and
                                    // starts login from the activity with request 70, the code
                                    // onActivityResult matches to call refreshShop.
                                    tmpUrl = currentUrl;
                                    currenWebView = webView;
                                    PreferenceUtil.remove("login");
                                    PreferenceUtil.remove("user_id");
                                    LoginActivity.launch(getActivity(),70);

                                }

                                @Override
                                public void onCopyCode(WebView webView, String code) {
                                    //复制券码
                                    new AlertDialog.Builder(webView.getContext())
                                            .setTitle("复制券码")
                                            .setMessage("已复制，券码为：" + code)
                                            .setPositiveButton("是",null)
                                            .setNegativeButton("否", null)
                                            .show();
                                }

                                @Override
                                public void onLocalRefresh(WebView mWebView, String credits) {

                                }

                            };
                        }

                    }, throwable  ->
                    {
                        ToastUtil.ShortToast("获取数据失败，请重试或者检查网络！");
                    });

        }
        else
        {
            PreferenceUtil.remove("login");
            PreferenceUtil.remove("user_id");
            LoginActivity.launch(this,31);
        }
    }

    @OnClick(R.id.layout_my_setting)
    public void onClickSetting(View v)
    {
        // Settings opens without any login check.
        MySettingActivity.launch(getActivity());
    }

    @OnClick(R.id.layout_my_collection)
    public void onClickCollection(View v)
    {

        boolean loginkey = PreferenceUtil.getBoolean("login", false);
        userID = PreferenceUtil.getString("user_id", "00000000-0000-0000-0000-000000000000");
        // Uses the same gate as the shop: the flag must be set and the stored id must differ from
        // the fallback, otherwise both keys are cleared and login opens under request 31.
        if (loginkey && !userID.equals("00000000-0000-0000-0000-000000000000"))
        {
            MyCollectionActivity.launch(getActivity());
        }
        else
        {
            PreferenceUtil.remove("login");
            PreferenceUtil.remove("user_id");
            LoginActivity.launch(this,31);
        }
    }

    @OnClick(R.id.layout_my_paike)
    public void onClickMyPaike(View v)
    {

        boolean loginkey = PreferenceUtil.getBoolean("login", false);
        userID = PreferenceUtil.getString("user_id", "00000000-0000-0000-0000-000000000000");
        // Same gate as onClickCollection.
        if (loginkey && !userID.equals("00000000-0000-0000-0000-000000000000"))
        {
            MyPaikeActivity.launch(getActivity());
        }
        else
        {
            PreferenceUtil.remove("login");
            PreferenceUtil.remove("user_id");
            LoginActivity.launch(this,31);
        }
    }

    @OnClick(R.id.layout_my_broke)
    public void onClickMyBroke(View v)
    {

        boolean loginkey = PreferenceUtil.getBoolean("login", false);
        userID = PreferenceUtil.getString("user_id", "00000000-0000-0000-0000-000000000000");
        // Same gate as onClickCollection.
        if (loginkey && !userID.equals("00000000-0000-0000-0000-000000000000"))
        {
            MyBrokeActivity.launch(getActivity());
        }
        else
        {
            PreferenceUtil.remove("login");
            PreferenceUtil.remove("user_id");
            LoginActivity.launch(this,31);
        }
    }

    @OnClick(R.id.layout_my_interaction)
    public void onClickInteraction(View v)
    {

        boolean loginkey = PreferenceUtil.getBoolean("login", false);
        userID = PreferenceUtil.getString("user_id", "00000000-0000-0000-0000-000000000000");
        // Same gate as onClickCollection.
        if (loginkey && !userID.equals("00000000-0000-0000-0000-000000000000"))
        {
            MyInteractionActivity.launch(getActivity());
        }
        else
        {
            PreferenceUtil.remove("login");
            PreferenceUtil.remove("user_id");
            LoginActivity.launch(this,31);
        }
    }



}
