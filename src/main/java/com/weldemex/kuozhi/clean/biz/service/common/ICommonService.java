/*
 * Declares fetching a URL as a raw response body, with or without extra request headers.
 */
package com.weldemex.kuozhi.clean.biz.service.common;

import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public interface ICommonService {

    Observable<ResponseBody> requestUrl(String url);

    Observable<ResponseBody> requestUrl(String url, Map<String, String> headers);

}
