package com.galmera.kunshan.network.api;

import com.galmera.kunshan.entity.weather.GaoDeWeatherInfo;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * gaode 天气预报接口
 */

public interface GaoDeService {

    //get请求 获取天气
    @GET("weather/weatherInfo")
    Observable<GaoDeWeatherInfo> getWeatherByCityName(@QueryMap Map<String, String> option);
}
