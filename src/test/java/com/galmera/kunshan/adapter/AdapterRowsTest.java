/*
 * Drives the list adapters directly, with no screen around them. XinWenBaseAdapter rows are
 * checked by the item's Model value. A NewsVideoAdapter slot is checked past the end of a short
 * section. QuestionBaseAdapter's reply icon is checked by CommentCount. VideoCommentPRAdapter's
 * like icon and count are checked against comments fetched through RetrofitHelper. Entities are
 * parsed by Gson from inline JSON, so only the fields each row reads are set.
 */
package com.galmera.kunshan.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galmera.kunshan.AppTest;
import com.galmera.kunshan.R;
import com.galmera.kunshan.adapter.news.NewsVideoAdapter;
import com.galmera.kunshan.adapter.news.XinWenBaseAdapter;
import com.galmera.kunshan.adapter.tax.QuestionBaseAdapter;
import com.galmera.kunshan.adapter.video.VideoCommentPRAdapter;
import com.galmera.kunshan.entity.comment.CommentInfo;
import com.galmera.kunshan.entity.news.NewsInfo;
import com.galmera.kunshan.entity.news.NewsVideoInfo;
import com.galmera.kunshan.entity.tax.TaxInfo;
import com.galmera.kunshan.network.RetrofitHelper;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The adapters pick their row layouts and fill them from entity data. */
public class AdapterRowsTest extends AppTest {

    /**
     * Passed as the parent to every getView and onCreateViewHolder call, so the rows inflate with
     * a parent for their layout params.
     */
    private final FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

