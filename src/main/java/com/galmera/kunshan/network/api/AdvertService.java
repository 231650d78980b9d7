/*
 * Declares one Retrofit GET call that returns the advert entity as an RxJava Observable.
 */
package com.galmera.kunshan.network.api;

import com.galmera.kunshan.entity.advert.AdvertInfo;

import retrofit2.http.GET;

import rx.Observable;

public interface AdvertService {
    //3 获取广告对象
    @GET("TBS_Advert_Ashx.ashx?action=3")
    public Observable<AdvertInfo> getAdvertInfo();
}
