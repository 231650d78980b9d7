/*
 * Retrofit endpoints for one user's broke records: a paged list fetched five at a time by record
 * offset, and deletion by record ID, both as Observables.
 */
package com.galmera.kunshan.network.api;

import com.galmera.kunshan.entity.broke.BrokeInfo;
import com.galmera.kunshan.entity.video.ResultInfo;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface BrokeService {

    //爆料列表
    @GET("TBS_Broke_Ashx.ashx?action=5&iDisplayLength=5")
    Observable<BrokeInfo> getBrokeInfo(@Query("rCreatedByID") String userId, @Query("iDisplayStart") int startRecord);

    //删除对象
    @GET("TBS_Broke_Ashx.ashx?action=6")
    Observable<ResultInfo> deleteBrokeInfo(@Query("rID") String brokeID);
}
