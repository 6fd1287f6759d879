/*
 * Reads a school's system info and a token for it. Neither takes parameters, so the base URL alone
 * picks the school.
 */
package com.weldemex.kuozhi.clean.api;

import com.weldemex.kuozhi.v3.model.bal.SystemInfo;
import com.weldemex.kuozhi.v3.model.sys.SchoolToken;

import retrofit2.http.GET;
import rx.Observable;

/**
 * getSchoolSystemInfo is relative to the school's root ("host/"), getSchoolToken to the api base.
 */
public interface SchoolAPI {

    @GET("api/system_info")
    Observable<SystemInfo> getSchoolSystemInfo();

    @GET("tokens")
    Observable<SchoolToken> getSchoolToken();
}
