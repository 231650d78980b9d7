/*
 * Builds one news page per category in the given list, using each category's type name as its tab
 * label. One fixed category ID gets the video page. Every other ID gets a news page built with
 * that ID. Page state saving is turned off and every page is reported as changed, so calling
 * IniFragments again and then notifyDataSetChanged rebuilds all pages from the new arrays.
 */
package com.galmera.kunshan.adapter.news;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galmera.kunshan.entity.news.NewsTitlesInfo;
import com.galmera.kunshan.module.news.NewsFragment;
import com.galmera.kunshan.module.news.NewsVideoFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsPagerAdapter extends FragmentStatePagerAdapter {
    private String[] TITLES;
    private List<NewsTitlesInfo.DataBean> titlesList = new ArrayList<>();
    private Fragment[] fragments;

    public NewsPagerAdapter(FragmentManager fm, Context context, List<NewsTitlesInfo.DataBean> titlesInfoList) {
        super(fm);

        IniFragments(titlesInfoList);
    }

    // 初始化Fragment
    public void IniFragments(List<NewsTitlesInfo.DataBean> titlesInfoList) {
        // The list passed in is kept as is, not copied.
        titlesList = titlesInfoList;

        List<String> arr_titles = new ArrayList<>();
        for (NewsTitlesInfo.DataBean item : titlesList) {
            arr_titles.add(item.getTypeName());
        }

        // Titles keep the list order, so tab i, title i and fragment i all refer to the same
        // category.
        TITLES = arr_titles.toArray(new String[titlesList.size()]);
        fragments = new Fragment[TITLES.length];

        for (int i = 0; i < titlesList.size(); i++) {
            // 根据分类ID创建不同的Fragment片段
            switch (titlesList.get(i).getID().toUpperCase()) {
                case "9C0CBD38-8BDB-44A1-B90A-D89EC90C0202":
                    // 视频播放
                    fragments[i] = NewsVideoFragment.newIntance();
                    break;
                default:
                    // Each news page receives its own category ID.
                    fragments[i] = NewsFragment.newInstance(titlesList.get(i).getID());
                    break;
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        // This is the same as fragments.length, because fragments is sized from TITLES.
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    @Override
    public Parcelable saveState() {
        // Returning null means no page state is saved, and the empty restoreState below ignores
        // whatever state it receives.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and re-create every page after notifyDataSetChanged,
        // so a new category list set through IniFragments takes effect.
        return POSITION_NONE;
    }
}
