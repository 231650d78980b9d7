/*
 * Single Retrofit GET returning a JSON array of Shiting title entities for the given CategoryName
 * query value.
 */
package com.galmera.kunshan.network.api;

import com.galmera.kunshan.entity.shiting.ShitingTitleInfo;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ShitingService {


    //视听类别列表
    @GET("TBS_CodeDic_Ashx.ashx?action=1")
    public Observable<List<ShitingTitleInfo>> getShitingTitleInfo(@Query("CategoryName") String categoryName);
}
