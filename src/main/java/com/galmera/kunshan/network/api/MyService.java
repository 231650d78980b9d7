/*
 * Single Retrofit GET that sends a user ID and a redirect target and returns a LoginUrl entity as
 * an Observable.
 */
package com.galmera.kunshan.network.api;

import com.galmera.kunshan.entity.shop.LoginUrl;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface MyService {

    //	获取登录链接
    @GET("Duiba_Ashx.ashx?action=1")
    Observable<LoginUrl> GetLoginUrl(@Query("uid") String userId, @Query("redirect") String redirect);
}
