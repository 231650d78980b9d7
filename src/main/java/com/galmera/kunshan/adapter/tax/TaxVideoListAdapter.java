/*
 * Supplies a ViewPager with one TaxVideoFragment per title entry, with every fragment built up
 * front when the adapter is created. IniFragments turns the entry list into two arrays of the same
 * length: page titles, taken from each entry's code name, and fragments, built from each entry's
 * code value. getItem, getCount and getPageTitle then read those arrays by position.
 */
package com.galmera.kunshan.adapter.tax;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galmera.kunshan.entity.shiting.ShitingTitleInfo;
import com.galmera.kunshan.module.tax.TaxVideoFragment;

import java.util.ArrayList;
import java.util.List;

public class TaxVideoListAdapter extends FragmentStatePagerAdapter {

    private String[] TITLES;
    private List<ShitingTitleInfo> titlesList = new ArrayList<>();
    private Fragment[] fragments;

    public TaxVideoListAdapter(FragmentManager fm, Context context, List<ShitingTitleInfo> titlesInfoList) {
        super(fm);
        IniFragments(titlesInfoList);
    }

    /**
     * Calling this again replaces both arrays. Because getItemPosition reports POSITION_NONE, a
     * later notifyDataSetChanged makes the pager drop every page and fetch it again, so the old
     * fragments are not kept.
     */
    public void IniFragments(List<ShitingTitleInfo> titlesInfoList) {
        this.titlesList = titlesInfoList;
        List<String> arrTitles = new ArrayList<>();
        for (ShitingTitleInfo item : titlesList) {
            arrTitles.add(item.getCodeName());
        }
        // Both arrays match the list's size, so index i in each refers to the same entry; an empty
        // list gives a pager with zero pages.
        this.TITLES = arrTitles.toArray(new String[titlesList.size()]);
        fragments = new Fragment[TITLES.length];
        for (int i = 0; i < titlesList.size(); ++i) {
            fragments[i] = TaxVideoFragment.newInstance(titlesList.get(i).getCodeValue());
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    /**
     * Returning null keeps no page state across saves, and restoreState below ignores whatever it
     * is passed.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
