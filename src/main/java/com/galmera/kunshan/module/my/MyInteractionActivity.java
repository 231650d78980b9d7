/*
 * Looks up the toolbar, tabs and pager by id itself and gives the pager a CollectionPagerAdapter
 * built from the three titles. Tabs and pager are linked both ways: picking a tab moves the pager,
 * and swiping the pager marks the matching tab. launch opens the screen with a slide from the
 * right, and the back arrow closes it with the opposite slide.
 */
package com.galmera.kunshan.module.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galmera.kunshan.R;
import com.galmera.kunshan.adapter.my.CollectionPagerAdapter;
import com.galmera.kunshan.base.RxBaseActivity;

/**
 * 我的互动: the user's tax questions plus the message and vote pages, under segment tabs kept in
 * step with the pager, as in MyCollectionActivity.
 */
public class MyInteractionActivity extends RxBaseActivity {

    private Toolbar mToolbar;
    private SegmentTabLayout mSlidingTab;
    private ViewPager mViewPager;
    /**
     * The same array sets the tab labels and is passed to the pager adapter, so tab positions and
     * page positions line up. Adding or removing a title changes both.
     */
    private String[] mTitles = {"提问", "消息", "投票"};

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MyInteractionActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public int getLayoutId() {
        // Shares activity_mycollection, so that layout must hold toolbar, sliding_tabs and
        // view_pager views of the types cast below.
        return R.layout.activity_mycollection;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mSlidingTab = (SegmentTabLayout) findViewById(R.id.sliding_tabs);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mViewPager.setAdapter(new CollectionPagerAdapter(getSupportFragmentManager(), getApplicationContext(), mTitles));
        // With the limit equal to the title count (3), a page kept alive can be up to three
        // positions away. Every page therefore stays alive once created, and switching tabs never
        // rebuilds one.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mSlidingTab.setTabData(mTitles);
        mSlidingTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // This is the reverse link: a swipe updates the highlighted tab so it matches the page now
        // shown.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mSlidingTab.setCurrentTab(position);
            }
        });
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
}
