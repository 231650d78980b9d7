package com.galmera.kunshan.module.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.galmera.kunshan.AppTest;
import com.galmera.kunshan.R;
import com.galmera.kunshan.adapter.act.ActListAdapter;
import com.galmera.kunshan.entity.act.ActInfo;
import com.galmera.kunshan.module.common.LoginActivity;
import com.galmera.kunshan.module.my.MyActActivity;
import com.galmera.kunshan.network.RetrofitHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** 活动: the list, an activity's detail, signing up and collecting it. */
public class ActTest extends AppTest {
    static final String USER = "22222222-2222-2222-2222-222222222222";

    /** Lists the activities and opens the detail of the card in row. */
    static ActDetailActivity openDetail(int row) {
        ActActivity list = Robolectric.setupActivity(ActActivity.class);
        ListView listView = list.find_act_lv.getRefreshableView();
        waitFor(() -> listView.getAdapter() != null);
        ActListAdapter adapter = (ActListAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
        assertEquals(4, adapter.getCount());
        tap(adapter.getView(row, null, listView).findViewById(R.id.card_view));
        Intent detail = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(ActDetailActivity.class, detail).setup().get();
    }

    static String nextScreen(ActDetailActivity detail) {
        return shadowOf(detail).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void cardShowsTheDetailAndLoggedOutActionsAskForLogin() {
        ActDetailActivity detail = openDetail(2);
        assertEquals("阳澄湖半程马拉松", detail.act_detail_title.getText().toString());
        assertEquals("活动地点: 阳澄湖", detail.act_detail_address.getText().toString());
        assertEquals("咨询热线: 0512-50000002", detail.act_detail_hotline.getText().toString());
        assertEquals("活动时间: 2025-04-01 至 2025-04-02", detail.act_detail_time.getText().toString());

        tap(detail.btn_sign_up);
        assertEquals(LoginActivity.class.getName(), nextScreen(detail));
        shadowOf(detail).clickMenuItem(R.id.menu_act_collect);
        assertEquals(LoginActivity.class.getName(), nextScreen(detail));
    }

    @Test
    public void signUpOpensOnlyOpenActivitiesAndCollectSavesTheInterest() {
        logIn(USER);
        ActDetailActivity closed = openDetail(2);
        tap(closed.btn_sign_up);
        waitFor(() -> "活动已结束".equals(ShadowToast.getTextOfLatestToast()));

        ActDetailActivity open = openDetail(0);
        tap(open.btn_sign_up);
        waitFor(() -> shadowOf(open).peekNextStartedActivity() != null);
        Intent signUp = shadowOf(open).getNextStartedActivity();
        assertEquals(ActSignUpActivity.class.getName(), signUp.getComponent().getClassName());
        ActSignUpActivity page = Robolectric.buildActivity(ActSignUpActivity.class, signUp).setup().get();
        assertEquals("亭林园赏菊会", page.act_detail_title.getText().toString());

        shadowOf(open).clickMenuItem(R.id.menu_act_collect);
        waitFor(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
        List<ActInfo.BeanData> collected = RetrofitHelper.getFindAPI().getActInterest(USER, 0)
                .toBlocking().first().getAaData();
        assertEquals("亭林园赏菊会", collected.get(0).getTitle());
    }

    @Test
    public void confirmSignUpStoresItOnceAndMyActivitiesListsIt() {
        logIn("33333333-3333-3333-3333-333333333333");
        ActDetailActivity detail = openDetail(1);
        tap(detail.btn_sign_up);
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent signUp = shadowOf(detail).getNextStartedActivity();
        ActSignUpActivity page = Robolectric.buildActivity(ActSignUpActivity.class, signUp).setup().get();
        tap(page.findViewById(R.id.btn_sign_up));
        waitFor(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(page.isFinishing());

        MyActActivity mine = Robolectric.setupActivity(MyActActivity.class);
        ListView list = ((PullToRefreshListView) mine.findViewById(R.id.find_act_lv)).getRefreshableView();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
        assertEquals("周庄古镇摄影赛", ((ActInfo.BeanData) list.getItemAtPosition(list.getHeaderViewsCount())).getTitle());

        ActSignUpActivity again = Robolectric.buildActivity(ActSignUpActivity.class, signUp).setup().get();
        tap(again.findViewById(R.id.btn_sign_up));
        waitFor(() -> "您已报名该活动".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }
}
