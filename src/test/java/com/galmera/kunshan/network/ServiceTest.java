package com.galmera.kunshan.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.galmera.kunshan.AppTest;
import com.galmera.kunshan.R;
import com.galmera.kunshan.entity.advert.AdvertInfo;
import com.galmera.kunshan.entity.comment.CommentInfo;
import com.galmera.kunshan.entity.news.NewsCycleInfo;
import com.galmera.kunshan.entity.news.NewsInfo;
import com.galmera.kunshan.entity.news.NewsVideoInfo;
import com.galmera.kunshan.entity.tax.TaxCommentInfo;
import com.galmera.kunshan.entity.tax.TaxInfo;
import com.galmera.kunshan.entity.video.ResultInfo;
import com.galmera.kunshan.entity.video.VideoCommentDetailInfo;
import com.galmera.kunshan.network.api.NewsService;
import com.galmera.kunshan.network.api.TaxService;
import com.galmera.kunshan.network.api.UserInfoService;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;

/** The services through RetrofitHelper against the stand-in server, one family per test. */
public class ServiceTest extends AppTest {
    static final String USER = "11111111-1111-1111-1111-111111111111";
    static final String HOME = "38C60FEA-DFFF-4E02-B123-53B77A996E0C";

    static <T> T get(Observable<T> call) {
        return call.toBlocking().first();
    }

