/*
 * Builds a tabbed pager in which each title in the given array gets one pre-built page, chosen by
 * the exact title text. The pager reads pages, page count and tab labels from two parallel arrays
 * filled by IniFragments. The constructor runs IniFragments, so both arrays exist before the pager
 * asks for anything. An empty title array yields zero pages.
 */
package com.galmera.kunshan.adapter.my;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galmera.kunshan.module.my.MyActFragment;
import com.galmera.kunshan.module.my.MyNewsFragment;
import com.galmera.kunshan.module.my.MyTaxQuestionFragment;
import com.galmera.kunshan.module.my.MyVideoFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CollectionPagerAdapter extends FragmentStatePagerAdapter {
    private String[] TITLES;
    private List<String> titlesList = new ArrayList<>();
    /**
     * Has the same length and order as TITLES, and index i holds the page for title i.
     */
    private Fragment[] fragments;

    public CollectionPagerAdapter(FragmentManager fm, Context context, String[] titlesInfo) {
        super(fm);

        IniFragments(titlesInfo);
    }

    // 初始化Fragment
    public void IniFragments(String[] titlesInfo) {
        // Arrays.asList wraps the same array that TITLES points to, so the list and the array have
        // the same length.
        titlesList = Arrays.asList(titlesInfo);
        TITLES = titlesInfo;
        fragments = new Fragment[TITLES.length];

        for (int i = 0; i < titlesList.size(); i++) {
            // Titles are matched by their exact text. A null title makes the string switch throw a
            // NullPointerException.
            switch (titlesList.get(i)) {
                case "资讯":
                    fragments[i] = MyNewsFragment.newInstance();
                    break;
                case "视频":
                    fragments[i] = MyVideoFragment.newInstance();
                    break;
                case "提问":
                    fragments[i] = MyTaxQuestionFragment.newInstance();
                    break;
                case "活动":
                    fragments[i] = MyActFragment.newInstance();
                    break;
                // These two titles, like any title that matches no case, get a bare empty Fragment
                // as their page.
                case "消息":
                    fragments[i] = new Fragment();
                    break;
                case "投票":
                    fragments[i] = new Fragment();
                    break;
                default:
                    fragments[i] = new Fragment();
                    break;
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the instance built in IniFragments instead of creating a new one.
        return fragments[position];
    }

    @Override
    public int getCount() {
        // This equals TITLES.length, because both arrays are sized from the same titles.
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
