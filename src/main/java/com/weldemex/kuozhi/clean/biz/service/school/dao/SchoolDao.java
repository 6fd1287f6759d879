/*
 * Declares data access for the school and training screens. Most methods return rx Observables
 * from remote calls. The main page config and discover data can also be read synchronously from a
 * cache. In the implementation only getMainPageConfig refreshes its cache by itself; discover data
 * reaches its cache only through saveDiscoverDataToCache.
 */
package com.weldemex.kuozhi.clean.biz.service.school.dao;

import com.weldemex.kuozhi.clean.bean.Category;
import com.weldemex.kuozhi.clean.bean.discover.TrainingChannel;
import com.weldemex.kuozhi.clean.bean.discover.TrainingDiscovery;
import com.weldemex.kuozhi.v3.model.bal.SystemInfo;
import com.weldemex.kuozhi.v3.model.result.SchoolResult;
import com.weldemex.kuozhi.v3.model.sys.SchoolToken;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;

public interface SchoolDao {

    Observable<List<TrainingChannel>> getMainPageConfig(String name, String token);

    List<TrainingChannel> getCachedMainPageConfig(String name);

    Observable<TrainingDiscovery> getTrainingDiscovery(String token);

    Observable<ResponseBody> getDiscoverData(String token);

    String getDiscoverDataFromCache();

    void saveDiscoverDataToCache(String json);

    Observable<ResponseBody> getSchoolBannerData();

    Observable<List<String>> getInstalledPlugins();

    Observable<JsonObject> getH5Links();

    Observable<SchoolResult> getSchoolSite();

    Observable<List<Category>> getCategories(String type, String orderBy);

    /**
     * host is a site root; the implementation appends /api/ here but only / for
     * getSchoolSystemInfo.
     */
    Observable<SchoolToken> getSchoolToken(String host);

    Observable<SystemInfo> getSchoolSystemInfo(String host);

}
