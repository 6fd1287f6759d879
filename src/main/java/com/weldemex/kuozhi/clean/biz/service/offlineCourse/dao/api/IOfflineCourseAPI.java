/*
 * Retrofit declarations for browsing offline courses and their classes, subscribing to a course,
 * joining a class and reading the signed-in user's class record. Each method returns a cold rx
 * Observable from RxJavaCallAdapterFactory, so no request goes out until something subscribes.
 * Relative paths resolve against the base URL of the Retrofit instance that created the API.
 */
package com.weldemex.kuozhi.clean.biz.service.offlineCourse.dao.api;

import com.weldemex.kuozhi.clean.bean.DataPageResult;
import com.weldemex.kuozhi.clean.bean.Success;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourse;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourseClass;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

public interface IOfflineCourseAPI {

    @GET("offline_courses")
    Observable<DataPageResult<OfflineCourse>> findOfflineCourseListByCategoryId(@Query("categoryId") String categoryId,
                                                                                @Query("offset") int offset,
                                                                                @Query("limit") int limit);

    @GET("offline_courses/{courseId}")
    Observable<OfflineCourse> getOfflineCourse(@Path("courseId") int courseId);

    @FormUrlEncoded
    @POST("offline_courses/{courseId}/subscription")
    Observable<Success> subscribeOfflineCourse(@Path("courseId") int courseId, @Field("action") String action);

    @GET("offline_courses/{courseId}/classes")
    Observable<DataPageResult<OfflineCourseClass>> findOfflineCourseClass(@Path("courseId") int courseId,
                                                                          @Query("offset") int offset,
                                                                          @Query("limit") int limit);

    @GET("offline_course_classes/{classId}")
    Observable<OfflineCourseClass> getOfflineCourseClassDetail(@Path("classId") int classId);

    /**
     * The path carries the class id; no body fields are declared, unlike subscribeOfflineCourse.
     */
    @POST("offline_course_classes/{classId}/members")
    Observable<Success> joinOfflineCourseClass(@Path("classId") int classId);

    /**
     * The path names no user, so which user's record comes back depends on the headers the API
     * instance was created with.
     */
    @GET("me/offline_course_classes")
    Observable<DataPageResult<OfflineCourseClass>> findMyOfflineCourseClassRecord(@Query("offset") int offset,
                                                                                  @Query("limit") int limit);
}
