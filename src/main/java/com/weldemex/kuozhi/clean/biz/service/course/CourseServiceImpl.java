/*
 * Serves course and live listings by mapping screen-level calls onto two DAOs, one for courses and
 * lives and one for categories and tags. Browse calls supply filters and an empty title, while
 * search calls supply a title and blank out the other filters, so one DAO method serves both uses.
 * Category and tag lookups are always scoped to the "course" training type. The lesson lookup is
 * passed through unchanged.
 */
package com.weldemex.kuozhi.clean.biz.service.course;

import com.weldemex.kuozhi.clean.bean.CourseItem;
import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.clean.bean.TrainingData;
import com.weldemex.kuozhi.clean.bean.TrainingLive;
import com.weldemex.kuozhi.clean.bean.TrainingTag;
import com.weldemex.kuozhi.clean.biz.service.category.CategoryDaoImpl;
import com.weldemex.kuozhi.clean.biz.service.category.ICategoryDao;
import com.weldemex.kuozhi.clean.biz.service.course.dao.CourseDaoImpl;
import com.weldemex.kuozhi.clean.biz.service.course.dao.ICourseDao;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import java.util.List;

import rx.Observable;

public class CourseServiceImpl implements ICourseService {

    private final ICourseDao mCourseDao;
    private final ICategoryDao mCategoryDao;

    /**
     * Both DAOs are instantiated directly rather than injected, so replacing either one means
     * changing this constructor.
     */
    public CourseServiceImpl() {
        mCourseDao = new CourseDaoImpl();
        mCategoryDao = new CategoryDaoImpl();
    }


    @Override
    public Observable<List<CourseItem>> getCourseItemWithLessons(int courseId, String token) {
        // Passed through as is; the DAO fixes the extra API argument.
        return mCourseDao.getCourseItemWithLessons(courseId, token);
    }

    @Override
    public Observable<DataResult<TrainingCategory>> getCourseCategory(String token) {
        // The literal "course" selects which training type the category DAO returns categories
        // for.
        return mCategoryDao.getCategory("course", token);
    }

    @Override
    public Observable<DataResult<TrainingTag>> getTrainingTags(int categoryId, int size, String token) {
        // Passes "course" and a fixed 1 ahead of categoryId and size. What the 1 selects is
        // decided inside the category DAO, not here.
        return mCategoryDao.getTrainingTags("course", 1, categoryId, size, token);
    }

    @Override
    public Observable<DataResult<TrainingData>> getCourse(int categoryId,
                                                          String tagIds,
                                                          String sort,
                                                          int page,
                                                          int size,
                                                          String token) {
        // The empty title makes the DAO omit the title parameter, so only category, tags, sort and
        // paging narrow the result.
        return mCourseDao.searchCourse("", categoryId, tagIds, sort, page, size, token);
    }

    @Override
    public Observable<DataResult<TrainingData>> searchCourse(String title,
                                                             String sort,
                                                             int page,
                                                             int size,
                                                             String token) {
        // The DAO drops both the categoryId of 0 and the empty tagIds, leaving title, sort and
        // paging; an empty title as well would leave only sort and paging.
        return mCourseDao.searchCourse(title, 0, "", sort, page, size, token);
    }

    @Override
    public Observable<DataResult<TrainingLive>> getLive(String status,
                                                        int page,
                                                        int size,
                                                        String token) {
        // The empty title is dropped by the DAO, so only status and paging narrow the live list.
        return mCourseDao.searchLive("", status, page, size, token);
    }

    @Override
    public Observable<DataResult<TrainingLive>> searchLive(String title,
                                                           int page,
                                                           int size,
                                                           String token) {
        // The empty status is dropped by the DAO, so only the title filters the lives.
        return mCourseDao.searchLive(title, "", page, size, token);
    }
}
