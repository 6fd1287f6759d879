/*
 * Retrofit endpoints for homework data. Each call puts its int id into the relative path and
 * returns an RxJava Observable that emits the parsed response body.
 */
package com.weldemex.kuozhi.homework.model;

import retrofit2.http.GET;
import retrofit2.http.Path;
import rx.Observable;

public interface HomeworkApi {

    @GET("homeworks/{mediaId}")
    Observable<HomeworkModel> getHomework(@Path("mediaId") int mediaId);

    @GET("lessons/{lessonId}/homework_result")
    Observable<HomeworkResult> getHomeworkResult(@Path("lessonId") int lessonId);
}
