/*
 * Vote list screen that pages through the find API's vote items in a pull-to-refresh list and
 * opens a chosen item's page in BrowserNoToolBarActivity. initViews() enables both pull directions
 * and loads the first batch. Pulling down resets startPage to 0 and replaces voteList; pulling up
 * appends the next batch. startPage is an item offset, not a page number: each non-empty response
 * advances it by its size. voteList is shared with the adapter, which getshowdata() creates once
 * and afterwards refreshes. Both success and failure stop the refresh indicator.
 */
package com.galmera.kunshan.module.find;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galmera.kunshan.R;
import com.galmera.kunshan.adapter.find.VoteListAdapter;
import com.galmera.kunshan.base.RxBaseActivity;
import com.galmera.kunshan.entity.vote.VoteInfo;
import com.galmera.kunshan.module.common.BrowserNoToolBarActivity;
import com.galmera.kunshan.module.common.LoginActivity;
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.utils.DateUtil;
import com.galmera.kunshan.utils.PreferenceUtil;
import com.galmera.kunshan.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class VoteActivity extends RxBaseActivity
        implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mTootTitle;

    @BindView(R.id.vote_list)
    PullToRefreshListView mVoteListView;
    /**
     * Offset of the next item to request, equal to the number of items loaded since the last
     * reset; for example, two responses of 10 items make it 20.
     */
    private int startPage=0;

    private VoteListAdapter mVoteListAdapter;
    private List<VoteInfo.BeanData> voteList=new ArrayList<>();

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Position 0 is skipped and position - 1 indexes voteList because the pull-to-refresh list
        // counts a header row before the data; tapping position 3 opens voteList.get(2).
        if (position > 0) {
            boolean isLogin = PreferenceUtil.getBoolean("login", false);
            if (isLogin) {
                String user_id = PreferenceUtil.getString("user_id", "00000000-0000-0000-0000-000000000000");
                // A logged-in user whose stored id still equals the default gets no response to
                // the tap.
                if (!user_id.equals("00000000-0000-0000-0000-000000000000")) {
                    // The user id is appended with "?", so this assumes the item's URL carries no
                    // query string of its own.
                    BrowserNoToolBarActivity.launch(this, voteList.get(position - 1).getActUrl()+"?userID="+user_id, voteList.get(position - 1).getTitle());
                }
            } else {
                LoginActivity.launch(this);
            }
        }

    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, VoteActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        Log.e("TAG","onPullDownToRefresh");
        // Resetting before the request makes it fetch from offset 0; the success handler then
        // clears the list because isfresh is true.
        startPage = 0;
        String label = DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        // 显示最后更新的时间
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        RefreshData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        Log.e("TAG","onPullUpToRefresh");
        String label = DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        // 显示最后更新的时间
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Uses the current startPage, so a pull-up after the last batch requests the same offset
        // again and appends whatever comes back.
        RefreshData(false);
    }

    @Override
    public void initToolBar() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.action_button_back_pressed_light);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
            }
        });
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vote_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        // BOTH lets the list fire both onPullDownToRefresh and onPullUpToRefresh.
        mVoteListView.setMode(PullToRefreshBase.Mode.BOTH);

        // The first load starts before the listeners are attached; its result arrives later on the
        // main thread.
        RefreshData(true);

        mVoteListView.setOnRefreshListener(this);
        mVoteListView.setOnItemClickListener(this);
    }

    private void RefreshData(boolean isfresh) {

        RetrofitHelper.getFindAPI().getVoteInfo(startPage)
                .compose(this.<VoteInfo>bindToLifecycle())
                .map(new Func1<VoteInfo, List<VoteInfo.BeanData>>() {
                    @Override
                    public List<VoteInfo.BeanData> call(VoteInfo newsData) {
                        return newsData.getAaData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(voteDetails -> {
                    if(isfresh){
                        voteList.clear();
                        // Clearing and refilling the same list object keeps the adapter's
                        // reference to voteList valid.
                        if(voteDetails!=null) voteList.addAll(voteDetails);
                        getshowdata();
                    }else{
                        if(voteDetails!=null) voteList.addAll(voteDetails);
                        getshowdata();
                    }
                    // A null or empty response leaves the offset unchanged, so the next pull-up
                    // asks for the same items again.
                    if(voteDetails!=null && voteDetails.size()>0){
                        startPage+=voteDetails.size();
                    }
                    finishTask();
                }, throwable -> {
                    // On failure voteList and startPage stay as they were; only the refresh
                    // indicator is stopped.
                    ToastUtil.ShortToast("获取数据失败，请重试或者检查网络！");
                    mVoteListView.onRefreshComplete();
                });
    }

    private void getshowdata() {
        // The first call creates and attaches the adapter; later calls hand it the same voteList
        // and ask it to redraw.
        if (mVoteListAdapter == null) {
            mVoteListAdapter = new VoteListAdapter(this,voteList);
            mVoteListView.setAdapter(mVoteListAdapter);
        } else {
            mVoteListAdapter.setmVoteList(voteList);
            mVoteListAdapter.notifyDataSetChanged();
        }
        mVoteListView.onRefreshComplete();
    }

}
