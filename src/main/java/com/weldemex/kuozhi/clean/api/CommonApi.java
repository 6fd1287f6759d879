/*
 * Fetches any URL as a raw body. An absolute URL replaces the base, and a relative one resolves
 * against it.
 */
package com.weldemex.kuozhi.clean.api;

import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Url;
import rx.Observable;

public interface CommonApi {

    @GET
    Observable<ResponseBody> requestUrl(@Url String url);
}
