package com.galmera.kunshan.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * Base of the app's fragments: inflates getLayoutResId, binds the views with ButterKnife, then
 * calls finishCreateView. Subclasses set isPrepared once their views are ready and call lazyLoad,
 * which runs loadData only while the fragment is prepared and visible to the user; becoming
 * visible later (a pager page being selected) runs it too.
 */
public abstract class RxLazyFragment extends RxFragment {

    protected boolean isPrepared;

    private Unbinder bind;

    @LayoutRes
    public abstract int getLayoutResId();

    public abstract void finishCreateView(Bundle state);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        // This binds to the inflated view, so the fields are set before finishCreateView runs.
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        finishCreateView(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound fields are null after this. isPrepared is not reset.
        bind.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can arrive before the views exist. lazyLoad then returns because isPrepared is
        // false, so a subclass calls lazyLoad itself once prepared.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    protected void lazyLoad() {
        // Nothing guards against repeats, so each call that passes runs loadData again, for
        // example on every selection of the page.
        if (!isPrepared || !getUserVisibleHint()) {
            return;
        }
        loadData();
    }

    protected void loadData() {
    }

    protected void finishTask() {
    }

    public Context getApplicationContext() {
        // This is null while the fragment is not attached to an activity.
        return getActivity() == null ? null : getActivity().getApplicationContext();
    }
}
