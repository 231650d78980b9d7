/*
 * Builds one news page per title entry for a view pager. IniFragments maps each entry's type name
 * to a tab title and its ID to a TaxNewsFragment, keeping list order, and getItem, getCount and
 * getPageTitle read only the two arrays it fills, so titles and pages stay in step.
 * getItemPosition returns POSITION_NONE so the pager drops and re-adds every page after
 * notifyDataSetChanged, and saveState returns null so no page state is kept across recreation.
 */
package com.galmera.kunshan.adapter.tax;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galmera.kunshan.entity.news.NewsTitlesInfo;
import com.galmera.kunshan.module.tax.TaxNewsFragment;

import java.util.ArrayList;
import java.util.List;

public class TaxNewsListAdapter extends FragmentStatePagerAdapter
{
    private List<NewsTitlesInfo.DataBean> titlesList = new ArrayList<NewsTitlesInfo.DataBean>();
    private String TITLES[];
    private Fragment fragments[];

    public TaxNewsListAdapter(FragmentManager fm, Context context, List<NewsTitlesInfo.DataBean> titlesInfoList) {
        super(fm);
        IniFragments(titlesInfoList);
    }

    /**
     * Can be called again to replace the pages; the pager only sees the new arrays after
     * notifyDataSetChanged.
     */
    public void IniFragments(List<NewsTitlesInfo.DataBean> titlesInfoList) {
        this.titlesList = titlesInfoList;

        List<String> arrTitles = new ArrayList<>();
        for(NewsTitlesInfo.DataBean item : titlesList){
            arrTitles.add(item.getTypeName());
        }

        // For two entries TITLES has length 2 and two fragments are made, index i of each array
        // matching entry i of the list.
        TITLES = arrTitles.toArray( new String[titlesList.size()]);
        fragments = new Fragment[TITLES.length];

        for (int position = 0; position < titlesList.size(); position++) {
            fragments[position] = TaxNewsFragment.newInstance(titlesList.get(position).getID());
        }
    }

    @Override
    public Fragment getItem(int position) {

        return fragments[position];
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

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }
}
