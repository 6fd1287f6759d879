/*
 * Retrofit declarations for school settings, discovery and catalogue lookups. Each method returns
 * a cold RxJava 1 Observable, so no request is sent until a caller subscribes.
 */
package com.weldemex.kuozhi.clean.api;

import com.weldemex.kuozhi.clean.bean.Category;
import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.clean.bean.TrainingTag;
import com.weldemex.kuozhi.clean.bean.discover.TrainingChannel;
import com.weldemex.kuozhi.clean.bean.discover.TrainingDiscovery;
import com.weldemex.kuozhi.v3.model.result.DataResult;
import com.weldemex.kuozhi.v3.model.result.SchoolResult;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * School-wide settings and discovery data. getSchoolBannerData and getSchoolSite are relative to
 * the mapi_v2 base, the rest to the api base.
 */
public interface AppAPI {

    /**
     * The name is put into the path URL-encoded, and a null name makes Retrofit throw instead of
     * sending the request.
     */
    @GET("settings/{name}")
    Observable<List<TrainingChannel>> getMainPageConfig(@Path("name") String name);

    @GET("discovery")
    Observable<TrainingDiscovery> getTrainingDiscovery();

    /**
     * Answers with the raw body, which the caller must read and close itself.
     */
    @GET("discovery_columns")
    Observable<ResponseBody> getDiscoverData();

    @GET("plugins")
    Observable<List<String>> getInstalledPlugins();

    @GET("h5_links")
    Observable<JsonObject> getH5Link();

    /**
     * A null orderBy drops that query parameter, since Retrofit leaves out null query values.
     */
    @GET("categories/{type}")
    Observable<List<Category>> getCategories(@Path("type") String type, @Query("orderBy") String orderBy);

    @GET("training_categories")
    Observable<DataResult<TrainingCategory>> getTrainingCategories(@Query("type") String type);

    /**
     * All four values are always sent, because the int parameters cannot be null, so callers must
     * pass real page, category and size numbers.
     */
    @GET("training_tags")
    Observable<DataResult<TrainingTag>> getTrainingTags(@Query("type") String type, @Query("page") int page,
                                                        @Query("categoryId") int categoryId, @Query("size") int size);

    @GET("school/banners")
    Observable<ResponseBody> getSchoolBannerData();

    @GET("school/site")
    Observable<SchoolResult> getSchoolSite();
}
