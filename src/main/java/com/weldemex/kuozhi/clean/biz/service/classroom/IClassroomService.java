package com.weldemex.kuozhi.clean.biz.service.classroom;

import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.clean.bean.TrainingData;
import com.weldemex.kuozhi.clean.bean.TrainingTag;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import rx.Observable;

public interface IClassroomService {
    /**
     * limit is a String here but an int in the list and search methods.
     */
    Observable<DataResult<TrainingTag>> getTrainingTags(int categoryId, int lastTagId,
                                                        String limit);


    Observable<DataResult<TrainingCategory>> getClassroomCategory(String visibleChannelIds);


    /**
     * getClassroom filters by category and tags, and searchClassroom by keyword. Both page with
     * start and limit and take visibleChannelIds.
     */
    Observable<DataResult<TrainingData>> getClassroom(int categoryId, String tagIds,
                                                      String sort, int start,
                                                      int limit, String visibleChannelIds);

    Observable<DataResult<TrainingData>> searchClassroom(String keyword, String sort,
                                                         int start,
                                                         int limit,
                                                         String visibleChannelIds);
}
