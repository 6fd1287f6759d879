/*
 * Contract for classroom data: a category lookup, tag lookup within a category, a filtered listing
 * and a keyword search. Each returns an rx Observable of a DataResult, so results arrive to
 * whoever subscribes.
 */
package com.weldemex.kuozhi.clean.biz.service.classroom;

import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.clean.bean.TrainingData;
import com.weldemex.kuozhi.clean.bean.TrainingTag;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import rx.Observable;

public interface IClassroomService {
    /**
     * Unlike the listing methods, this takes no page. The implementation in this document always
     * requests page 1 with the given size.
     */
    Observable<DataResult<TrainingTag>> getTrainingTags(int categoryId, int size,
                                                        String token);


    Observable<DataResult<TrainingCategory>> getClassroomCategory(String token);


    /**
     * getClassroom filters by category and tags, and searchClassroom by keyword. Both page with
     * page and limit and take the token.
     */
    Observable<DataResult<TrainingData>> getClassroom(int categoryId, String tagIds,
                                                      String sort, int page,
                                                      int limit, String token);

    Observable<DataResult<TrainingData>> searchClassroom(String keyword, String sort,
                                                         int page,
                                                         int limit,
                                                         String token);
}
