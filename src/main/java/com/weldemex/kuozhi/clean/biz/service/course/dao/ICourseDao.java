/*
 * Declares the low-level course queries that the course service maps its browse and search calls
 * onto.
 */
package com.weldemex.kuozhi.clean.biz.service.course.dao;

import com.weldemex.kuozhi.clean.bean.CourseItem;
import com.weldemex.kuozhi.clean.bean.TrainingData;
import com.weldemex.kuozhi.clean.bean.TrainingLive;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import java.util.List;

import rx.Observable;

public interface ICourseDao {

    /**
     * Takes only the course id and token; any other request arguments are fixed by the
     * implementation.
     */
    Observable<List<CourseItem>> getCourseItemWithLessons(int courseId, String token);

    /**
     * Combines browsing and searching: in CourseDaoImpl an empty title, a categoryId of 0 or an
     * empty tagIds each mean that filter is left out, so one method serves both uses.
     */
    Observable<DataResult<TrainingData>> searchCourse(String title,
                                                      int categoryId,
                                                      String tagIds,
                                                      String sort,
                                                      int page,
                                                      int size,
                                                      String token);

    /**
     * Searches lives: an empty title or status drops that filter, and page and size are always
     * sent.
     */
    Observable<DataResult<TrainingLive>> searchLive(String title,
                                                    String status,
                                                    int page,
                                                    int size,
                                                    String token);
}