    static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }

    static MultipartBody.Part file(String part, String name, String content) {
        return MultipartBody.Part.createFormData(part, name, RequestBody.create(MediaType.parse("multipart/form-data"), content));
    }

    static String read(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static String host() {
        return RuntimeEnvironment.getApplication().getString(R.string.cms_host);
    }

    @Test
    public void advertComesFromTheRecords() {
        AdvertInfo advert = get(RetrofitHelper.getAdvertAPI().getAdvertInfo());
        assertEquals(1, advert.getType());
        assertEquals(3, advert.getStaySecond());
        assertEquals(host() + "Upload/advert.jpg", advert.getIndexPhoto());
    }

    @Test
    public void newsPagesFiltersAndInterests() {
        NewsService news = RetrofitHelper.getNewsAPI();
        NewsInfo first = get(news.getNewsInfo(HOME, 0));
        assertEquals(13, first.getiTotalRecords());
        assertEquals(10, first.getAaData().size());
        assertEquals(3, get(news.getNewsInfo(HOME, 10)).getAaData().size());
        NewsInfo.BeanData row = first.getAaData().get(1);
        assertEquals(3, row.getItem().getModel());
        assertEquals(3, row.getPhoto().size());
        assertNotNull(row.getPhoto().get(0).getPhotoAddress());
        assertEquals(4, get(news.getNewsInfo("B222524A-5EBF-4F53-834E-6E22227A7239", 0)).getAaData().size());
        String id = row.getItem().getID();
        assertEquals(id, get(news.getNewsInfoSingle(id)).getAaData().get(0).getItem().getID());
        assertTrue(read(row.getItem().getUrl()).contains(row.getItem().getTitle()));

        List<NewsCycleInfo> cycle = get(news.getNewsCycleInfo(HOME));
        assertEquals(2, cycle.size());
        assertEquals(cycle.get(0).getItem().getID(), first.getAaData().get(0).getItem().getID());
        assertNotNull(cycle.get(0).getPhoto().getPhotoAddress());

        assertEquals("false", get(news.checkNewsInterest(id, USER)).getResult());
        assertEquals("true", get(news.saveNewsInterest(id, USER)).getResult());
        assertEquals("true", get(news.checkNewsInterest(id, USER)).getResult());
        assertEquals(id, get(news.getInformationInterest(USER, 0)).getAaData().get(0).getItem().getID());
        assertEquals("true", get(news.checkNewsSupport(USER, id)).getResult());
        assertEquals("已取消点赞", get(news.saveNewsSupport(USER, id)).getMsg());
        assertEquals("false", get(news.checkNewsSupport(USER, id)).getResult());
    }

    @Test
    public void commentsAreSavedAndLikedPerUser() {
        NewsService news = RetrofitHelper.getNewsAPI();
        String target = get(news.getNewsInfo(HOME, 0)).getAaData().get(0).getItem().getID();
        assertEquals("true", get(news.saveCommentInfo(text(USER), text(target), text("新评论"))).getResult());
        assertEquals("false", get(news.saveCommentInfo(text("00000000-0000-0000-0000-000000000000"), text(target), text("x"))).getResult());

        CommentInfo page = get(news.getCommentInfo(USER, target, 0));
        assertEquals(10, page.getAaData().size());
        CommentInfo.BeanData mine = page.getAaData().get(0);
        assertEquals("新评论", mine.getComment());
        assertEquals("张三", mine.getUserName());
        assertEquals("1", mine.getSex());
        assertEquals("0", mine.getSupport());
        assertEquals("0", mine.getIsUserSupport());
        assertEquals(3, get(news.getCommentInfo(USER, target, 10)).getAaData().size());

        assertEquals("已点赞", get(news.saveCommentSupport(USER, mine.getID())).getMsg());
        CommentInfo.BeanData liked = get(news.getCommentInfo(USER, target, 0)).getAaData().get(0);
        assertEquals("1", liked.getSupport());
        assertEquals("1", liked.getIsUserSupport());
        assertEquals("0", get(news.getCommentInfo("22222222-2222-2222-2222-222222222222", target, 0)).getAaData().get(0).getIsUserSupport());
        assertTrue(!"已点赞".equals(get(news.saveCommentSupport(USER, mine.getID())).getMsg()));
        assertEquals("false", get(news.checkCommentSupport(USER, mine.getID())).getResult());
    }

    @Test
    public void videosByClassSectionAndId() {
        List<NewsVideoInfo> sections = get(RetrofitHelper.getNewsVideoAPI().getNewsVideos());
        assertEquals(3, sections.size());
        for (NewsVideoInfo section : sections) {
            assertTrue(section.getList().size() >= 4);
        }
        VideoCommentDetailInfo byClass = get(RetrofitHelper.getNewsVideoAPI().getVideoCommentDetailList("1", 10));
        assertEquals(2, byClass.getAaData().size());
        assertEquals(5, get(RetrofitHelper.getNewsVideoAPI().getVideoCommentDetailList("专题片", 0)).getAaData().size());
        String id = sections.get(2).getList().get(0).getID();
        VideoCommentDetailInfo.BeanData single = get(RetrofitHelper.getNewsVideoAPI().getVideoCommentDetailInfo(id)).getAaData().get(0);
        assertEquals("微电影第1集", single.getTitle());
        assertEquals("true", get(RetrofitHelper.getNewsVideoAPI().saveVIdeoInterest(id, USER)).getResult());
        assertEquals(3, get(RetrofitHelper.getNewsVideoAPI().getVideoInterest(USER, 0)).getAaData().size());
        assertEquals("3", get(RetrofitHelper.getNewsAPI().getVideoInfoRandom("3")).getAaData().get(0).getClassify());
    }

    @Test
    public void activitiesAndVotes() {
        String act = get(RetrofitHelper.getFindAPI().getActInfoList(0)).getAaData().get(3).getID();
        assertEquals("社区读书节", get(RetrofitHelper.getFindAPI().getActInfo(act)).getTitle());
        assertEquals("true", get(RetrofitHelper.getFindAPI().checkAct(act)).getResult());
        assertEquals(2, get(RetrofitHelper.getFindAPI().getActInfoListByUserID(0, USER)).getAaData().size());
        assertEquals("true", get(RetrofitHelper.getFindAPI().saveActInterest(act, USER)).getResult());
        assertEquals(2, get(RetrofitHelper.getFindAPI().getActInterest(USER, 0)).getAaData().size());
        assertEquals(host() + "Vote/vote1.html", get(RetrofitHelper.getFindAPI().getVoteInfo(0)).getAaData().get(0).getActUrl());
    }

    @Test
    public void uploadsListAndDelete() {
        List<MultipartBody.Part> files = Arrays.asList(file("PhotoName", "shot.jpg", "jpeg-bytes"), file("VideoName", "clip.mp4", "mp4-bytes"));
        assertEquals("true", get(RetrofitHelper.getUploadAPI().upLoadFilesPaike(text("标题"), text("描述"), text(USER), files)).getResult());
        String video = get(RetrofitHelper.getPaikeInfoAPI().getPaikeInfo(USER, 0)).getAaData().get(0).getVideoUrl();
        assertEquals("mp4-bytes", read(video));
        assertEquals(4, get(RetrofitHelper.getPaikeInfoAPI().getPaikeInfo(USER, 0)).getAaData().size());
        assertEquals("true", get(RetrofitHelper.getUploadAPI().upLoadFilesBroke(text("爆料"), text("内容"), text("张三"), text("138"), text(USER),
                Collections.singletonList(file("PhotoName", "a.jpg", "a")))).getResult());
        assertEquals(5, get(RetrofitHelper.getBrokeInfoAPI().getBrokeInfo(USER, 0)).getAaData().size());
        String ids = get(RetrofitHelper.getBrokeInfoAPI().getBrokeInfo(USER, 5)).getAaData().get(0).getItem().getID() + ","
                + get(RetrofitHelper.getBrokeInfoAPI().getBrokeInfo(USER, 6)).getAaData().get(0).getItem().getID();
        assertEquals("true", get(RetrofitHelper.getBrokeInfoAPI().deleteBrokeInfo(ids)).getResult());
        assertEquals(0, get(RetrofitHelper.getBrokeInfoAPI().getBrokeInfo(USER, 5)).getAaData().size());
        assertEquals("false", get(RetrofitHelper.getPaikeInfoAPI().deletePaikeInfo("no-such-id")).getResult());
    }

    @Test
    public void taxQuestionsAndSearch() {
        TaxService tax = RetrofitHelper.getTaxAPI();
        assertEquals("true", get(tax.uploadQuestion("新问题", "内容", USER, "发票问题")).getResult());
        List<TaxInfo.BeanData.BeanDataQuestionInfo.Body> invoices = get(tax.getQuestionList("103", 0)).getAaData();
        assertEquals("新问题", invoices.get(0).getCommentTitle());
        assertEquals("0", invoices.get(0).getCommentCount());
        assertEquals(5, get(tax.getQuestionListByUserID(USER, 0)).getAaData().size());
        TaxCommentInfo.BeanData first = get(tax.getSingleQuestionWithReply("00000070-0000-4000-8000-000000000001")).getAaData().get(0);
        assertEquals("张三", first.getItem().getUserName());
        assertEquals(2, first.getReply().size());
        assertEquals(4, get(tax.searchQuestionList("发票", 0)).getAaData().size());
        NewsInfo taxNews = get(tax.getNewsInfo("7A000001-0000-4000-8000-000000000001", 0));
        assertEquals(11, taxNews.getiTotalRecords());
        assertEquals("已点赞", get(tax.saveNewsSupport(USER, taxNews.getAaData().get(0).getItem().getID())).getMsg());
        assertEquals("true", get(tax.checkNewsSupport(USER, taxNews.getAaData().get(0).getItem().getID())).getResult());
        assertEquals(1, get(tax.searchVideoInfo("政策解读第2集", 0)).getAaData().size());
    }

    @Test
    public void usersSignInRegisterAndChangePassword() {
        UserInfoService users = RetrofitHelper.getUserInfoAPI();
        assertEquals(USER, get(users.login(text("张三"), text("123456"))).getMsg());
        assertEquals("false", get(users.login(text("张三"), text("wrong"))).getResult());
        ResultInfo registered = get(users.register(text("赵六"), text("139"), text("z@example.com"), text("pw")));
        assertEquals("false", get(users.register(text("赵六"), text("139"), text("z@example.com"), text("pw"))).getResult());
        assertEquals("赵六", get(users.getUserInfoEx(registered.getMsg())).getUserName());
        assertEquals("true", get(users.changePassword(text(registered.getMsg()), text("pw"), text("pw2"))).getResult());
        assertEquals(registered.getMsg(), get(users.login(text("139"), text("pw2"))).getMsg());
        assertTrue(get(users.getUserInfoEx(USER)).getPhoto().startsWith(host()));
    }

    @Test
    public void weatherCodesAndCreditsMall() {
        assertEquals("低温 2℃", get(RetrofitHelper.getEtouchAPI().getWeatherByCityName("101190404")).getData().getForecast().get(0).getLow());
        assertEquals("个人所得税", get(RetrofitHelper.getShitingAPI().getShitingTitleInfo("TaxCommentType")).get(0).getCodeName());
        assertEquals(11, get(RetrofitHelper.getNewsAPI().getNewsTitles()).size());
        String mall = get(RetrofitHelper.getMyAPI().GetLoginUrl(USER, null)).getUrl();
        assertTrue(read(mall).contains("张三 的积分: 120"));
        assertFalse(mall.contains("redirect"));
    }
}
