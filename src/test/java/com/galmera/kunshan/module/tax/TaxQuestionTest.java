/*
 * Tests the tax question section under Robolectric. It covers the category pager of
 * TaxQuestionActivity, a category's list paged 10 at a time, and a tapped question opening
 * QuestionDetailActivity with its title, description and replies. It also checks that a failed
 * pull-to-refresh leaves the rows in place. The asking flow goes from the quiz button to login,
 * then through QuizActivity's checks for an empty title and a missing category, a category chosen
 * in the picker dialog, and the server's message for a blank title. It ends with the new question
 * in the user's list in MyInteractionActivity. tapRow and rows are also used by TaxSectionsTest.
 */
package com.galmera.kunshan.module.tax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.galmera.kunshan.AppTest;
import com.galmera.kunshan.R;
import com.galmera.kunshan.adapter.tax.TaxQuestionListAdapter;
import com.galmera.kunshan.entity.tax.TaxInfo;
import com.galmera.kunshan.module.common.LoginActivity;
import com.galmera.kunshan.module.my.MyInteractionActivity;
import com.galmera.kunshan.stub.CmsServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TaxQuestionTest extends AppTest {
    /**
     * TaxSectionsTest logs in with the same id.
     */
    private static final String USER = "11111111-1111-1111-1111-111111111111";

    /**
     * Returns only after the pager has an adapter, so callers can read pages straight away.
     */
    private static TaxQuestionActivity openHost() {
        TaxQuestionActivity host = Robolectric.buildActivity(TaxQuestionActivity.class).setup().get();
        waitFor(() -> host.mViewPager.getAdapter() != null);
        return host;
    }

    /** Clicks row i of a pull-to-refresh list the way a tap does (the row view carries its holder). */
    static void tapRow(ListView list, int i) {
        // Adapter positions count header rows first, so data row i sits at i plus the header
        // count. For example, one header puts row 0 at position 1.
        int pos = i + list.getHeaderViewsCount();
        // With no recycled view, getView builds a fresh row bound to that position's data, and
        // performItemClick hands it to the list's listener.
        View row = list.getAdapter().getView(pos, null, list);
        list.performItemClick(row, pos, pos);
    }

    static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void questionsOfACategoryOpenTheQuestionWithItsReplies() {
        TaxQuestionActivity host = openHost();
        TaxQuestionListAdapter pages = (TaxQuestionListAdapter) host.mViewPager.getAdapter();
        assertEquals(3, pages.getCount());
        assertEquals("个人所得税", pages.getPageTitle(0));
        TaxQuestionFragment page = (TaxQuestionFragment) pages.getItem(0);
        // Both the list field and its adapter are awaited, since the fragment's view may not exist
        // yet when the pager returns it.
        waitFor(() -> page.mQuestionLV != null && page.mQuestionLV.getRefreshableView().getAdapter() != null);
        ListView list = page.mQuestionLV.getRefreshableView();
        // 10 at a time: the category's 11th question comes with the pull up
        assertEquals(10, rows(list));
        // Called directly instead of by a drag gesture; the page is expected to add the 11th row.
        page.onPullUpToRefresh(page.mQuestionLV);
        waitFor(() -> rows(list) == 11);

        tapRow(list, 0);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen is built from the started intent itself, so it receives exactly the
        // extras the row tap put there.
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, next).setup().get();
        waitFor(() -> detail.tax_question_recyclerView.getAdapter() != null);
        assertEquals("工资薪金如何计税", detail.quesiton_title.getText().toString());
        assertEquals("请问工资薪金如何计税？", detail.question_desc.getText().toString());
        // The question is expected to have 2 replies in the list.
        assertEquals(2, detail.tax_question_recyclerView.getAdapter().getItemCount());
    }

    /** A failed pull keeps the rows and ends the refresh. */
    @Test
    public void aFailedPullKeepsTheRowsAndEndsTheRefresh() {
        TaxQuestionFragment page = (TaxQuestionFragment) ((TaxQuestionListAdapter) openHost().mViewPager.getAdapter()).getItem(0);
        waitFor(() -> page.mQuestionLV != null && page.mQuestionLV.getRefreshableView().getAdapter() != null);
        // Only the request under this key is made to fail, so the page's first load has already
        // succeeded with 10 rows.
        CmsServer.fail("TBS_Tax_Comment_Ashx?4");
        // setRefreshing(false) enters the refreshing state without scrolling to the header. The
        // later wait on isRefreshing turning false then shows that the failure path ended it.
        page.mQuestionLV.setRefreshing(false);
        page.onPullDownToRefresh(page.mQuestionLV);
        waitFor(() -> !page.mQuestionLV.isRefreshing());
        assertEquals(10, rows(page.mQuestionLV.getRefreshableView()));
    }

    @Test
    public void askingNeedsLoginATitleAndACategoryThenTheQuestionIsTheUsers() {
        TaxQuestionActivity host = openHost();
        // Logged out, the quiz button opens LoginActivity instead of QuizActivity.
        tap(host.mQuiz);
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        logIn(USER);
        tap(host.mQuiz);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(QuizActivity.class.getName(), next.getComponent().getClassName());
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, next).setup().get();
        // The picker is awaited before btn_Options is tapped, because that tap shows it.
        waitFor(() -> quiz.pvOptions != null);

        quiz.quiz_desc.setText("跨年度的发票如何处理？");
        tap(quiz.btn_report);
        // The title is checked before the category, so the category message appears only once a
        // title is set.
        assertEquals("标题不可为空", ShadowToast.getTextOfLatestToast());
        quiz.quiz_title.setText("跨年发票");
        tap(quiz.btn_report);
        assertEquals("请选择一个类别", ShadowToast.getTextOfLatestToast());

        tap(quiz.btn_Options);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        // Dialog position 2 is the third category, 发票问题, and choosing it writes the label onto the
        // button.
        assertEquals("发票问题", quiz.btn_Options.getText().toString());
        // a blank title passes the screen's check; the server's message is shown
        quiz.quiz_title.setText("  ");
        // Only an empty title is refused on screen; a title of spaces reaches the server, and its
        // reply text is shown as a toast.
        tap(quiz.btn_report);
        waitFor(() -> "请填写问题".equals(ShadowToast.getTextOfLatestToast()));

        quiz.quiz_title.setText("跨年发票");
        tap(quiz.btn_report);
        // A successful question finishes the quiz screen, then shows the review toast.
        waitFor(quiz::isFinishing);
        assertEquals("提问成功，请耐心等待审核！", ShadowToast.getTextOfLatestToast());
        // the user's 提问 list (我的互动) shows it
        MyInteractionActivity mine = Robolectric.buildActivity(MyInteractionActivity.class).setup().get();
        // getView is read right after setup, so the first page's fragment must already have its
        // view.
        Fragment asked = ((FragmentStatePagerAdapter) ((ViewPager) mine.findViewById(R.id.view_pager)).getAdapter()).getItem(0);
        ListView list = ((PullToRefreshListView) asked.getView().findViewById(R.id.xinwen_toutiao_lv)).getRefreshableView();
        waitFor(() -> list.getAdapter() != null && rows(list) > 0);
        // Titles are joined with ';' so contains matches a whole title. The joined text also
        // serves as the failure message.
        String titles = "";
        for (int i = 0; i < rows(list); i++) {
            titles += ((TaxInfo.BeanData.BeanDataQuestionInfo.Body) list.getAdapter().getItem(list.getHeaderViewsCount() + i)).getCommentTitle() + ";";
        }
        assertTrue(titles, titles.contains("跨年发票;"));
    }
}
