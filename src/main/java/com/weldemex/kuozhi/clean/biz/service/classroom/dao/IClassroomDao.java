/*
 * Declares the classroom search that turns a title, category, tags, sort and paging values into
 * paged training data.
 */
package com.weldemex.kuozhi.clean.biz.service.classroom.dao;

import com.weldemex.kuozhi.clean.bean.TrainingData;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import rx.Observable;

public interface IClassroomDao {

    /**
     * In ClassroomDaoImpl an empty title or tagIds and a categoryId of 0 each leave that filter
     * out, while sort, page and size are always sent.
     */
    Observable<DataResult<TrainingData>> searchClassroom(String title,
                                                         int categoryId,
                                                         String tagIds,
                                                         String sort,
                                                         int page,
                                                         int size,
                                                         String token);

}
