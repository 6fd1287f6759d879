/*
 * Turns lesson, course-search and live-search calls into HTTP requests through HttpUtils and
 * CourseApi, each carrying the caller's token header. The two search methods build a string query
 * map in which optional filters appear only when set, and they request API version 3, while the
 * lesson lookup sets no version. Each result passes through RxUtils.switch2Main.
 */
package com.weldemex.kuozhi.clean.biz.service.course.dao;

import com.weldemex.kuozhi.clean.api.CourseApi;
import com.weldemex.kuozhi.clean.bean.CourseItem;
import com.weldemex.kuozhi.clean.bean.TrainingData;
import com.weldemex.kuozhi.clean.bean.TrainingLive;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.utils.RxUtils;
import com.weldemex.kuozhi.clean.utils.StringUtils;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class CourseDaoImpl implements ICourseDao {

    @Override
    public Observable<List<CourseItem>> getCourseItemWithLessons(int courseId, String token) {
        // No setVersion call is made here, unlike the two search methods below.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(CourseApi.class)
                .getCourseItemWithLessons(courseId,1)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataResult<TrainingData>> searchCourse(String title, int categoryId, String tagIds,
                                                             String sort, int page, int size, String token) {

        // A fresh map per call holds the query values as strings, because the API method takes a
        // Map<String, String>.
        Map<String, String> params = new HashMap<>();
        if (!StringUtils.isEmpty(title)) {
            params.put("title", title);
        }
        // A categoryId of 0 is treated as no filter; for example 12 is sent as "12".
        if (categoryId != 0) {
            params.put("categoryId", categoryId+"");
        }
        if (!StringUtils.isEmpty(tagIds)) {
            params.put("tagIds", tagIds);
        }
        params.put("sort", sort);
        params.put("page",page+"");
        params.put("size", size+"");
        // Same version-3, token-header chain as the classroom search, but it calls getCourse on
        // CourseApi.
        return HttpUtils.getInstance()
                .setVersion(3)
                .addTokenHeader(token).createApi(CourseApi.class)
                .getCourse(params)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataResult<TrainingLive>> searchLive(String title, String status, int page, int size, String token) {
        // Unlike searchCourse, no sort key is ever put in this map.
        Map<String, String> params = new HashMap<>();
        if (!StringUtils.isEmpty(title)) {
            params.put("title", title);
        }
        // An empty status omits the status filter, so only the title and paging apply.
        if (!StringUtils.isEmpty(status)) {
            params.put("status", status);
        }
        params.put("page",page+"");
        params.put("size", size+"");
        // Uses the same version-3, token-header chain as searchCourse, but calls getLive.
        return HttpUtils.getInstance()
                .setVersion(3)
                .addTokenHeader(token).createApi(CourseApi.class)
                .getLive(params)
                .compose(RxUtils.switch2Main());
    }
}
