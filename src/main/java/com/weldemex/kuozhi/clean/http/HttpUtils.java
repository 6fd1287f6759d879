/*
 * Used as a chain, getInstance().addTokenHeader(...).createApi(X.class). Headers and the base URL
 * collect in the instance, and createApi copies them into an interceptor on a client derived from
 * CLIENT. Every setter therefore has to run before createApi; later changes do not reach an API
 * that was already created.
 */
package com.weldemex.kuozhi.clean.http;

import android.text.TextUtils;

import com.weldemex.kuozhi.v3.WeldemexApp;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds one Retrofit API for the school: each getInstance() starts a fresh configuration, so
 * headers and base URL never leak from one request to the next.
 */
public class HttpUtils {
    /**
     * Shared by every API. newBuilder derives clients that keep these timeouts and share this
     * client's connection pool and dispatcher, each adding only its own header interceptor.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * Keeps headers in insertion order; adding the same name again replaces the earlier value.
     */
    private final Map<String, String> mHeaders = new LinkedHashMap<>();
    private String mBaseUrl;

    public static HttpUtils getInstance() {
        return new HttpUtils();
    }

    public HttpUtils setVersion(int version) {
        return addHeader("X-Api-Version", String.valueOf(version));
    }

    public HttpUtils addTokenHeader(String token) {
        // A null or empty token is skipped rather than sent as an empty header.
        return TextUtils.isEmpty(token) ? this : addHeader("X-Auth-Token", token);
    }

    public HttpUtils addMAPIV2TokenHeader(String token) {
        // Follows the same rule as addTokenHeader but under the name "token"; both headers can be
        // set on one instance.
        return TextUtils.isEmpty(token) ? this : addHeader("token", token);
    }

    public HttpUtils addHeader(String name, String value) {
        mHeaders.put(name, value);
        return this;
    }

    public HttpUtils baseOnApi() {
        return setUrl(WeldemexApp.app.host + "/api/");
    }

    public HttpUtils baseOnMapiV2() {
        return setUrl(WeldemexApp.app.host + "/mapi_v2/");
    }

    public HttpUtils setUrl(String url) {
        mBaseUrl = url;
        return this;
    }

    public <T> T createApi(Class<T> apiClass) {
        // A copy, so addHeader calls made after createApi leave this API's headers unchanged.
        Map<String, String> headers = new LinkedHashMap<>(mHeaders);
        OkHttpClient client = CLIENT.newBuilder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // header() replaces any same-named header the request already has instead of
                // adding a second one.
                request.header(header.getKey(), header.getValue());
            }
            return chain.proceed(request.build());
        }).build();
        return new Retrofit.Builder()
                .baseUrl(mBaseUrl == null ? WeldemexApp.app.host + "/api/" : mBaseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(apiClass);
    }
}
