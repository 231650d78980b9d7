/*
 * Hands out Retrofit proxies for the app's service interfaces, which all share one OkHttpClient.
 * Each getter builds a fresh Retrofit with the RxJava call adapter and the Gson converter, so the
 * service methods return rx Observables of Gson-parsed bodies. The base URL is read from the
 * cms_host string resource on every call. EtouchService uses the host itself; every other service
 * uses the host plus "Service/".
 */
package com.galmera.kunshan.network;

import com.galmera.kunshan.GalmeraApp;
import com.galmera.kunshan.R;
import com.galmera.kunshan.network.api.AdvertService;
import com.galmera.kunshan.network.api.BrokeService;
import com.galmera.kunshan.network.api.EtouchService;
import com.galmera.kunshan.network.api.FindService;
import com.galmera.kunshan.network.api.MyService;
import com.galmera.kunshan.network.api.NewsService;
import com.galmera.kunshan.network.api.NewsVideoService;
import com.galmera.kunshan.network.api.PaikeService;
import com.galmera.kunshan.network.api.ShitingService;
import com.galmera.kunshan.network.api.TaxService;
import com.galmera.kunshan.network.api.UploadService;
import com.galmera.kunshan.network.api.UserInfoService;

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

    /**
     * One static client is shared by all services, so they share one connection pool. Connect
     * times out after 10 seconds and read after 20.
     */
    private static OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    public static AdvertService getAdvertAPI() {
        return createApi(AdvertService.class, getCmsBaseUrl());
    }

    public static BrokeService getBrokeInfoAPI() {
        return createApi(BrokeService.class, getCmsBaseUrl());
    }

    /**
     * The only service rooted at the bare host instead of under "Service/".
     */
    public static EtouchService getEtouchAPI() {
        return createApi(EtouchService.class, getHost());
    }

    public static FindService getFindAPI() {
        return createApi(FindService.class, getCmsBaseUrl());
    }

    public static MyService getMyAPI() {
        return createApi(MyService.class, getCmsBaseUrl());
    }

    public static NewsService getNewsAPI() {
        return createApi(NewsService.class, getCmsBaseUrl());
    }

    public static NewsVideoService getNewsVideoAPI() {
        return createApi(NewsVideoService.class, getCmsBaseUrl());
    }

    public static PaikeService getPaikeInfoAPI() {
        return createApi(PaikeService.class, getCmsBaseUrl());
    }

    public static ShitingService getShitingAPI() {
        return createApi(ShitingService.class, getCmsBaseUrl());
    }

    public static TaxService getTaxAPI() {
        return createApi(TaxService.class, getCmsBaseUrl());
    }

    public static UserInfoService getUserInfoAPI() {
        return createApi(UserInfoService.class, getCmsBaseUrl());
    }

    public static UploadService getUploadAPI() {
        return createApi(UploadService.class, getCmsBaseUrl());
    }

    private static String getHost() {
        // Read through GalmeraApp's instance on each call, so the application must be created
        // before any getter runs.
        return GalmeraApp.getInstance().getString(R.string.cms_host);
    }

    private static String getCmsBaseUrl() {
        // Retrofit rejects a base URL whose path does not end in "/", so cms_host must end in "/"
        // for both this form and the bare host.
        return getHost() + "Service/";
    }

    private static <T> T createApi(Class<T> clazz, String baseUrl) {
        // A new Retrofit is built on every getter call; nothing caches it, so each call repeats
        // this setup.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Returns a proxy that turns the interface's annotated methods into HTTP calls.
        return retrofit.create(clazz);
    }
}
