/*
 * Pages one ShitingFragment per title entry, using each entry's code name as the tab title and its
 * code value to create the fragment. IniFragments fills both arrays from the same list, so
 * position i maps to the same entry for title and page.
 */
package com.galmera.kunshan.adapter.shiting;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galmera.kunshan.entity.shiting.ShitingTitleInfo;
import com.galmera.kunshan.module.shiting.ShitingFragment;

import java.util.ArrayList;
import java.util.List;

public class ShitingListAdapter extends FragmentStatePagerAdapter {
  // Tab Titles
  private String[] TITLES;
  private List<ShitingTitleInfo> titlesList = new ArrayList<>();
  private Fragment[] fragments;

  public ShitingListAdapter(FragmentManager fm, Context context,
                            List<ShitingTitleInfo> titlesInfoList) {
    super(fm);
    IniFragments(titlesInfoList);
  }

  public void IniFragments(List<ShitingTitleInfo> titlesInfoList) {
    titlesList = titlesInfoList;
    List<String> arrTitles = new ArrayList<String>();
    for(ShitingTitleInfo item : titlesList) {
      arrTitles.add(item.getCodeName());
    }
    // For three entries, TITLES and fragments both get length 3, getCount returns 3, and positions
    // 0 to 2 are valid.
    TITLES = arrTitles.toArray(new String[titlesList.size()]);
    fragments = new Fragment[TITLES.length];
    for(int i = 0; i < titlesList.size(); i ++) {
      fragments[i] = ShitingFragment.newInstance(titlesList.get(i).getCodeValue());
    }
  }

  @Override
  public Fragment getItem(int position) {
    // Returns the instance built up front instead of creating a new one on each call.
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

  /**
   * Because restoreState does nothing and saveState returns null, no page state is kept across a
   * save and restore of the pager.
   */
  @Override
  public void restoreState(Parcelable arg0, ClassLoader arg1) {
  }

  @Override
  public Parcelable saveState() {
    return null;
  }
  
  @Override
  public int getItemPosition(Object object) {
	return POSITION_NONE;//数据刷新时重建所有页面
  }
}
