/*
 * Implementations return Observables that the caller subscribes to. The token travels with each
 * call instead of being held by the implementation. The paging and category values of
 * getTrainingTags reach the request as given.
 */
package com.weldemex.kuozhi.clean.biz.service.category;

import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.clean.bean.TrainingTag;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import rx.Observable;

/**
 * Data access for the category tree and the tag groups of one training type ("course",
 * "classroom", or an offline type). The token is passed on every call.
 */
public interface ICategoryDao {

    Observable<DataResult<TrainingCategory>> getCategory(String type, String token);

    Observable<DataResult<TrainingTag>> getTrainingTags(String type,
                                                        int page,
                                                        int categoryId,
                                                        int size,
                                                        String token);
}
