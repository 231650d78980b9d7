/*
 * Runs a site-wide search of one kind (news, video or question) set by the launching intent, and
 * shows pages of results in a pull-to-refresh list. initViews reads the query and kind, starts the
 * loading animation and makes the first request through RefreshData. RefreshData cancels any
 * running request, then calls the matching search service with the query and an item offset held
 * in startPage. Each answer fills the list for that kind and its adapter, then hides the animation
 * or shows a failure image. New queries from the button or keyboard, and pulls on the list, all go
 * back through RefreshData.
 */
package com.galmera.kunshan.module.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.galmera.kunshan.R;
import com.galmera.kunshan.adapter.news.XinWenBaseAdapter;
import com.galmera.kunshan.adapter.news.XinWen_adapter;
import com.galmera.kunshan.adapter.tax.QuestionBaseAdapter;
import com.galmera.kunshan.adapter.video.VideoListAdapter;
import com.galmera.kunshan.base.RxBaseActivity;
import com.galmera.kunshan.entity.news.NewsInfo;
import com.galmera.kunshan.entity.tax.TaxInfo;
import com.galmera.kunshan.entity.tax.TaxQuestionInfo;
import com.galmera.kunshan.entity.video.VideoCommentDetailInfo;
import com.galmera.kunshan.module.common.TaxBrowserActivity;
import com.galmera.kunshan.module.common.TaxMDPlayerDetailsActivity;
import com.galmera.kunshan.module.tax.QuestionDetailActivity;
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.network.api.TaxService;
import com.galmera.kunshan.utils.DateUtil;
import com.galmera.kunshan.utils.KeyBoardUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 总站搜索
 */
