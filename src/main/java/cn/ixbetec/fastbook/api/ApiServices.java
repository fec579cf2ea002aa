/*
 * Builds the app's Retrofit service proxies over OkHttp and holds them for the shared instance.
 * All three clients share the same timeouts and the same header interceptor. They come from one
 * reused Retrofit.Builder whose base URL is replaced before each build. applyHeaders, reached
 * through HeaderInterceptor, adds the common headers to every outgoing request and turns a custom
 * gzip marker on responses into a standard one.
 */
package cn.ixbetec.fastbook.api;

import cn.ixbetec.fastbook.api.services.ApiMarker;
import cn.ixbetec.fastbook.api.services.FastBookApi;
import cn.ixbetec.fastbook.api.services.WxApi;
import cn.ixbetec.fastbook.utils.CommonUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * @功能 Api接口管理
 */

public class ApiServices {

    final ApiMarker faceApi;
    final FastBookApi fastBookApi;
    final WxApi wxApi;

    /**
     * Package-private, so code outside this package gets the instance through
     * ApiManager.getInstance.
     */
    ApiServices() {
        final OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        okHttpBuilder.connectTimeout(30, TimeUnit.SECONDS);
        okHttpBuilder.writeTimeout(30, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(60, TimeUnit.SECONDS);

        // As a network interceptor it runs for each request actually sent on the network,
        // including redirects and retries.
        okHttpBuilder.networkInterceptors().add(HeaderInterceptor.getInstance());

        final Retrofit.Builder builder = new Retrofit.Builder();

        // The fastbook.api.base system property overrides the default base URL.
        // StringConverterFactory comes before Gson, so String-typed methods get raw text and other
        // types go to Gson. Because the builder is reused, the factories added here also stay in
        // the two later builds.
        fastBookApi = builder.baseUrl(System.getProperty("fastbook.api.base", "https://www.books.example/api/")).client(okHttpBuilder.build()).addCallAdapterFactory(
                RxJavaCallAdapterFactory.create()).addConverterFactory(StringConverterFactory.create()).addConverterFactory(
                        GsonConverterFactory.create()).build()
                .create(FastBookApi.class);

        faceApi = builder.baseUrl("http://apicn.faceplusplus.com/v2/").client(okHttpBuilder.build()).addCallAdapterFactory(
                            RxJavaCallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build()
                .create(ApiMarker.class);

        wxApi = builder.baseUrl(System.getProperty("fastbook.wx.base", "https://api.weixin.qq.com/sns/")).client(okHttpBuilder.build()).addCallAdapterFactory(
                RxJavaCallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build()
                .create(WxApi.class);
    }

    static okhttp3.Response applyHeaders(okhttp3.Interceptor.Chain chain) throws IOException {
        final Request.Builder builder = chain.request().newBuilder();
        // addHeader appends, so a header the request already carries is kept next to the new value
        // and is not replaced.
        for (Map.Entry<String, String> param : CommonUtils.getHeaders().entrySet()) {
            builder.addHeader(param.getKey(), param.getValue());
        }
        Response response = chain.proceed(builder.build());
        // A response flagged with Data-Type: gzip gets Content-Encoding: gzip instead, so the body
        // is treated as gzip-compressed further up the chain.
        if (response.headers().get("Data-Type") != null && response.headers().get("Data-Type")
                .equals("gzip")) {
            return response.newBuilder().removeHeader("Data-Type").addHeader("Content-Encoding",
                                                                         "gzip").build();
        }
        return response.newBuilder().build();
    }

    public FastBookApi getApi() {
        return fastBookApi;
    }

    public WxApi getWxApi() {
        return wxApi;
    }
}
