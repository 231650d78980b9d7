/*
 * Plain data holder for one banner item: a link, a title and an image string, plus a news item and
 * a video item reference. The constructor stores all five arguments as given and checks none of
 * them for null.
 */
package com.galmera.kunshan.widget.banner;

import com.galmera.kunshan.entity.news.NewsCycleInfo;
import com.galmera.kunshan.entity.video.VideoCommentDetailInfo;

public class NewsBannerEntity {

    public String link;
    public String title;
    public String img;
    public NewsCycleInfo itemInfo;
    public VideoCommentDetailInfo.BeanData videoItemInfo;

    public NewsBannerEntity(String link, String title, String img, NewsCycleInfo itemInfo, VideoCommentDetailInfo.BeanData videoItemInfo) {
        this.link = link;
        this.title = title;
        this.img = img;
        this.itemInfo = itemInfo;
        this.videoItemInfo = videoItemInfo;
    }

}
