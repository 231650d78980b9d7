/*
 * Wires five layouts of the find tab to FindFragment's click handlers without storing any of these
 * views in the fragment. Each view is looked up by id, kept in a private field, and given a
 * debouncing listener that calls the matching method. Only startPaikeActivity receives the clicked
 * view. unbind() clears all five listeners and references, then nulls target, so a second call
 * throws.
 */
package com.galmera.kunshan.module.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmera.kunshan.R;

public class FindFragment_ViewBinding<T extends FindFragment> implements Unbinder {
  protected T target;

  /**
   * These fields exist only so unbind() can detach the listeners; the fragment itself never holds
   * these views.
   */
  private View layoutFindAct;
  private View layoutFindReport;
  private View layoutFindGame;
  private View layoutFindVote;
  private View layoutFindPaike;

  @UiThread
  public FindFragment_ViewBinding(final T target, View source) {

    this.target = target;

    // A single local is reused for every lookup, so each field must be assigned right after its
    // lookup, before the next one overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.layout_find_act, "method 'startActActivity'");
    layoutFindAct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startActActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_find_report, "method 'startReportActivity'");
    layoutFindReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startReportActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_find_game, "method 'startGameActivity'");
    layoutFindGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startGameActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_find_vote, "method 'startVoteActivity'");
    layoutFindVote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startVoteActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_find_paike, "method 'startPaikeActivity'");
    layoutFindPaike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, passed on because startPaikeActivity needs it for
        // MainActivity.beginShooting.
        target.startPaikeActivity(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // No local copy of target is taken because no target fields are cleared here, only this
    // object's own references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Removing each listener releases its captured target, so the layouts stop keeping the
    // fragment reachable.
    layoutFindAct.setOnClickListener(null);
    layoutFindAct = null;
    layoutFindReport.setOnClickListener(null);
    layoutFindReport = null;
    layoutFindGame.setOnClickListener(null);
    layoutFindGame = null;
    layoutFindVote.setOnClickListener(null);
    layoutFindVote = null;
    layoutFindPaike.setOnClickListener(null);
    layoutFindPaike = null;

    this.target = null;
  }
}
