package com.galmera.kunshan.module.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.galmera.kunshan.AppTest;
import com.galmera.kunshan.R;
import com.galmera.kunshan.module.common.BrowserNoToolBarActivity;
import com.galmera.kunshan.module.common.LoginActivity;
import com.galmera.kunshan.module.common.MainActivity;
import com.galmera.kunshan.module.shiting.ShitingFragment;
import com.galmera.kunshan.module.shiting.ShitingListActivity;
import com.galmera.kunshan.stub.CmsServer;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The 发现 tab's tiles (and the 拍客 tab button), and the votes list. */
public class FindTest extends AppTest {
    static final String USER = "22222222-2222-2222-2222-222222222222";

    static Intent next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static String tile(MainActivity main, int id) {
        tap(main.findViewById(id));
        return next(main).getComponent().getClassName();
    }

    @Test
    public void eachTileReachesItsScreen() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        tap(main.findViewById(R.id.rb_find));
        assertEquals(ActActivity.class.getName(), tile(main, R.id.layout_find_act));
        assertEquals(VoteActivity.class.getName(), tile(main, R.id.layout_find_vote));
        assertEquals(LoginActivity.class.getName(), tile(main, R.id.layout_find_paike));
        assertEquals(LoginActivity.class.getName(), tile(main, R.id.rb_paike));
        tap(main.findViewById(R.id.layout_find_game));
        assertEquals("游戏中心", next(main).getStringExtra("title"));

        // logged out, 爆料 asks for login first and opens after it
        tap(main.findViewById(R.id.layout_find_report));
        Intent login = next(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        logIn(USER);
        shadowOf(main).receiveResult(login, 30, null);
        assertEquals(ReportActivity.class.getName(), next(main).getComponent().getClassName());

        assertEquals(ReportActivity.class.getName(), tile(main, R.id.layout_find_report));
        assertEquals(MediaRecorderActivity.class.getName(), tile(main, R.id.layout_find_paike));
        assertEquals(MediaRecorderActivity.class.getName(), tile(main, R.id.rb_paike));
    }

    @Test
    public void voteRowOpensItsPageWithTheUserOrAsksForLogin() {
        VoteActivity votes = Robolectric.setupActivity(VoteActivity.class);
        ListView list = votes.mVoteListView.getRefreshableView();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 3);
        list.performItemClick(null, 1, 1);
        assertEquals(LoginActivity.class.getName(), next(votes).getComponent().getClassName());

        logIn(USER);
        list.performItemClick(null, 1, 1);
        Intent page = next(votes);
        assertEquals(BrowserNoToolBarActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("最美昆山人评选", page.getStringExtra("title"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cms_host)
                + "Vote/vote1.html?userID=" + USER, page.getStringExtra("url"));
    }

    /** A failed load ends the pull on the votes list and on the 视听 grid. */
    @Test
    public void aFailedLoadEndsThePullOfVotesAndVideos() {
        VoteActivity votes = Robolectric.setupActivity(VoteActivity.class);
        waitFor(() -> votes.mVoteListView.getRefreshableView().getAdapter() != null);
        CmsServer.fail("TBS_Vote_Ashx?5");
        votes.mVoteListView.setRefreshing(false);
        votes.onPullUpToRefresh(votes.mVoteListView);
        waitFor(() -> "获取数据失败，请重试或者检查网络！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(votes.mVoteListView.isRefreshing());

        ShitingListActivity shiting = Robolectric.buildActivity(ShitingListActivity.class).setup().get();
        ViewPager pager = (ViewPager) shiting.findViewById(R.id.view_pager);
        waitFor(() -> pager.getAdapter() != null);
        ShitingFragment page = (ShitingFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        waitFor(() -> page.getView() != null);
        PullToRefreshGridView grid = (PullToRefreshGridView) page.getView().findViewById(R.id.shiting_lv);
        waitFor(() -> grid.getRefreshableView().getAdapter() != null);
        CmsServer.fail("TBS_Video_Ashx?6");
        grid.setRefreshing(false);
        page.onPullDownToRefresh(grid);
        waitFor(() -> !grid.isRefreshing());
        assertEquals(10, grid.getRefreshableView().getAdapter().getCount());
    }
}
