/*
 * Fetches an arbitrary URL as a raw response body through the common API, after rewriting one
 * specific host prefix from http to https.
 */
package com.weldemex.kuozhi.clean.biz.service.common.dao;

import com.weldemex.kuozhi.clean.api.CommonApi;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.utils.RxUtils;

import java.util.Iterator;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class CommonDaoImpl implements ICommonDao {

    @Override
    public Observable<ResponseBody> requestUrl(String url) {
        // replaceFirst treats its first argument as a regex, but the startsWith check already
        // guarantees that the literal prefix sits at index 0, so the first match is that prefix.
        if (url.startsWith("http://learn.example")) {
            url = url.replaceFirst("http://learn.example", "https://learn.example");
        }
        return HttpUtils.getInstance().createApi(CommonApi.class).requestUrl(url)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<ResponseBody> requestUrl(String url, Map<String, String> headers) {
        HttpUtils httpUtils = HttpUtils.getInstance();
        // Each header is added to the HttpUtils instance before createApi, so the headers are in
        // place when the API is created; a null or empty map adds none.
        if (headers != null && headers.size() > 0) {
            Iterator<Map.Entry<String, String>> iterators = headers.entrySet().iterator();
            while (iterators.hasNext()) {
                Map.Entry<String, String> entry = iterators.next();
                httpUtils.addHeader(entry.getKey(), entry.getValue());
            }
        }
        if (url.startsWith("http://learn.example")) {
            url = url.replaceFirst("http://learn.example", "https://learn.example");
        }
        return httpUtils.createApi(CommonApi.class).requestUrl(url)
                .compose(RxUtils.switch2Main());
    }
}
