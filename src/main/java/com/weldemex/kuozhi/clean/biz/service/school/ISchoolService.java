/*
 * Declares the school-level operations the app uses: main-page channel config, discover and banner
 * data, installed plugins, H5 links, site and system info, school tokens and categories. Most
 * return Observables, while a few are synchronous reads of cached data or settings.
 */
package com.weldemex.kuozhi.clean.biz.service.school;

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

public interface ISchoolService {

    Observable<List<TrainingChannel>> getMainPageConfig(String token);

    /**
     * Synchronous counterpart of getMainPageConfig: it takes no token and returns the list that
     * getMainPageConfig last kept in the cache.
     */
    List<TrainingChannel> getCachedMainPageConfig();

    Observable<ResponseBody> getDiscoverData(String token);

    Observable<ResponseBody> getSchoolBannerData();

    /**
     * Synchronous, with no network call; the implementation answers from a stored preference flag.
     */
    boolean isShowCourseStudentNum();

    /**
     * 获取当前学校app的所有插件
     */
    Observable<List<String>> getInstalledPlugins();


    /**
     * 获取学校h5链接
     */
    Observable<JsonObject> getH5Links();

    Observable<SchoolResult> getSchoolSite();

    /**
     * Takes a full URL and yields the raw, unparsed body.
     */
    Observable<ResponseBody> getSchoolSiteResponse(String siteUrl);

    /**
     * Takes a URL and yields a parsed SystemInfo, while getSchoolSystemInfo below takes a host;
     * the two use different DAOs in the implementation.
     */
    Observable<SystemInfo> getSchoolInfo(String url);

    Observable<SchoolToken> getSchoolToken(String host);

    Observable<List<Category>> getCategories(String categoryType, String orderBy);

    Observable<TrainingDiscovery> getTrainingDiscovery(String token);

    Observable<SystemInfo> getSchoolSystemInfo(String host);

    /**
     * Synchronous, unlike getDiscoverData; the implementation passes this call and
     * saveDiscoverDataToCache straight to the school DAO.
     */
    String getDiscoverDataFromCache();

    void saveDiscoverDataToCache(String json);
}
