/*
 * Builds one question page per category for a view pager. IniFragments turns each entry's code
 * name into a tab title and its code value into a TaxQuestionFragment, in list order, and getItem,
 * getCount and getPageTitle read only those two arrays. getItemPosition returns POSITION_NONE so
 * all pages are rebuilt after notifyDataSetChanged, and saveState returns null while restoreState
 * does nothing, so no page state outlives the pager.
 */
package com.galmera.kunshan.adapter.tax;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galmera.kunshan.entity.shiting.ShitingTitleInfo;
import com.galmera.kunshan.module.tax.TaxQuestionFragment;

import java.util.ArrayList;
import java.util.List;

public class TaxQuestionListAdapter extends FragmentStatePagerAdapter {

    private List<ShitingTitleInfo> titlesList = new ArrayList<ShitingTitleInfo>();
    private String TITLES[];
    private Fragment fragments[];


    public TaxQuestionListAdapter(FragmentManager fm, Context context, List<ShitingTitleInfo> titlesInfoList) {
        super(fm);
        IniFragments(titlesInfoList);
    }

    /**
     * Calling this again replaces both arrays; the pager shows the new pages only after
     * notifyDataSetChanged.
     */
    public void IniFragments(List<ShitingTitleInfo> titlesInfoList) {
        this.titlesList = titlesInfoList;

        List<String> arrTitles = new ArrayList<>();
        for(ShitingTitleInfo item : titlesList){
            arrTitles.add(item.getCodeName());
        }

        // Three entries give three titles and three fragments, with index i of each array tied to
        // entry i.
        TITLES = arrTitles.toArray( new String[titlesList.size()]);
        fragments = new Fragment[TITLES.length];

        for (int position = 0; position < titlesList.size(); position++) {
            fragments[position] = TaxQuestionFragment.newInstance(titlesList.get(position).getCodeValue());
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
