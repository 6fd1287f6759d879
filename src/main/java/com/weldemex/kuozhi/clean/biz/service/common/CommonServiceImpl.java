/*
 * Passes raw URL requests straight through to a common DAO and adds no logic of its own; both
 * overloads return the DAO's observable unchanged.
 */
package com.weldemex.kuozhi.clean.biz.service.common;

import com.weldemex.kuozhi.clean.biz.service.common.dao.CommonDaoImpl;
import com.weldemex.kuozhi.clean.biz.service.common.dao.ICommonDao;

import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class CommonServiceImpl implements ICommonService {

    private final ICommonDao mCommonDao;

    /**
     * Each service instance creates its own CommonDaoImpl here, so swapping the DAO means editing
     * this constructor.
     */
    public CommonServiceImpl() {
        mCommonDao = new CommonDaoImpl();
    }

    @Override
    public Observable<ResponseBody> requestUrl(String url) {
        return mCommonDao.requestUrl(url);
    }

    @Override
    public Observable<ResponseBody> requestUrl(String url, Map<String, String> headers) {
        return mCommonDao.requestUrl(url, headers);
    }
}
