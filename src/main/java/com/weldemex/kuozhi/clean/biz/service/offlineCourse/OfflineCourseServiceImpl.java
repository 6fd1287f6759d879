/*
 * Implements the offline training service by forwarding each call to an OfflineCourseDaoImpl,
 * while category lookups go to a CategoryDaoImpl. Most methods pass their arguments through
 * unchanged. subscribeOfflineCourse is an exception because it turns its boolean into an action
 * string. The get/search pairs for activities, classes and project plans are also exceptions,
 * because each pair folds two public calls into one DAO search. The browse side supplies an empty
 * title and the search side supplies a categoryId of 0 and empty statuses, so one DAO method
 * serves both uses.
 */
package com.weldemex.kuozhi.clean.biz.service.offlineCourse;

import com.weldemex.kuozhi.clean.bean.DataPageResult;
import com.weldemex.kuozhi.clean.bean.OfflineClassInfo;
import com.weldemex.kuozhi.clean.bean.Success;
import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourse;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourseClass;
import com.weldemex.kuozhi.clean.biz.service.category.CategoryDaoImpl;
import com.weldemex.kuozhi.clean.biz.service.category.ICategoryDao;
import com.weldemex.kuozhi.clean.biz.service.offlineCourse.dao.IOfflineCourseDao;
import com.weldemex.kuozhi.clean.biz.service.offlineCourse.dao.OfflineCourseDaoImpl;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import rx.Observable;

/**
 * Holds no state besides its two final DAO references, which are set once in the constructor.
 */
public class OfflineCourseServiceImpl implements IOfflineCourseService {

    /**
     * Every offline course, class and listing call goes through this DAO; only getCategory uses
     * the other one.
     */
    private final IOfflineCourseDao mOfflineCourseDao;
    private final ICategoryDao mCategoryDao;

    /**
     * The concrete DAOs are instantiated here rather than injected, so replacing either one means
     * editing this constructor.
     */
    public OfflineCourseServiceImpl() {
        mOfflineCourseDao = new OfflineCourseDaoImpl();
        mCategoryDao = new CategoryDaoImpl();
    }

    @Override
    public Observable<OfflineCourse> getOfflineCourse(int offlineCourseId) {
        return mOfflineCourseDao.getOfflineCourse(offlineCourseId);
    }

    @Override
    public Observable<Success> subscribeOfflineCourse(int offlineCourseId, boolean subscribed) {
        // The flag maps to an action string: true gives "subscribe" and false gives "unSubscribe",
        // and the DAO receives these exact strings.
        String action = subscribed ? "subscribe" : "unSubscribe";
        // Only the converted action reaches the DAO, never the boolean itself.
        return mOfflineCourseDao.subscribeOfflineCourse(offlineCourseId, action);
    }

    @Override
    public Observable<DataPageResult<OfflineCourse>> findOfflineCourseListByCategoryId(int courseCategoryId,
                                                                                       int start,
                                                                                       int limit) {
        // start and limit are forwarded as given, and no range check happens here.
        return mOfflineCourseDao.findOfflineCourseListByCategoryId(courseCategoryId, start, limit);
    }

    @Override
    public Observable<DataPageResult<OfflineCourseClass>> findOfflineCourseClass(int offlineCourseId,
                                                                                 int start,
                                                                                 int limit) {
        // Forwards the course id and paging values unchanged.
        return mOfflineCourseDao.findOfflineCourseClass(offlineCourseId, start, limit);
    }

    @Override
    public Observable<OfflineCourseClass> getOfflineCourseClassDetail(int offlineCourseClassId) {
        // Forwards the class id unchanged.
        return mOfflineCourseDao.getOfflineCourseClassDetail(offlineCourseClassId);
    }

    @Override
    public Observable<DataPageResult<OfflineCourseClass>> findMyOfflineCourseClassRecord(int start, int limit) {
        // No user argument is added here; the DAO is called with paging values only.
        return mOfflineCourseDao.findMyOfflineCourseClassRecord(start, limit);
    }

    @Override
    public Observable<Success> joinOfflineCourseClass(int classId) {
        // Forwards the class id unchanged and returns the DAO's Success observable.
        return mOfflineCourseDao.joinOfflineCourseClass(classId);
    }

    @Override
    public Observable<DataResult<OfflineClassInfo>> getOfflineActivity(int categoryId,
                                                                       String offlineActivityStatus,
                                                                       String enrollmentStatus,
                                                                       int page,
                                                                       int size,
                                                                       String token) {

        // Browsing passes an empty title, so only the category and the two statuses apply.
        return mOfflineCourseDao.searchOfflineActivity("", categoryId, offlineActivityStatus, enrollmentStatus, page, size, token);
    }

    @Override
    public Observable<DataResult<OfflineClassInfo>> searchOfflineActivity(String title,
                                                                          int page,
                                                                          int size,
                                                                          String token) {
        // Title search sends categoryId 0 and empty statuses, so only the title narrows the
        // results.
        return mOfflineCourseDao.searchOfflineActivity(title, 0, "", "", page, size, token);
    }

    @Override
    public Observable<DataResult<OfflineClassInfo>> getOfflineClass(int categoryId,
                                                                    String offlineClassStatus,
                                                                    String enrollmentStatus,
                                                                    int page,
                                                                    int size,
                                                                    String token) {
        // Browses classes with an empty title plus the category and both statuses, in the same
        // shape as getOfflineActivity.
        return mOfflineCourseDao.searchOfflineClass("", categoryId, offlineClassStatus,enrollmentStatus, page, size, token);
    }

    @Override
    public Observable<DataResult<OfflineClassInfo>> searchOfflineClass(String title,
                                                                       int page,
                                                                       int size,
                                                                       String token) {
        // Same title-only pattern: categoryId 0 with empty statuses.
        return mOfflineCourseDao.searchOfflineClass(title, 0, "", "", page, size, token);
    }

    @Override
    public Observable<DataResult<OfflineClassInfo>> getProjectPlan(int categoryId,
                                                                   String projectStatus,
                                                                   String enrollmentStatus,
                                                                   int page,
                                                                   int size,
                                                                   String token) {
        // Project plan browsing follows the same shape, passing projectStatus where the other two
        // pass their own status value.
        return mOfflineCourseDao.searchProjectPlan("", categoryId, projectStatus, enrollmentStatus, page, size, token);
    }

    @Override
    public Observable<DataResult<OfflineClassInfo>> searchProjectPlan(String title,
                                                                      int page,
                                                                      int size,
                                                                      String token) {
        // Title-only project plan search with categoryId 0 and empty statuses.
        return mOfflineCourseDao.searchProjectPlan(title, 0, "", "", page, size, token);
    }

    @Override
    public Observable<DataResult<TrainingCategory>> getCategory(String trainingType, String token) {
        // Unlike CourseServiceImpl, which fixes the type to "course", this method takes the
        // training type from the caller.
        return mCategoryDao.getCategory(trainingType, token);
    }
}
