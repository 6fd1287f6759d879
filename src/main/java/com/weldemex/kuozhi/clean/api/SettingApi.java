/*
 * Keyword search: a list of matches and a full detail result for the same keyword. A null keyword
 * is left out of the query.
 */
package com.weldemex.kuozhi.clean.api;

import com.weldemex.kuozhi.clean.bean.MatchingSearchResult;
import com.weldemex.kuozhi.clean.bean.SearchDetailResult;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

public interface SettingApi {

    @GET("search/matches")
    Observable<List<MatchingSearchResult>> searchTrainingData(@Query("keyword") String keyword);

    @GET("search")
    Observable<SearchDetailResult> searchDetail(@Query("keyword") String keyword);
}
