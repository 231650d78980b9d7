/*
 * Hosts the bottom tab bar, the pager of tab pages and a side drawer of tax screens. pages maps
 * each page tab's radio-button ID to its fragment, and checkedId remembers the tab whose page is
 * showing. The radio-group listener either moves the pager to a page or starts another screen and
 * re-checks the remembered tab. onActivityResult completes the 拍客 login flow and forwards other
 * plain request codes to the attached pages.
 */
package com.galmera.kunshan.module.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindDrawable;
import butterknife.BindView;

import com.galmera.kunshan.BroadCastReceiver.NetReceiver;
import com.galmera.kunshan.R;
import com.galmera.kunshan.base.RxBaseActivity;
import com.galmera.kunshan.module.news.NewsPageFragment;
import com.galmera.kunshan.module.shiting.ShitingListActivity;
import com.galmera.kunshan.module.find.FindFragment;
import com.galmera.kunshan.module.my.MyFragment;
import com.galmera.kunshan.module.paike.SendSmallVideoActivity;
import com.galmera.kunshan.module.tax.TaxNewsActivity;
import com.galmera.kunshan.module.tax.TaxQuestionActivity;
import com.galmera.kunshan.module.tax.TaxVideoActivity;
import com.galmera.kunshan.utils.PreferenceUtil;
import com.galmera.kunshan.widget.NoScrollViewPager;
import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;
import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;

/**
 * The main screen: five tab buttons over a pager of the tab pages. 视听 and 拍客 open their own
 * screens and leave the shown page as it was.
 */
public class MainActivity extends RxBaseActivity {
    @BindView(R.id.content_viewpager) NoScrollViewPager contentViewPager;
    @BindView(R.id.content_radiogroup) RadioGroup contentradiogroup;
    @BindView(R.id.rb_zixun) RadioButton rbZiXun;
    @BindView(R.id.rb_video) RadioButton rbVideo;
    @BindView(R.id.rb_paike) RadioButton rbPaike;
    @BindView(R.id.rb_find) RadioButton rbFind;
    @BindView(R.id.rb_my) RadioButton rbMy;
    @BindDrawable(R.drawable.content_xinwen_selector) Drawable drawableZiXun;
    @BindDrawable(R.drawable.content_shiting_selector) Drawable drawableVideo;
    @BindDrawable(R.drawable.content_paike_selector) Drawable drawablePaike;
    @BindDrawable(R.drawable.content_find_selector) Drawable drawableFind;
    @BindDrawable(R.drawable.content_my_selector) Drawable drawableMy;

    //每个标签按钮对应的页面
    private final SparseArray<Fragment> pages = new SparseArray<>();
    /**
     * Always holds a page tab's ID and never rb_video or rb_paike, because those branches return
     * before it is updated.
     */
    private int checkedId = R.id.rb_zixun;
    //拍客按钮的登录请求,登录后回到拍摄
    private static final int REQUEST_PAIKE_LOGIN = 32;
    //网络变化提示,系统不再把这个广播发给清单里注册的接收者
    private final NetReceiver netReceiver = new NetReceiver();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTabDrawable(rbZiXun, drawableZiXun);
        setTabDrawable(rbVideo, drawableVideo);
        setTabDrawable(rbPaike, drawablePaike);
        setTabDrawable(rbFind, drawableFind);
        setTabDrawable(rbMy, drawableMy);
        // SparseArray keeps its keys in ascending order, so pager positions follow the resource ID
        // values rather than the order of these put calls. For that reason positions are looked up
        // with indexOfKey.
        pages.put(R.id.rb_zixun, NewsPageFragment.newInstance());
        pages.put(R.id.rb_find, FindFragment.newInstance());
        pages.put(R.id.rb_my, MyFragment.newInstance());

        contentViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.valueAt(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        // A limit equal to the page count (3) keeps every page alive once it is created, which
        // also keeps it attached for the result forwarding below.
        contentViewPager.setOffscreenPageLimit(pages.size());
        contentradiogroup.setOnCheckedChangeListener((group, id) -> {
            // Re-checking checkedId below fires this listener again, and this early return ends
            // that second call.
            if (id == checkedId) {
                return;
            }
            if (id == R.id.rb_video || id == R.id.rb_paike) {
                if (id == R.id.rb_video) {
                    ShitingListActivity.launch(this);
                } else if (PreferenceUtil.getBoolean("login", false)) {
                    beginShooting(this, rbPaike);
                } else {
                    LoginActivity.launch(this, REQUEST_PAIKE_LOGIN);
                }
                // Restores the previous check so the bar matches the page that is shown. For
                // example, tapping 视听 while on 资讯 opens the list and leaves 资讯 checked.
                group.check(checkedId);
                return;
            }
            checkedId = id;
            int index = pages.indexOfKey(id);
            // A negative index means the ID has no page, and the pager stays where it was.
            if (index >= 0) {
                contentViewPager.setCurrentItem(index, false);
            }
        });
        // checkedId already equals this ID, so the listener returns early. The call only marks the
        // button as checked.
        contentradiogroup.check(checkedId);
        initDrawer();
        registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void setTabDrawable(RadioButton button, Drawable drawable) {
        button.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    @Override
    public void initToolBar() {
    }

    /**
     * Results of activities that the tab pages started through getActivity() reach the pages.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes from a fragment's own startActivityForResult carry the fragment index in the upper
        // 16 bits, and FragmentActivity routes them itself. Skipping them here prevents a second
        // delivery.
        if (requestCode >> 16 != 0) {
            return;
        }
        if (requestCode == REQUEST_PAIKE_LOGIN) {
            // 30 is the code LoginActivity sets on success. A cancelled login (0) does nothing.
            if (resultCode == 30) {
                beginShooting(this, rbPaike);
            }
            return;
        }
        // Only attached pages get the call, because a detached fragment has no activity to act on.
        for (int i = 0; i < pages.size(); i++) {
            if (pages.valueAt(i).isAdded()) {
                pages.valueAt(i).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(netReceiver);
        super.onDestroy();
    }

    /**
     * Opens or closes the drawer of the tax sections (called from the news page's toolbar).
     */
    public void toggleDrawer() {
        // Looked up on every call. The layout must contain drawer_layout with a drawer at the
        // START edge.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            drawer.openDrawer(GravityCompat.START);
        }
    }

    private void initDrawer() {
        // Each item closes the open drawer through toggleDrawer before it starts its screen.
        findViewById(R.id.drawer_tax_news).setOnClickListener(v -> {
            toggleDrawer();
            TaxNewsActivity.launch(this);
        });
        findViewById(R.id.drawer_tax_question).setOnClickListener(v -> {
            toggleDrawer();
            TaxQuestionActivity.launch(this);
        });
        findViewById(R.id.drawer_tax_video).setOnClickListener(v -> {
            toggleDrawer();
            TaxVideoActivity.launch(this);
        });
    }

    /**
     * 拍摄小视频: 录制完成后进入 SendSmallVideoActivity
     */
    public static void beginShooting(Activity activity, View view) {
        // Configures the recorder for 480 by 360 video with recordTimeMax set to 6000 (6 * 1000).
        MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                .smallVideoWidth(480)
                .smallVideoHeight(360)
                .recordTimeMax(6 * 1000)
                .build();
        MediaRecorderActivity.goSmallVideoRecorder(activity, SendSmallVideoActivity.class.getName(), config);
    }
}