public class TotalStationSearchActivity extends RxBaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    /**
     * Intent extra key for the search kind; launch writes it and initViews reads it, with 0 as the
     * default when it is absent.
     */
    private static final String SEARCH_TYPE = "searchType";
    /**
     * These codes pick the service call in RefreshData, the adapter, and the detail screen opened
     * in onItemClick; any other value matches none of them.
     */
    public static final int SEARCHTYPE_NEWS = 1;//新闻
    public static final int SEARCHTYPE_VIDEO = 2;//媒体
    public static final int SEARCHTYPE_QUESTION = 3;//问答

    @BindView(R.id.search_layout)
    LinearLayout mSearchLayout;
    @BindView(R.id.search_edit)
    EditText mSearchEdit;//搜索内容输入框
    @BindView(R.id.search_img)
    ImageView mSearchBtn;//搜索按钮
    @BindView(R.id.iv_search_loading)
    ImageView mLoadingView;
    @BindView(R.id.iv_search_data_list)
    PullToRefreshListView mPullToRefreshListView;
    @BindView(R.id.search_text_clear)
    ImageView mSearchTextClear;//清除内容按钮

    /**
     * Each kind keeps its own result list, but only the list matching SearchType is filled, since
     * SearchType is set once from the intent.
     */
    private List<NewsInfo.BeanData> newsList = new ArrayList<>();
    private List<VideoCommentDetailInfo.BeanData> videoList = new ArrayList<>();
    private List<TaxInfo.BeanData.BeanDataQuestionInfo.Body> questionList = new ArrayList<>();
    private AnimationDrawable mAnimationDrawable;
    /**
     * Holds the current search request so RefreshData can cancel it before starting another.
     */
    private Subscription mSearchSubscription;


    /**
     * Query text sent to the service; each new search replaces it with the trimmed text from the
     * edit box.
     */
    private String content;
    private int SearchType;
    /**
     * Offset of the next page, counted in items: a first answer of 10 items moves it from 0 to 10,
     * the next pull-up asks from 10, and an empty answer leaves it unchanged.
     */
    private int startPage = 0;
    private XinWenBaseAdapter mXinWenBaseAdapter;
    private VideoListAdapter mVideoListAdapter;
    private QuestionBaseAdapter questionBaseAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent !=null){
            content = intent.getStringExtra("extra_content");
            // With no search-type extra, SearchType stays 0, no case in RefreshData matches, no
            // request is made and the loading animation keeps running.
            SearchType = intent.getIntExtra(SEARCH_TYPE,0);
        }
        // The animation resource is set first so getDrawable below can read it back as an
        // AnimationDrawable, which showSearchAnim and the stop calls use.
        mLoadingView.setImageResource(R.drawable.anim_search_loading);
        // BOTH lets the list be pulled down to reload from the start and pulled up to fetch the
        // next page.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.setOnRefreshListener(this);
        mPullToRefreshListView.setOnItemClickListener(this);
        mAnimationDrawable = (AnimationDrawable) mLoadingView.getDrawable();
        //搜索
        showSearchAnim();
        mSearchEdit.clearFocus();
        // The query is put in the box before setUpEditText subscribes, so the first text-change
        // emission sets the clear button's visibility from it.
        mSearchEdit.setText(content);
        // The first request is made before the button and keyboard handlers are wired.
        RefreshData(true);
        search();
        setUpEditText();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is skipped and each later position maps to index position - 1 in the result
        // list, because the pull-to-refresh list puts its header row first.
        if (position > 0) {
            switch (SearchType) {
                case SEARCHTYPE_NEWS:
                    // News items are routed by their model code: plain, multi-image and text items
                    // open the browser with the item's ID, live items open the player with the
                    // whole item, and other codes open nothing.
                    switch (newsList.get(position - 1).getItem().getModel()) {
                        case XinWen_adapter.TYPE_putong:
                        case XinWen_adapter.TYPE_duotu:
                        case XinWen_adapter.TYPE_wenzi:
                            TaxBrowserActivity.launch(this, newsList.get(position - 1).getItem().getID());
                            break;
                        case XinWen_adapter.TYPE_zhibo:
                            TaxMDPlayerDetailsActivity.launch(this, newsList.get(position - 1));
                            break;
                    }
                    break;
                case SEARCHTYPE_VIDEO:
                    TaxMDPlayerDetailsActivity.launch(this, videoList.get(position - 1), false);
                    break;
                case SEARCHTYPE_QUESTION:
                    QuestionDetailActivity.launch(this, questionList.get(position - 1).getID());
                    break;
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        Log.e("TAG","onPullDownToRefresh");
        startPage = 0;
        // Each pull sets the refresh header's "last updated" label to the current time.
        String label = DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        RefreshData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        Log.e("TAG","onPullUpToRefresh");
        String label = DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // false keeps the current results and appends the next page, starting at startPage.
        RefreshData(false);
    }

    private void RefreshData(boolean isfresh) {
        // A fresh search starts again from offset 0.
        if (isfresh) startPage = 0;
        // A request still running belongs to an older search or page, so its answer is dropped.
        if (mSearchSubscription != null) mSearchSubscription.unsubscribe();
        TaxService service = RetrofitHelper.getTaxAPI();
        switch (SearchType) {
            case SEARCHTYPE_NEWS:
                 // The request runs on the io scheduler and its result is handled on the main
                 // thread. bindToLifecycle ties the request to the activity's lifecycle. isfresh
                 // decides whether the answer replaces newsList or is appended to it.
                 mSearchSubscription = service.searchNewsInfo(content,startPage)
                     .compose(this.<NewsInfo>bindToLifecycle())
                     .map(NewsInfo::getAaData)
                     .subscribeOn(Schedulers.io())
                     .observeOn(AndroidSchedulers.mainThread())
                     .subscribe(resultBeans ->{
                         if (isfresh) {
                             newsList.clear();
                             newsList.addAll(resultBeans);
                         } else
                             newsList.addAll(resultBeans);
                         // Only a non-empty page moves the offset, so a pull-up that got nothing
                         // asks for the same offset next time.
                         if (resultBeans.size() > 0)
                             startPage = startPage + resultBeans.size();

                         getNewsShowData();
                         // Only an empty whole result shows the failure image; an empty further
                         // page just ends the pull.
                         if (newsList.isEmpty())
                             setEmptyLayout();
                         else finishTask();
                     },throwable -> {
                         // Any failure, on a first search or on a further page, puts the failure
                         // image over the list area.
                         setEmptyLayout();
                     });
                break;
            case SEARCHTYPE_VIDEO:
                // Same flow as the news branch, using the video search and videoList.
                mSearchSubscription = service.searchVideoInfo(content,startPage)
                    .compose(this.<VideoCommentDetailInfo>bindToLifecycle())
                    .map(VideoCommentDetailInfo::getAaData)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resultBeans -> {
                        if (isfresh) {
                            videoList.clear();
                            videoList.addAll(resultBeans);
                        } else
                            videoList.addAll(resultBeans);
                        if (resultBeans.size() > 0)
                            startPage = startPage + resultBeans.size();
                        getVideoShowData();
                        if (videoList.isEmpty())
                            setEmptyLayout();
                        else finishTask();
                    }, throwable -> {
                        setEmptyLayout();
                    });
                break;
            case SEARCHTYPE_QUESTION:
                // Same flow again, using the question search and questionList.
                mSearchSubscription = service.searchQuestionList(content,startPage)
                    .compose(this.<TaxQuestionInfo>bindToLifecycle())
                    .map(TaxQuestionInfo::getAaData)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resultBeans -> {
                        if (isfresh) {
                            questionList.clear();
                            questionList.addAll(resultBeans);
                        } else
                            questionList.addAll(resultBeans);
                        if (resultBeans.size() > 0)
                            startPage = startPage + resultBeans.size();
                        getQuestionShowData();
                        if (questionList.isEmpty())
                            setEmptyLayout();
                        else finishTask();
                    }, throwable -> {
                        setEmptyLayout();
                    });
                break;
        }
    }

    private void setUpEditText() {
        // Shows the clear button while the box has text and hides it when the box is empty.
        RxTextView.textChanges(mSearchEdit)
                .compose(this.<CharSequence>bindToLifecycle())
                .map(CharSequence::toString)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (!TextUtils.isEmpty(s))
                        mSearchTextClear.setVisibility(View.VISIBLE);
                    else mSearchTextClear.setVisibility(View.GONE);
                });

        RxView.clicks(mSearchTextClear)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> mSearchEdit.setText(""));
        // Only the keyboard's search action with non-blank text starts a search; the trimmed text
        // becomes the new query and results reload from offset 0.
        RxTextView.editorActions(mSearchEdit)
                .filter(integer -> !TextUtils.isEmpty(mSearchEdit.getText().toString().trim()))
                .filter(integer -> integer == EditorInfo.IME_ACTION_SEARCH)
                .flatMap(new Func1<Integer, Observable<String>>() {
                    @Override
                    public Observable<String> call(Integer integer) {
                        return Observable.just(mSearchEdit.getText().toString().trim());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    //关闭软键盘
                    KeyBoardUtil.closeKeybord(mSearchEdit, TotalStationSearchActivity.this);
                    //显示搜索动画
                    showSearchAnim();
                    content = s;
                    RefreshData(true);
                });
    }

    private void search() {
        RxView.clicks(mSearchBtn)
                .throttleFirst(2, TimeUnit.SECONDS)
                .map(aVoid -> mSearchEdit.getText().toString().trim())
                .filter(s -> !TextUtils.isEmpty(s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    //关闭软键盘
                    KeyBoardUtil.closeKeybord(mSearchEdit, TotalStationSearchActivity.this);
                    //显示搜索动画
                    showSearchAnim();
                    content = s;
                    RefreshData(true);
                });
    }

    /**
     * 显示新闻数据
     */
    private void getNewsShowData() {
        // The adapter is created and attached on the first answer; later answers hand it the same
        // list and ask it to redraw. onRefreshComplete ends the pull animation in both cases.
        if (mXinWenBaseAdapter == null) {
            mXinWenBaseAdapter = new XinWenBaseAdapter(this, newsList);
            mPullToRefreshListView.setAdapter(mXinWenBaseAdapter);
        } else {
            mXinWenBaseAdapter.setmNewsList(newsList);
            mXinWenBaseAdapter.notifyDataSetChanged();
        }
        mPullToRefreshListView.onRefreshComplete();
    }

    /**
     * 显示视频数据
     */
    private void getVideoShowData() {
        // Works like getNewsShowData, for video results.
        if (mVideoListAdapter == null) {
            mVideoListAdapter = new VideoListAdapter(this, videoList);
            mPullToRefreshListView.setAdapter(mVideoListAdapter);
        } else {
            mVideoListAdapter.setmVideoList(videoList);
            mVideoListAdapter.notifyDataSetChanged();
        }
        mPullToRefreshListView.onRefreshComplete();
    }

    /**
     * 显示问答数据
     */
    private void getQuestionShowData() {
        // Works like getNewsShowData, for question results.
        if (questionBaseAdapter == null) {
            questionBaseAdapter = new QuestionBaseAdapter(this, questionList);
            mPullToRefreshListView.setAdapter(questionBaseAdapter);
        } else {
            questionBaseAdapter.setmQuestionList(questionList);
            questionBaseAdapter.notifyDataSetChanged();
        }
        mPullToRefreshListView.onRefreshComplete();
    }

    @Override
    public void finishTask() {
        hideSearchAnim();
    }
    /**
     * 显示搜索动画
     */
    private void showSearchAnim() {
        // Hides the result layout and shows the animation; setImageDrawable puts the animation
        // back in case setEmptyLayout replaced it with the failure image.
        mLoadingView.setVisibility(View.VISIBLE);
        mSearchLayout.setVisibility(View.GONE);
        mLoadingView.setImageDrawable(mAnimationDrawable);
        mAnimationDrawable.start();
    }

    /**
     * 隐藏搜索动画
     */
    private void hideSearchAnim() {
        mLoadingView.setVisibility(View.GONE);
        mSearchLayout.setVisibility(View.VISIBLE);
        // The back action may have released the animation before a late answer arrives.
        if (mAnimationDrawable != null) {
            mAnimationDrawable.stop();
        }
    }

    /**
     * The loading image is replaced here until the next search puts the animation back.
     */
    public void setEmptyLayout() {
        // The result layout is hidden here, so results already loaded are no longer shown either.
        mLoadingView.setVisibility(View.VISIBLE);
        mSearchLayout.setVisibility(View.GONE);
        mLoadingView.setImageResource(R.drawable.search_failed);
    }

    @OnClick(R.id.back_btn)
    void OnBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The animation is stopped and released only while it is running; hideSearchAnim and
        // onDestroy check for null because of this.
        if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
            mAnimationDrawable.stop();
            mAnimationDrawable = null;
        }
        super.onBackPressed();
    }

    /**
     * Starts the search screen with the query and one of the SEARCHTYPE_ codes as extras, under
     * the same keys initViews reads.
     */
    public static void launch(Activity activity, String content, int searchType) {
        Intent mIntent = new Intent(activity, TotalStationSearchActivity.class);
        mIntent.putExtra("extra_content", content);
        mIntent.putExtra(SEARCH_TYPE,searchType);
        activity.startActivity(mIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the animation when the activity is destroyed; the null check covers the case
        // where the back action already released it.
        if (mAnimationDrawable != null) {
            mAnimationDrawable.stop();
            mAnimationDrawable = null;
        }
    }
}
