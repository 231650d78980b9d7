package com.galmera.kunshan.network.api;

import com.galmera.kunshan.entity.weather.BaiduWeatherInfo;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * baidu 天气预报接口
 */

public interface BaiDuWeatherService {
    //get请求 获取天气
    @GET("weather")
    Observable<BaiduWeatherInfo> getWeatherByCityName(@QueryMap Map<String, String> option);
}
