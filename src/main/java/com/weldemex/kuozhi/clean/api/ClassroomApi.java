/*
 * Fetches classroom cards. Every map entry becomes a query parameter, and a null value makes
 * Retrofit throw.
 */
package com.weldemex.kuozhi.clean.api;

import com.weldemex.kuozhi.clean.bean.TrainingData;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

public interface ClassroomApi {

    @GET("classrooms")
    Observable<DataResult<TrainingData>> getClassroom(@QueryMap Map<String, String> params);
}
