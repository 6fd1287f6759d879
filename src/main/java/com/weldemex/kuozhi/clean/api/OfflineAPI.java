/*
 * Three offline searches that all answer pages of OfflineClassInfo, so one card type serves
 * offline classes, project plans and offline activities. Each query map entry is sent as a
 * parameter.
 */
package com.weldemex.kuozhi.clean.api;

import com.weldemex.kuozhi.clean.bean.OfflineClassInfo;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

public interface OfflineAPI {

    @GET("offline_classes")
    Observable<DataResult<OfflineClassInfo>> getOfflineClass(@QueryMap Map<String, String> params);

    @GET("project_plans")
    Observable<DataResult<OfflineClassInfo>> getProjectPlan(@QueryMap Map<String, String> params);

    @GET("offline_activities")
    Observable<DataResult<OfflineClassInfo>> searchOfflineActivity(@QueryMap Map<String, String> params);
}
