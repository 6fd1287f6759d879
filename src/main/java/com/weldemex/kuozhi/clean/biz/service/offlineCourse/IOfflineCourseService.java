/*
 * Declares the offline training operations: reading and subscribing to offline courses, paging
 * through their classes and the user's own class records, joining a class, and listing offline
 * activities, classes and project plans. The first group takes no token and pages with start and
 * limit, returning DataPageResult. The listing group takes an explicit token and pages with page
 * and size, returning DataResult. Each listing kind comes as a browse call with category and
 * status filters and a title-only search call.
 */
package com.weldemex.kuozhi.clean.biz.service.offlineCourse;

import com.weldemex.kuozhi.clean.bean.DataPageResult;
import com.weldemex.kuozhi.clean.bean.OfflineClassInfo;
import com.weldemex.kuozhi.clean.bean.Success;
import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourse;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourseClass;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import rx.Observable;

public interface IOfflineCourseService {

    /**
     * Reads one offline course by id, with no token argument, unlike the listing methods further
     * down.
     */
    Observable<OfflineCourse> getOfflineCourse(int offlineCourseId);


    /**
     * true subscribes and false unsubscribes; the implementation turns the flag into an action
     * string for the DAO.
     */
    Observable<Success> subscribeOfflineCourse(int offlineCourseId, boolean subscribed);

    /**
     * Pages with start and limit rather than page and size, and returns DataPageResult rather than
     * DataResult.
     */
    Observable<DataPageResult<OfflineCourse>> findOfflineCourseListByCategoryId(int courseCategoryId,
                                                                                int start,
                                                                                int limit);


    /**
     * Lists the classes of one offline course, paged the same way with start and limit.
     */
    Observable<DataPageResult<OfflineCourseClass>> findOfflineCourseClass(int offlineCourseId,
                                                                          int start,
                                                                          int limit);

    /**
     * Reads one class by its own class id, not by the id of the course it belongs to.
     */
    Observable<OfflineCourseClass> getOfflineCourseClassDetail(int offlineCourseClassId);

    /**
     * Takes only paging values, with no user id or token argument.
     */
    Observable<DataPageResult<OfflineCourseClass>> findMyOfflineCourseClassRecord(
            int start,
            int limit);

    /**
     * Joins the class with this id and reports the outcome as a Success.
     */
    Observable<Success> joinOfflineCourseClass(int classId);


    /**
     * get* listings filter by category, status and enrollment status. The matching search* call
     * filters by title alone.
     */
    Observable<DataResult<OfflineClassInfo>> getOfflineActivity(int categoryId,
                                                                 String offlineActivityStatus,
                                                                 String enrollmentStatus,
                                                                 int page,
                                                                 int size,
                                                                 String token);

    /**
     * The service implementation sends a categoryId of 0 and empty statuses for this call.
     */
    Observable<DataResult<OfflineClassInfo>> searchOfflineActivity(String title,
                                                                   int page,
                                                                   int size,
                                                                   String token);

    /**
     * Browses offline classes by category, class status and enrollment status; the implementation
     * forwards these with an empty title.
     */
    Observable<DataResult<OfflineClassInfo>> getOfflineClass(int categoryId,
                                                             String offlineClassStatus,
                                                             String enrollmentStatus,
                                                             int page,
                                                             int size,
                                                             String token);

    /**
     * Title-only counterpart of getOfflineClass; the implementation sends a categoryId of 0 and
     * empty statuses.
     */
    Observable<DataResult<OfflineClassInfo>> searchOfflineClass(String title,
                                                                int page,
                                                                int size,
                                                                String token);

    /**
     * Project plans come back as the same OfflineClassInfo rows as activities and classes,
     * filtered by project status and enrollment status.
     */
    Observable<DataResult<OfflineClassInfo>> getProjectPlan(int categoryId,
                                                            String projectStatus,
                                                            String enrollmentStatus,
                                                            int page,
                                                            int size,
                                                            String token);

    /**
     * Title-only counterpart of getProjectPlan, paged with page and size.
     */
    Observable<DataResult<OfflineClassInfo>> searchProjectPlan(String title,
                                                               int page,
                                                               int size,
                                                               String token);

    /**
     * The caller chooses trainingType, and it is passed through unchanged, whereas the course
     * service fixes it to "course".
     */
    Observable<DataResult<TrainingCategory>> getCategory(String trainingType, String token);

}
