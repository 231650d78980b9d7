/*
 * Base for the tax sections. A subclass supplies getSearchType, which chooses the search category.
 * initViews routes the keyboard's search key to the same handler as the search icon and posts
 * loadData to the pager, so it runs after the views are attached. showPages gives the pager its
 * adapter and links the tab strip to it. initEmptyView shows a snackbar over the pager when
 * loading fails. Asking a question needs the stored login flag; without it the login screen opens
 * instead.
 */
package com.galmera.kunshan.module.tax;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.galmera.kunshan.R;
import com.galmera.kunshan.base.RxBaseActivity;
import com.galmera.kunshan.module.common.LoginActivity;
import com.galmera.kunshan.module.search.TotalStationSearchActivity;
import com.galmera.kunshan.utils.PreferenceUtil;
import com.galmera.kunshan.utils.SnackbarUtil;

/**
 * 税务栏目：工具栏搜索本栏目，下面是分类标签和每个分类的页面
 */
public abstract class TaxListActivity extends RxBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tax_search_edit)
    EditText mSearchEdit;

    @BindView(R.id.tax_quiz)
    TextView mQuiz;

    @BindView(R.id.sliding_tabs)
    SlidingTabLayout mSlidingTab;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * TotalStationSearchActivity的搜索类型：1 新闻，2 视频，3 问答
     */
    public abstract int getSearchType();

    @Override
    public int getLayoutId() {
        return R.layout.activity_tax_list;
    }

    @Override
    public void initToolBar() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.action_button_back_pressed_light);
        mToolbar.setNavigationOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        });
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Only the search action starts a search. Returning false lets the editor's default
        // handling continue afterwards.
        mSearchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onClickSearch();
            }
            return false;
        });
        // Posting delays loadData until the pager's message queue runs, which is after initViews
        // has returned.
        mViewPager.post(() -> loadData());
    }

    /**
     * The adapter must be set before setViewPager, because the tab strip takes its titles from it.
     * A limit equal to the page count keeps every page alive once it has been created.
     */
    public void showPages(PagerAdapter adapter, int count) {
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(count);
        mSlidingTab.setViewPager(mViewPager);
    }

    public void initEmptyView() {
        SnackbarUtil.show(mViewPager, "数据加载失败,请重新加载或者检查网络是否链接");
    }

    @OnClick(R.id.tax_search_img)
    void onClickSearch() {
        String content = mSearchEdit.getText().toString().trim();
        // A blank query does nothing: "  " trims to "", so no search opens.
        if (!TextUtils.isEmpty(content)) {
            TotalStationSearchActivity.launch(this, content, getSearchType());
        }
    }

    @OnClick(R.id.tax_quiz)
    void onClickQuiz() {
        // A false or absent "login" flag sends the user to the login screen instead of the
        // question form.
        if (PreferenceUtil.getBoolean("login", false)) {
            QuizActivity.launch(this);
        } else {
            LoginActivity.launch(this);
        }
    }
}
