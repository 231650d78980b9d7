package com.galmera.kunshan.network.api;

import com.galmera.kunshan.entity.weather.EtouchWeatherInfo;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * etouch 天气预报接口
 */

public interface EtouchService {

    //get请求 获取天气
    @GET("weather_mini")
    Observable<EtouchWeatherInfo> getWeatherByCityName(@Query("citykey") String citykey);


}
