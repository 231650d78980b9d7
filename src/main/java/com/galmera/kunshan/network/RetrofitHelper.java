package com.galmera.kunshan.network;

import com.galmera.kunshan.GalmeraApp;
import com.galmera.kunshan.R;
import com.galmera.kunshan.network.api.AdvertService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. Every base URL comes from the one setting R.string.cms_host: the
 * CMS handlers live under "<cms_host>Service/", the weather service at "<cms_host>".
 */
public class RetrofitHelper {

    private static OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    public static AdvertService getAdvertAPI() {
        return createApi(AdvertService.class, getCmsBaseUrl());
    }

    private static String getHost() {
        return GalmeraApp.getInstance().getString(R.string.cms_host);
    }

    private static String getCmsBaseUrl() {
        return getHost() + "Service/";
    }

    private static <T> T createApi(Class<T> clazz, String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(clazz);
    }
}
