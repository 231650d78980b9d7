/*
 * Retrofit endpoints for a user's Paike records: a paged listing ten per request by record offset,
 * and deletion by ID, both returned as Observables.
 */
package com.galmera.kunshan.network.api;

import com.galmera.kunshan.entity.paike.PaikeInfo;
import com.galmera.kunshan.entity.video.ResultInfo;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface PaikeService {
    //分页查询对象
    @GET("TBS_ProCamera_Ashx.ashx?action=4&iDisplayLength=10")
    Observable<PaikeInfo> getPaikeInfo(@Query("rCreatedByID")String userId,@Query("iDisplayStart")int startRecord);

    //	删除对象
    @GET("TBS_ProCamera_Ashx.ashx?action=5")
    Observable<ResultInfo> deletePaikeInfo(@Query("rID")String paikeID);
}
