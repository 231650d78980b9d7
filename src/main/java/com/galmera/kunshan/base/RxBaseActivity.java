package com.galmera.kunshan.base;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * Base of the app's AppCompat screens: sets the layout, binds the views, then initViews and
 * initToolBar in that order.
 */
public abstract class RxBaseActivity extends RxAppCompatActivity {
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding has to follow setContentView so the views exist, and come before initViews so
        // the fields are set.
        bind = ButterKnife.bind(this);
        initViews(savedInstanceState);
        initToolBar();
    }

    public abstract int getLayoutId();

    public abstract void initViews(Bundle savedInstanceState);

    public abstract void initToolBar();

    public void loadData() {
    }

    public void finishTask() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Bound view fields are null from here on.
        bind.unbind();
    }
}
