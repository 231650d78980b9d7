/*
 * Runs TotalStationSearchActivity under Robolectric, passing the search text and type as intent
 * extras. It checks the screen once an answer has arrived: the results layout is shown, the
 * loading image is hidden, data rows are counted without list headers and footers, and a tapped
 * row starts the matching detail activity. The cases are question and video searches, an answer
 * held back until after the back press, a search with no result that shows the search_failed
 * image, a new search typed into the edit box, and paging by pull up, including an empty further
 * page.
 */
package com.galmera.kunshan.module.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ListView;

import com.galmera.kunshan.AppTest;
import com.galmera.kunshan.R;
import com.galmera.kunshan.module.common.TaxMDPlayerDetailsActivity;
import com.galmera.kunshan.module.tax.QuestionDetailActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class TotalStationSearchTest extends AppTest {

    /**
     * Each call builds a new activity through setup, so two searches in one test share no activity
     * state.
     */
    private static TotalStationSearchActivity search(String content, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TotalStationSearchActivity.class)
                .putExtra("extra_content", content).putExtra("searchType", type);
        return Robolectric.buildActivity(TotalStationSearchActivity.class, intent).setup().get();
    }

    /**
     * Counts data rows only, because a ListView with headers or footers wraps its adapter and the
     * count includes them. For example, 12 items with one header and one footer give 10.
     */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void searchesQuestionsAndVideosAndOpensTheFoundItem() {
        TotalStationSearchActivity questions = search("发票", TotalStationSearchActivity.SEARCHTYPE_QUESTION);
        // The results layout turning visible marks the answer. The loading image is then gone but
        // is still the animation, not the failure image.
        waitFor(() -> questions.mSearchLayout.getVisibility() == View.VISIBLE);
        ListView list = questions.mPullToRefreshListView.getRefreshableView();
        assertEquals(View.GONE, questions.mLoadingView.getVisibility());
        assertTrue(questions.mLoadingView.getDrawable() instanceof AnimationDrawable);
        int found = rows(list);
        // The position is in the adapter's numbering, headers included, so 1 is the first result
        // when one header comes before it.
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(questions).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), next.getComponent().getClassName());

        TotalStationSearchActivity videos = search("税务讲堂", TotalStationSearchActivity.SEARCHTYPE_VIDEO);
        waitFor(() -> videos.mSearchLayout.getVisibility() == View.VISIBLE);
        // Unlike the question search, the video search is pinned to exactly 4 result rows.
        assertEquals(4, rows(videos.mPullToRefreshListView.getRefreshableView()));
        videos.mPullToRefreshListView.getRefreshableView().performItemClick(null, 1, 1);
        assertEquals(TaxMDPlayerDetailsActivity.class.getName(),
                shadowOf(videos).getNextStartedActivity().getComponent().getClassName());
    }

    /** An answer that arrives after the back press still shows its results, not the failure. */
    @Test
    public void answerAfterBackShowsItsResults() {
        // The pending answers come back as runnables, so the test decides when they arrive: here
        // only after onBackPressed.
        List<Runnable> answer = holdRequests();
        TotalStationSearchActivity questions = search("发票", TotalStationSearchActivity.SEARCHTYPE_QUESTION);
        questions.onBackPressed();
        answer.forEach(Runnable::run);
        waitFor(() -> questions.mSearchLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void noResultShowsSearchFailedAndANewSearchFindsNews() {
        TotalStationSearchActivity news = search("不存在的内容", TotalStationSearchActivity.SEARCHTYPE_NEWS);
        // getCreatedFromResId tells which resource the current drawable came from. This is how the
        // no-match state is recognised.
        waitFor(() -> shadowOf(news.mLoadingView.getDrawable()).getCreatedFromResId() == R.drawable.search_failed);
        assertEquals(View.GONE, news.mSearchLayout.getVisibility());

        // A second search is typed into the same activity rather than opening a new one.
        news.mSearchEdit.setText("税务要闻");
        news.mSearchBtn.performClick();
        waitFor(() -> news.mSearchLayout.getVisibility() == View.VISIBLE);
        // The first page holds 10 rows, and the pull up brings the 11th.
        assertEquals(10, rows(news.mPullToRefreshListView.getRefreshableView()));
        news.onPullUpToRefresh(news.mPullToRefreshListView);
        waitFor(() -> rows(news.mPullToRefreshListView.getRefreshableView()) == 11);

        // An empty further page keeps the 11 results on screen.
        boolean[] answered = {false};
        // The observer flags the adapter's next change. That lets the wait end once the empty page
        // has been handled, even though the row count doesn't move.
        news.mPullToRefreshListView.getRefreshableView().getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                answered[0] = true;
            }
        });
        news.onPullUpToRefresh(news.mPullToRefreshListView);
        waitFor(() -> answered[0]);
        assertEquals(View.VISIBLE, news.mSearchLayout.getVisibility());
        assertEquals(11, rows(news.mPullToRefreshListView.getRefreshableView()));
    }
}
