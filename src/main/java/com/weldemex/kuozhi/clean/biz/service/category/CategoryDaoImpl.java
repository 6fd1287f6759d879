/*
 * Each call builds its request through the HttpUtils chain. It sets version 3 and the caller's
 * token before createApi turns AppAPI into calls, then composes RxUtils.switch2Main onto the
 * result. Nothing is cached, and a request goes out only when the returned Observable is
 * subscribed.
 */
package com.weldemex.kuozhi.clean.biz.service.category;

import com.weldemex.kuozhi.clean.api.AppAPI;
import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.clean.bean.TrainingTag;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.utils.RxUtils;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import rx.Observable;

/**
 * Category and tag lookups over AppAPI, on API version 3 like the searches they filter.
 */
public class CategoryDaoImpl implements ICategoryDao {

    @Override
    public Observable<DataResult<TrainingCategory>> getCategory(String type, String token) {
        return HttpUtils.getInstance()
                .setVersion(3)
                .addTokenHeader(token)
                .createApi(AppAPI.class)
                .getTrainingCategories(type)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataResult<TrainingTag>> getTrainingTags(String type, int page, int categoryId,
                                                               int size, String token) {
        // page, categoryId and size pass through unchanged, so page 1, categoryId 4 and size 20
        // are sent as page=1, categoryId=4 and size=20 next to type.
        return HttpUtils.getInstance()
                .setVersion(3)
                .addTokenHeader(token)
                .createApi(AppAPI.class)
                .getTrainingTags(type, page, categoryId, size)
                .compose(RxUtils.switch2Main());
    }
}
