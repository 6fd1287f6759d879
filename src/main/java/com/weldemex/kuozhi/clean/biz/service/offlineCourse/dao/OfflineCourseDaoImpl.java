/*
 * Implements offline-course data access by getting the HttpUtils instance, attaching a token
 * header, creating an API object of a given interface type, calling one endpoint and composing
 * RxUtils.switch2Main onto the result. The first seven methods take the token from ApiTokenUtil
 * and use IOfflineCourseAPI. The three search methods use the caller's token, call setVersion(3)
 * and use OfflineAPI with a query map that holds only the filters that are set. The class has no
 * fields, so each call builds its chain afresh.
 */
package com.weldemex.kuozhi.clean.biz.service.offlineCourse.dao;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.clean.api.OfflineAPI;
import com.weldemex.kuozhi.clean.bean.DataPageResult;
import com.weldemex.kuozhi.clean.bean.OfflineClassInfo;
import com.weldemex.kuozhi.clean.bean.Success;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourse;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourseClass;
import com.weldemex.kuozhi.clean.biz.service.offlineCourse.dao.api.IOfflineCourseAPI;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.utils.RxUtils;
import com.weldemex.kuozhi.v3.model.result.DataResult;
import com.weldemex.kuozhi.v3.util.ApiTokenUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class OfflineCourseDaoImpl implements IOfflineCourseDao {

    @Override
    public Observable<OfflineCourse> getOfflineCourse(int courseId) {
        // The header is added before createApi in every chain, and the Observable returned is the
        // one transformed by switch2Main, not the raw endpoint result.
        return HttpUtils.getInstance().addTokenHeader(ApiTokenUtil.getToken())
                .createApi(IOfflineCourseAPI.class)
                .getOfflineCourse(courseId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Success> subscribeOfflineCourse(int courseId, String action) {
        return HttpUtils.getInstance().addTokenHeader(ApiTokenUtil.getToken())
                .createApi(IOfflineCourseAPI.class)
                .subscribeOfflineCourse(courseId, action)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataPageResult<OfflineCourse>> findOfflineCourseListByCategoryId(int categoryId, int offset, int limit) {
        return HttpUtils.getInstance().addTokenHeader(ApiTokenUtil.getToken())
                .createApi(IOfflineCourseAPI.class)
                .findOfflineCourseListByCategoryId(categoryId > 0 ? categoryId + "" : "", offset, limit)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataPageResult<OfflineCourseClass>> findOfflineCourseClass(int courseId, int offset, int limit) {
        return HttpUtils.getInstance().addTokenHeader(ApiTokenUtil.getToken())
                .createApi(IOfflineCourseAPI.class)
                .findOfflineCourseClass(courseId, offset, limit)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<OfflineCourseClass> getOfflineCourseClassDetail(int classId) {
        return HttpUtils.getInstance().addTokenHeader(ApiTokenUtil.getToken())
                .createApi(IOfflineCourseAPI.class)
                .getOfflineCourseClassDetail(classId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataPageResult<OfflineCourseClass>> findMyOfflineCourseClassRecord(int offset, int limit) {
        return HttpUtils.getInstance().addTokenHeader(ApiTokenUtil.getToken())
                .createApi(IOfflineCourseAPI.class)
                .findMyOfflineCourseClassRecord(offset, limit)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Success> joinOfflineCourseClass(int classId) {
        return HttpUtils.getInstance().addTokenHeader(ApiTokenUtil.getToken())
                .createApi(IOfflineCourseAPI.class)
                .joinOfflineCourseClass(classId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataResult<OfflineClassInfo>> searchOfflineActivity(String title, int categoryId, String offlineActivityStatus, String enrollmentStatus, int page, int size, String token) {
        // The raw Map holds only String values, so numbers are turned into text with "" + n. A
        // filter key appears only when it has a value, but page and size are always added. For
        // example, title null, categoryId 5, both statuses "", page 1 and size 20 give
        // {categoryId=5, page=1, size=20}.
        Map map = new HashMap<>();
        // StringUtils.isEmpty treats both null and "" as empty, so either one leaves the key out.
        if (!StringUtils.isEmpty(title)) {
            map.put("title", title);
        }
        // This test is != 0, not the > 0 used in findOfflineCourseListByCategoryId, so a negative
        // id is still sent here. For example, -1 becomes "-1".
        if (categoryId != 0) {
            map.put("categoryId", "" + categoryId);
        }
        if (!StringUtils.isEmpty(offlineActivityStatus)) {
            map.put("offlineActivityStatus", offlineActivityStatus);
        }
        if (!StringUtils.isEmpty(enrollmentStatus)) {
            map.put("enrollmentStatus", enrollmentStatus);
        }
        map.put("page", "" + page);
        map.put("size", "" + size);
        // Uses version 3 and the token passed in, not ApiTokenUtil, so the caller decides which
        // token the search runs under.
        return HttpUtils.getInstance().setVersion(3).addTokenHeader(token).createApi(OfflineAPI.class)
                .searchOfflineActivity(map)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataResult<OfflineClassInfo>> searchOfflineClass(String title, int categoryId, String offlineClassStatus, String enrollmentStatus, int page, int size, String token) {
        // Builds its map the same way as searchOfflineActivity, except that the status key is
        // offlineClassStatus and the endpoint is getOfflineClass.
        Map map = new HashMap<>();
        if (!StringUtils.isEmpty(title)) {
            map.put("title", title);
        }
        if (categoryId != 0) {
            map.put("categoryId", "" + categoryId);
        }
        if (!StringUtils.isEmpty(offlineClassStatus)) {
            map.put("offlineClassStatus", offlineClassStatus);
        }
        if (!StringUtils.isEmpty(enrollmentStatus)) {
            map.put("enrollmentStatus", enrollmentStatus);
        }
        map.put("page", "" + page);
        map.put("size", "" + size);
        return HttpUtils.getInstance().setVersion(3).addTokenHeader(token).createApi(OfflineAPI.class)
                .getOfflineClass(map)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataResult<OfflineClassInfo>> searchProjectPlan(String title, int categoryId, String projectStatus, String enrollmentStatus, int page, int size, String token) {
        // Same map rules as the other searches, with the status sent under projectStatus and the
        // request going to getProjectPlan.
        Map map = new HashMap<>();
        if (!StringUtils.isEmpty(title)) {
            map.put("title", title);
        }
        if (categoryId != 0) {
            map.put("categoryId", "" + categoryId);
        }
        if (!StringUtils.isEmpty(projectStatus)) {
            map.put("projectStatus", projectStatus);
        }
        if (!StringUtils.isEmpty(enrollmentStatus)) {
            map.put("enrollmentStatus", enrollmentStatus);
        }
        map.put("page", "" + page);
        map.put("size", "" + size);
        return HttpUtils.getInstance().setVersion(3).addTokenHeader(token).createApi(OfflineAPI.class)
                .getProjectPlan(map)
                .compose(RxUtils.switch2Main());
    }

}
