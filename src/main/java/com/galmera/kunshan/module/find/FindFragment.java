/*
 * Find tab that only routes clicks: each bound layout opens another screen. The report and
 * shooting entries first check the "login" preference and open LoginActivity instead when it is
 * false. onActivityResult opens ReportActivity when request code 31 returns with result code 30
 * and the login flag is now set.
 */
package com.galmera.kunshan.module.find;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.galmera.kunshan.R;
import com.galmera.kunshan.base.RxLazyFragment;
import com.galmera.kunshan.module.common.BrowserNoToolBarActivity;
import com.galmera.kunshan.module.common.LoginActivity;
import com.galmera.kunshan.module.common.MainActivity;
import com.galmera.kunshan.utils.PreferenceUtil;

public class FindFragment extends RxLazyFragment {
  public static FindFragment newInstance() {
    return new FindFragment();
  }
  
  @Override
  public int getLayoutResId() {
    return R.layout.fragment_find;
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void finishCreateView(Bundle state) {
  }
  
  @OnClick(R.id.layout_find_act)
  void startActActivity(){
    ActActivity.launch(getActivity());
  }
  
  @OnClick(R.id.layout_find_report)
  void startReportActivity(){
    // The report screen opens only when the stored login flag is true; a missing flag counts as
    // logged out.
    boolean flag = PreferenceUtil.getBoolean("login",false);
    if (flag) {
      ReportActivity.launch(getActivity());
    } else { 
      LoginActivity.launch(getActivity());
    }
  }
  
  @OnClick(R.id.layout_find_game)
  void startGameActivity(){
    // Loads a fixed URL in BrowserNoToolBarActivity; unlike report and shooting, this entry makes
    // no login check.
    BrowserNoToolBarActivity.launch(getActivity(), "http://www.tvstation.example:8777/Game-new/game.html",
            "\u6e38\u620f\u4e2d\u5fc3");
  }
  
  @OnClick(R.id.layout_find_vote)
  void startVoteActivity(){
    VoteActivity.launch(getActivity());
  }
  
  @OnClick(R.id.layout_find_paike)
  void startPaikeActivity(View v){
    boolean flag = PreferenceUtil.getBoolean("login",false);
    if (flag) {
      // The clicked view is forwarded because MainActivity.beginShooting takes it as an argument.
      MainActivity.beginShooting(getActivity(),v);
    } else {
      LoginActivity.launch(getActivity());
    }
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      // Any other request code, and any result code other than 30 for request 31, is ignored.
      case 31:
        if (resultCode == 30) {
           boolean flag = PreferenceUtil.getBoolean("login",false);
            if (flag) {
               ReportActivity.launch(getActivity());
            }
        }
        break;
    }
  }
}
