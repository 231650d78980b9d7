package com.galmera.kunshan.network.api;

import com.galmera.kunshan.entity.video.ResultInfo;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * Uploads with files: a 拍客 short video (parts "PhotoName" for the screenshot, "VideoName" for the
 * video) and a 爆料 report (any number of "PhotoName" parts).
 */
public interface UploadService {
    //上传拍客视频
    @Multipart
    @POST("TBS_ProCamera_Ashx.ashx?action=3")
    Observable<ResultInfo> upLoadFilesPaike(@Part("rTitle") RequestBody title, @Part("rCompendium") RequestBody desc, @Part("rUserID") RequestBody userid, @Part List<MultipartBody.Part> files);

    //上传爆料
    @Multipart
    @POST("TBS_Broke_Ashx.ashx?action=3")
    Observable<ResultInfo> upLoadFilesBroke(@Part("rTitle") RequestBody title, @Part("rContent") RequestBody desc, @Part("rName") RequestBody name, @Part("rPhone") RequestBody phone, @Part("rUserID") RequestBody userid, @Part List<MultipartBody.Part> files);
}
