/*
 * Shows the comments for one item, whose id arrives as the "id" intent extra, in a pull-to-refresh
 * list, and lets a logged-in user post a new one. initViews reads the id before the first load
 * because both requests send it. RefreshData fetches a block of comments on an IO thread and, back
 * on the main thread, either replaces or extends the shared comments list. getshowdata then pushes
 * that list to the adapter and ends the pull indicator. Pulling down restarts from offset zero,
 * pulling up continues from the current count, and the send button posts the edit box text through
 * saveComment or opens LoginActivity.
 */
package com.galmera.kunshan.module.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galmera.kunshan.R;
import com.galmera.kunshan.adapter.video.VideoCommentPRAdapter;
import com.galmera.kunshan.base.RxBaseActivity;
import com.galmera.kunshan.entity.comment.CommentInfo;
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.utils.DateUtil;
import com.galmera.kunshan.utils.JudgeHideFostInput;
import com.galmera.kunshan.utils.PreferenceUtil;
import com.galmera.kunshan.utils.ToastUtil;
import com.galmera.kunshan.widget.ClearableEditText;
import com.galmera.kunshan.widget.CustomEmptyView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CommentActivity extends RxBaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>,
        AdapterView.OnItemClickListener{
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycle)
    PullToRefreshListView mRecyclerView;
    @BindView(R.id.live_comment_edit)
    ClearableEditText live_comment_edit;
    @BindView(R.id.live_comment_send)
    TextView live_comment_send;
    @BindView(R.id.empty_layout)
    CustomEmptyView mCustomEmptyView;

    /**
     * Item id from the launching intent; it stays null if there is no intent or no "id" extra.
     */
    private String aid;
    /**
     * The one list the adapter is given: refreshes clear and refill it, and loads of more append
     * to it.
     */
    private ArrayList<CommentInfo.BeanData> comments = new ArrayList<>();
    private VideoCommentPRAdapter mAdapter;
    private String userID;//用户id
    /**
     * Third argument of getCommentInfo: 0 for a fresh load, or the number of comments held for a
     * load of more.
     */
    private int pageNum = 0;

    public static void launch(Activity activity, String id) {
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", id);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            aid = intent.getStringExtra("id");
        }
        userID = PreferenceUtil.getString("user_id", "00000000-0000-0000-0000-000000000000");
        // BOTH enables pull-down and pull-up, which call onPullDownToRefresh and
        // onPullUpToRefresh.
        mRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        initEmptyView();
        initview();
    }

    private void initEmptyView() {
        mCustomEmptyView.setVisibility(View.VISIBLE);
        mCustomEmptyView.setEmptyImage(R.drawable.img_tips_error_load_error);
        mCustomEmptyView.setEmptyText("努力加载中~(≧▽≦)~啦啦啦.");
        // The list shows this view only while its adapter has no rows, so the loading text covers
        // the first request.
        mRecyclerView.setEmptyView(mCustomEmptyView);

    }

    private void initview() {
        RefreshData(true);
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setOnItemClickListener(this);
    }

    @Override
    public void initToolBar() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.action_button_back_pressed_light);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentActivity.this.finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        Log.e("TAG", "onPullDownToRefresh");
        // The old comments stay on screen until the reply arrives, because RefreshData clears the
        // list only in its success callback.
        pageNum = 0;
        String label = DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        RefreshData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        Log.e("TAG", "onPullUpToRefresh");
        // The next block starts after the comments already shown, so a failed load skips none.
        pageNum = comments.size();
        String label = DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        RefreshData(false);//刷新->数据
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // On a touch down, hides the keyboard when JudgeHideFostInput.isShouldHideInput
            // approves the focused view and event; the event is passed on either way, so the
            // touched view still receives it.
            if (JudgeHideFostInput.isShouldHideInput(v, ev)) {
                JudgeHideFostInput.hideSoftInput(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @OnClick(R.id.live_comment_send)
    public void onClickCommentSend(View v){
        String commentText = live_comment_edit.getText().toString().trim();
        // Because of the trim, text made only of spaces sends nothing and shows no message.
        if (!TextUtils.isEmpty(commentText)) {
            boolean loginFlag = PreferenceUtil.getBoolean("login", false);
            // Re-read at click time so that a login finished after this screen opened is seen.
            userID = PreferenceUtil.getString("user_id", "00000000-0000-0000-0000-000000000000");
            if (loginFlag && !userID.equals("00000000-0000-0000-0000-000000000000")) {
                saveComment(commentText, userID);
                JudgeHideFostInput.hideSoftInput(this, v.getWindowToken());
            } else {
                LoginActivity.launch(this);
            }
        }
    }

    private void saveComment(String commentText, String userID) {
        // The user id, item id and text go as three multipart form bodies, in that order.
        RetrofitHelper.getNewsAPI().saveCommentInfo(
                RequestBody.create(MediaType.parse("multipart/form-data"),userID),
                RequestBody.create(MediaType.parse("multipart/form-data"),aid),
                RequestBody.create(MediaType.parse("multipart/form-data"),commentText))
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultInfo -> {
                    // The result string is trimmed and lower-cased, so " TRUE " counts as success;
                    // the edit box is cleared only then, which leaves failed text in place for
                    // another try.
                    if(resultInfo.getResult().toLowerCase().trim().equals("true")){
                                ToastUtil.ShortToast("评论成功！");
                                live_comment_edit.setText("");
                    }else{
                        ToastUtil.ShortToast("评论失败！");
                    }
                }, throwable -> {
                    ToastUtil.ShortToast("上传数据失败，请稍后重试或者检查网络");

                });
    }


    /**
     * Example: with 20 comments shown, a pull-up sets pageNum to 20 and a reply of 10 gives 30
     * rows; a pull-down then sets pageNum to 0 and its reply replaces all 30.
     */
    protected void RefreshData(final boolean refresh) {
        // Read again on each call; this local shadows the field.
        String userID = PreferenceUtil.getString("user_id", "00000000-0000-0000-0000-000000000000");
        RetrofitHelper.getNewsAPI().getCommentInfo(userID, aid, pageNum)
                .compose(this.bindToLifecycle())
                .map(new Func1<CommentInfo, List<CommentInfo.BeanData>>() {
                    @Override
                    public List<CommentInfo.BeanData> call(CommentInfo commentData) {
                        return  commentData.getAaData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(videoComment -> {
                    if (refresh) {
                        comments.clear();
                        // Only a refresh switches to the no-data text; an empty load of more
                        // leaves the list as it was.
                        if (videoComment == null || videoComment.size() == 0) {
                            mCustomEmptyView.setEmptyText("没有数据~(≧▽≦)~啦啦啦.");
                        }
                    }

                    if (videoComment != null) {
                        comments.addAll(videoComment);
                    }
                    getshowdata(refresh);

                }, throwable -> {
                    mCustomEmptyView.setEmptyText("加载失败~(≧▽≦)~啦啦啦.");
                    // On failure the list keeps its rows, and this call still stops the pull
                    // indicator.
                    mRecyclerView.onRefreshComplete();
                });
    }

    protected void getshowdata(final boolean refresh) {
        // The first result creates the adapter over comments; later results hand back the same
        // list and redraw it.
        if (mAdapter == null) {
            mAdapter = new VideoCommentPRAdapter(this, comments);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setmCommentList(comments);
            mAdapter.notifyDataSetChanged();
        }
        mRecyclerView.onRefreshComplete();

    }
}
