/*
 * Course, live and course catalogue requests. The two list searches take free-form query maps,
 * whose entries are all sent as query parameters and must be non-null.
 */
package com.weldemex.kuozhi.clean.api;

import com.weldemex.kuozhi.clean.bean.CourseItem;
import com.weldemex.kuozhi.clean.bean.CourseMember;
import com.weldemex.kuozhi.clean.bean.TrainingData;
import com.weldemex.kuozhi.clean.bean.TrainingLive;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import rx.Observable;

public interface CourseApi {

    @GET("courses")
    Observable<DataResult<TrainingData>> getCourse(@QueryMap Map<String, String> params);

    @GET("lives")
    Observable<DataResult<TrainingLive>> getLive(@QueryMap Map<String, String> params);

    /**
     * courseId fills the path and fetchSubItems goes into the query, so a call with 5 and 1
     * requests courses/5/items?fetchSubItems=1.
     */
    @GET("courses/{courseId}/items")
    Observable<List<CourseItem>> getCourseItemWithLessons(@Path("courseId") int courseId,
                                                          @Query("fetchSubItems") int fetchSubItems);

    @GET("courses/{courseId}/member")
    Observable<CourseMember> getCourseMember(@Path("courseId") int courseId);
}
