/*
 * Declares the data-access calls for offline courses, their classes, enrollment and the offline
 * searches. Each call returns an RxJava 1 Observable, so callers subscribe for the result instead
 * of blocking.
 */
package com.weldemex.kuozhi.clean.biz.service.offlineCourse.dao;

import com.weldemex.kuozhi.clean.bean.DataPageResult;
import com.weldemex.kuozhi.clean.bean.OfflineClassInfo;
import com.weldemex.kuozhi.clean.bean.Success;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourse;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourseClass;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import rx.Observable;

public interface IOfflineCourseDao {

    Observable<OfflineCourse> getOfflineCourse(int courseId);

    /**
     * The action string is passed through to the endpoint unchanged; its accepted values are not
     * checked here.
     */
    Observable<Success> subscribeOfflineCourse(int courseId, String action);

    Observable<DataPageResult<OfflineCourse>> findOfflineCourseListByCategoryId(int categoryId, int offset, int limit);

    Observable<DataPageResult<OfflineCourseClass>> findOfflineCourseClass(int courseId, int offset, int limit);

    Observable<OfflineCourseClass> getOfflineCourseClassDetail(int classId);

    Observable<DataPageResult<OfflineCourseClass>> findMyOfflineCourseClassRecord(int offset, int limit);

    Observable<Success> joinOfflineCourseClass(int classId);

    /**
     * The three search methods differ from the calls above: they take an explicit token and a
     * page/size pair, while the others take offset/limit and no token.
     */
    Observable<DataResult<OfflineClassInfo>> searchOfflineActivity(String title, int categoryId, String offlineActivityStatus, String enrollmentStatus, int page, int size, String token);

    Observable<DataResult<OfflineClassInfo>> searchOfflineClass(String title, int categoryId, String offlineClassStatus, String enrollmentStatus, int page, int size, String token);

    Observable<DataResult<OfflineClassInfo>> searchProjectPlan(String title, int categoryId, String projectStatus, String enrollmentStatus, int page, int size, String token);
    
}
