/*
 * Declares the course-facing operations: the lessons of one course, course categories and tags,
 * and browse and search listings for courses and lives.
 */
package com.weldemex.kuozhi.clean.biz.service.course;

import com.weldemex.kuozhi.clean.bean.CourseItem;
import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.clean.bean.TrainingData;
import com.weldemex.kuozhi.clean.bean.TrainingLive;
import com.weldemex.kuozhi.clean.bean.TrainingTag;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import java.util.List;

import rx.Observable;

public interface ICourseService {
    /**
     * Returns the course's items with their lessons as a plain list rather than a paged
     * DataResult.
     */
    Observable<List<CourseItem>> getCourseItemWithLessons(int courseId, String token);

    Observable<DataResult<TrainingCategory>> getCourseCategory(String token);

    Observable<DataResult<TrainingTag>> getTrainingTags(int categoryId, int size, String token);

    /**
     * Browses by category and tags, whereas searchCourse takes only a title; both share sort, page
     * and size.
     */
    Observable<DataResult<TrainingData>> getCourse(int categoryId, String tagIds, String sort, int page, int size, String token);

    Observable<DataResult<TrainingData>> searchCourse(String title, String sort, int page, int size, String token);

    /**
     * Filters lives by status; searchLive instead filters by title, and neither takes a sort.
     */
    Observable<DataResult<TrainingLive>> getLive(String status, int page, int size, String token);

    Observable<DataResult<TrainingLive>> searchLive(String title, int page, int size, String token);

}
