package com.galmera.kunshan.network.api;

import com.galmera.kunshan.entity.user.UserInfo;
import com.galmera.kunshan.entity.video.ResultInfo;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Sign-in, registration and the user's profile. The posts are multipart forms; on a successful
 * login or register, msg holds the user's ID.
 */
public interface UserInfoService {
    //	查询用户
    @GET("TBS_User_Ashx.ashx?action=1")
    Observable<UserInfo> getUserInfoEx(@Query("rUserID") String userID);

    //	登录
    @Multipart
    @POST("TBS_User_Ashx.ashx?action=2")
    Observable<ResultInfo> login(@Part("rUserName") RequestBody userName, @Part("rPassword") RequestBody password);

    //	注册
    @Multipart
    @POST("TBS_User_Ashx.ashx?action=3")
    Observable<ResultInfo> register(@Part("rUserName") RequestBody userName, @Part("rMobile") RequestBody mobile, @Part("rEmail") RequestBody email, @Part("rPassword") RequestBody password);

    //	修改密码
    @Multipart
    @POST("TBS_User_Ashx.ashx?action=4")
    Observable<ResultInfo> changePassword(@Part("rUserID") RequestBody userID, @Part("rOldPassword") RequestBody oldPassword, @Part("rNewPassword") RequestBody newPassword);

    //	修改资料; an optional avatar file goes in a part named "PhotoName"
    @Multipart
    @POST("TBS_User_Ashx.ashx?action=5")
    Observable<ResultInfo> updateUserInfo(@Part("rUserID") RequestBody userID, @Part("rUserName") RequestBody userName, @Part("rMobile") RequestBody mobile, @Part("rEmail") RequestBody email, @Part("rQQ") RequestBody qq, @Part List<MultipartBody.Part> files);
}
