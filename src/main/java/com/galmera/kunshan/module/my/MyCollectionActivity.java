/*
 * Shows the user's collections as three tabs: a ViewPager of fragments supplied by
 * CollectionPagerAdapter, under a segmented tab bar. initViews reads the user ID and then builds
 * the pager. The tab bar and pager stay in sync both ways: choosing a tab moves the pager, and
 * swiping the pager selects the matching tab. The toolbar back icon closes the screen with the
 * reverse slide animation.
 */
package com.galmera.kunshan.module.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galmera.kunshan.R;
import com.galmera.kunshan.adapter.my.CollectionPagerAdapter;
import com.galmera.kunshan.base.RxBaseActivity;
import com.galmera.kunshan.utils.PreferenceUtil;

import java.util.ArrayList;

public class MyCollectionActivity extends RxBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.sliding_tabs)
    SegmentTabLayout mSlidingTab;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private CollectionPagerAdapter mCollectionPagerAdapter;
    /**
     * Tab labels. The same array goes to the adapter and to the tab bar, so the page count and tab
     * count always match.
     */
    private String[] mTitles = {"资讯", "视频", "活动"};
    private String userID;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mycollection;
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK before starting, then plays a slide-in-from-right transition.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MyCollectionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        //读取userID
        userID = PreferenceUtil.getString("user_id", "00000000-0000-0000-0000-000000000000");

        //初始化viewpage
        iniViewPage();
    }

    /**
     * On the first call it creates the adapter and attaches it to the pager. Later calls reuse the
     * adapter, rebuild its fragments from mTitles and notify the pager. Here it is called once,
     * from initViews, after the views are bound.
     */
    private void iniViewPage() {
        if (mCollectionPagerAdapter == null) {
            mCollectionPagerAdapter = new CollectionPagerAdapter(getSupportFragmentManager(),
                    getApplicationContext(),
                    mTitles);
            mViewPager.setAdapter(mCollectionPagerAdapter);
            // With three titles, a limit of 4 keeps every page alive once created, so switching
            // tabs does not recreate fragments.
            mViewPager.setOffscreenPageLimit(4);
        } else {
            mCollectionPagerAdapter.IniFragments(mTitles);
            mCollectionPagerAdapter.notifyDataSetChanged();
        }
        mSlidingTab.setTabData(mTitles);
        mSlidingTab.setOnTabSelectListener(new OnTabSelectListener() {
            // Tab position maps directly to page index, since both come from mTitles.
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight on the page reached by swiping. Setting it from
                // onTabSelect's own move is harmless because it reselects the same index.
                mSlidingTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the first tab, "资讯", index 0 of mTitles.
        mViewPager.setCurrentItem(0);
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
        // The title is hidden so only the toolbar's own layout shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
}