    /**
     * A missing id gives null here and a NullPointerException, which is how a row built from the
     * wrong layout fails these tests.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void newsRowLayoutFollowsModel() {
        // The same three photos go on every item, so each model's layout has pictures for all of
        // its image slots.
        String photos = "\"Photo\":[{\"PhotoAddress\":\"http://127.0.0.1/1.jpg\"},{\"PhotoAddress\":\"http://127.0.0.1/2.jpg\"},"
                + "{\"PhotoAddress\":\"http://127.0.0.1/3.jpg\"}]";
        NewsInfo news = new Gson().fromJson("{\"aaData\":["
                + "{\"Item\":{\"Model\":2,\"Title\":\"普通\",\"Compendium\":\"摘要\",\"DRead\":7}," + photos + "},"
                + "{\"Item\":{\"Model\":3,\"Title\":\"多图\",\"DRead\":8}," + photos + "},"
                + "{\"Item\":{\"Model\":4,\"Title\":\"文字\",\"Compendium\":\"正文\",\"DRead\":9}," + photos + "},"
                + "{\"Item\":{\"Model\":5,\"Title\":\"视频\",\"Compendium\":\"视频摘要\",\"DRead\":10}," + photos + "},"
                + "{\"Item\":{\"Model\":6,\"Title\":\"专题\",\"Compendium\":\"专题摘要\"}," + photos + "},"
                + "{\"Item\":{\"Model\":0,\"Title\":\"大图\"}," + photos + "}]}", NewsInfo.class);
        // Positions 0 to 5 follow the JSON order, which is Model 2, 3, 4, 5, 6 and 0.
        XinWenBaseAdapter adapter = new XinWenBaseAdapter(RuntimeEnvironment.getApplication(), news.getAaData());

        // convertView is null on each call, so every position inflates the layout for its own
        // model instead of reusing another model's row.
        View putong = adapter.getView(0, null, parent);
        assertNotNull(putong.findViewById(R.id.toutiaop_imgsrc));
        assertEquals("普通", text(putong, R.id.toutiaop_title));
        assertEquals("7", text(putong, R.id.toutiaop_dread));
        View duotu = adapter.getView(1, null, parent);
        assertNotNull(duotu.findViewById(R.id.toutiaodt_imgsrc3));
        assertEquals("多图", text(duotu, R.id.toutiaodt_title));
        View wenzi = adapter.getView(2, null, parent);
        // Model 4 uses the same title and digest ids as model 2 but has no image view.
        assertNull(wenzi.findViewById(R.id.toutiaop_imgsrc));
        assertEquals("正文", text(wenzi, R.id.toutiaop_digest));
        View video = adapter.getView(3, null, parent);
        assertEquals("视频摘要", text(video, R.id.toutiaovd_digest));
        // The video row's title has a typeface set.
        assertNotNull(((TextView) video.findViewById(R.id.toutiaovd_title)).getTypeface());
        View zhuanti = adapter.getView(4, null, parent);
        assertEquals("专题", text(zhuanti, R.id.toutiaozt_title));
        // a model with no row layout of its own still gets a row
        assertNotNull(adapter.getView(5, null, parent));
    }

    @Test
    public void shortVideoSectionLeavesItsLastSlotsEmpty() {
        NewsVideoInfo[] sections = new Gson().fromJson(
                "[{\"section_title\":\"专题片\",\"list\":[{\"Title\":\"第一集\"},{\"Title\":\"第二集\"}]}]", NewsVideoInfo[].class);
        NewsVideoAdapter adapter = new NewsVideoAdapter(RuntimeEnvironment.getApplication());
        adapter.setLiveInfo(Arrays.asList(sections));
        // The holder made for position 2's view type is bound to position 2 and then to position
        // 3.
        RecyclerView.ViewHolder slot = adapter.onCreateViewHolder(parent, adapter.getItemViewType(2));
        adapter.onBindViewHolder(slot, 2);
        // With two entries in the section, position 2 shows the second one and position 3 has no
        // entry. That empty slot is made INVISIBLE, so it keeps its space instead of collapsing as
        // GONE would.
        assertEquals("第二集", text(slot.itemView, R.id.item_live_title));
        adapter.onBindViewHolder(slot, 3);
        assertEquals(View.INVISIBLE, slot.itemView.getVisibility());
    }

    private static int icon(View row, int id) {
        // Reads the resource id the drawable was created from, so that icons can be compared with
        // R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void questionRowShowsWhetherItWasAnswered() {
        Gson gson = new Gson();
        // CommentCount is a string: "0" gives the unreplied icon and "2" the replied one.
        QuestionBaseAdapter adapter = new QuestionBaseAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(
                gson.fromJson("{\"CommentTitle\":\"个税怎么算\",\"CommentCount\":\"0\"}", TaxInfo.BeanData.BeanDataQuestionInfo.Body.class),
                gson.fromJson("{\"CommentTitle\":\"发票丢了\",\"CommentCount\":\"2\"}", TaxInfo.BeanData.BeanDataQuestionInfo.Body.class)));

        View open = adapter.getView(0, null, parent);
        assertEquals("个税怎么算", text(open, R.id.tax_question_title));
        assertEquals(R.drawable.tax_question_unreply, icon(open, R.id.tax_question_reply_img));
        // The first row is passed back as convertView, so the replied state must also be set on a
        // reused row, not only on a fresh one.
        View answered = adapter.getView(1, open, parent);
        assertEquals("发票丢了", text(answered, R.id.tax_question_title));
        assertEquals(R.drawable.tax_question_reply, icon(answered, R.id.tax_question_reply_img));
    }

    private static final String USER = "11111111-1111-1111-1111-111111111111";
    private static final String ARTICLE = "0000001E-0000-4000-8000-000000000001";

    private static int spotIcon(View row) {
        TextView spot = row.findViewById(R.id.item_comment_spot);
        // Reads the left compound drawable, or 0 when there is none, so a row whose icon has not
        // arrived never equals a drawable id.
        return spot.getCompoundDrawables()[0] == null ? 0 : shadowOf(spot.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    private static CommentInfo.BeanData comment(String id) {
        // Fetches page 0 of the article's comments on every call, so a later call sees counts the
        // server has changed since. The AssertionError carries the id that was not found.
        for (CommentInfo.BeanData c : RetrofitHelper.getNewsAPI().getCommentInfo(USER, ARTICLE, 0).toBlocking().first().getAaData()) {
            if (c.getID().equals(id)) {
                return c;
            }
        }
        throw new AssertionError(id);
    }

    /** A row rebound to another comment before the first comment's like status arrives keeps the second's. */
    @Test
    public void lateLikeStatusIsNotShownOnARowReboundToAnotherComment() {
        logIn(USER);
        VideoCommentPRAdapter adapter = new VideoCommentPRAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(
                comment("000000C0-0000-4000-8000-000000000001"), comment("000000C0-0000-4000-8000-000000000002")));
        // The like-status checks that the binds start are held back here and run below by hand, in
        // reverse order.
        List<Runnable> checks = holdRequests();
        // The row is bound first to the liked comment at position 1, then rebound to the unliked
        // one at position 0.
        View row = adapter.getView(1, null, parent);
        adapter.getView(0, row, parent);
        // Running the second bind's check first and the first bind's check last makes the answer
        // for the liked comment arrive after the rebind. The expected unliked icon shows that this
        // late answer is not applied to the row.
        checks.get(1).run();
        checks.get(0).run();
        // Runs what the checks posted to the main looper, so that any view update is in place
        // before the assert.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.good_small, spotIcon(row));
    }

    @Test
    public void commentRowShowsTheUsersLikeAndALikeRaisesTheCount() {
        logIn(USER);
        CommentInfo.BeanData unliked = comment("000000C0-0000-4000-8000-000000000001");
        CommentInfo.BeanData liked = comment("000000C0-0000-4000-8000-000000000002");
        // A precondition on the server's data: USER has already liked the second comment.
        assertEquals("1", liked.getIsUserSupport());
        VideoCommentPRAdapter adapter = new VideoCommentPRAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(unliked, liked));

        View likedRow = adapter.getView(1, null, parent);
        assertEquals("支持一下(2)", text(likedRow, R.id.item_comment_content));
        waitFor(() -> spotIcon(likedRow) == R.drawable.good_checked_small);
        View row = adapter.getView(0, null, parent);
        // The spot text is the comment's like count, which starts at 0 for the unliked comment.
        assertEquals("0", text(row, R.id.item_comment_spot));
        waitFor(() -> spotIcon(row) == R.drawable.good_small);

        // A tap raises the count to 1 and switches the icon. A fresh fetch then shows that the
        // server stored Support "1" and IsUserSupport "1".
        row.findViewById(R.id.item_comment_spot).performClick();
        waitFor(() -> text(row, R.id.item_comment_spot).equals("1"));
        assertEquals(R.drawable.good_checked_small, spotIcon(row));
        CommentInfo.BeanData stored = comment(unliked.getID());
        assertEquals("1", stored.getSupport());
        assertEquals("1", stored.getIsUserSupport());
    }
}
