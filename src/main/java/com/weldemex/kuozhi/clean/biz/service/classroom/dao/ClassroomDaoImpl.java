/*
 * Builds the query for a classroom search and sends it as an HTTP request whose result is an
 * observable of paged training data. Optional filters are added only when they are set, while
 * sort, page and size are always sent, and the observable passes through RxUtils.switch2Main
 * before it is returned.
 */
package com.weldemex.kuozhi.clean.biz.service.classroom.dao;

import com.weldemex.kuozhi.clean.api.ClassroomApi;
import com.weldemex.kuozhi.clean.bean.TrainingData;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.utils.RxUtils;
import com.weldemex.kuozhi.clean.utils.StringUtils;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class ClassroomDaoImpl implements IClassroomDao {
    @Override
    public Observable<DataResult<TrainingData>> searchClassroom(String title,
                                                                int categoryId,
                                                                String tagIds,
                                                                String sort,
                                                                int page,
                                                                int size,
                                                                String token) {
        Map<String, String> params = new HashMap<>();
        // An empty title leaves the title key out of the query entirely, so the search is not
        // narrowed by title.
        if (!StringUtils.isEmpty(title)) {
            params.put("title", title);
        }
        // A categoryId of 0 means no category filter, so the key is omitted; for example 5 is sent
        // as "5" through string concatenation.
        if (categoryId != 0) {
            params.put("categoryId", categoryId+"");
        }
        if (!StringUtils.isEmpty(tagIds)) {
            params.put("tagIds", tagIds);
        }
        // sort is put unconditionally, so a null sort is stored as a null value in the HashMap
        // rather than being skipped.
        params.put("sort", sort);
        params.put("page",page+"");
        params.put("size", size+"");
        // Version 3 and the token header are set on the HttpUtils instance before createApi, so
        // both apply to the request built from ClassroomApi.
        return HttpUtils.getInstance()
                .setVersion(3)
                .addTokenHeader(token)
                .createApi(ClassroomApi.class)
                .getClassroom(params)
                .compose(RxUtils.switch2Main());
    }
}
