/*
 * Implements the school service mostly by forwarding each call to a SchoolDao, and uses a separate
 * ICommonDao for raw URL requests. The constructor creates both DAOs and keeps them in final
 * fields, so each service instance owns its own pair. Only two methods do work of their own:
 * getSchoolInfo reads a response body and parses it with Gson into SystemInfo, and
 * isShowCourseStudentNum reads a flag from the course_setting preferences.
 */
package com.weldemex.kuozhi.clean.biz.service.school;

import com.blankj.utilcode.util.GsonUtils;
import com.weldemex.kuozhi.clean.bean.Category;
import com.weldemex.kuozhi.clean.bean.discover.TrainingChannel;
import com.weldemex.kuozhi.clean.bean.discover.TrainingDiscovery;
import com.weldemex.kuozhi.clean.biz.service.common.dao.CommonDaoImpl;
import com.weldemex.kuozhi.clean.biz.service.common.dao.ICommonDao;
import com.weldemex.kuozhi.clean.biz.service.school.dao.SchoolDao;
import com.weldemex.kuozhi.clean.biz.service.school.dao.SchoolDaoImpl;
import com.weldemex.kuozhi.clean.utils.SharedPreferencesUtils;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.model.bal.SystemInfo;
import com.weldemex.kuozhi.v3.model.result.SchoolResult;
import com.weldemex.kuozhi.v3.model.sys.SchoolToken;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;

public class SchoolServiceImpl implements ISchoolService {

    private final SchoolDao mSchoolDao;
    private final ICommonDao mCommonDao;

    public SchoolServiceImpl() {
        mSchoolDao = new SchoolDaoImpl();
        mCommonDao = new CommonDaoImpl();
    }

    @Override
    public Observable<List<TrainingChannel>> getMainPageConfig(String token) {
        // Both this method and getCachedMainPageConfig read the "channel" entry. This one fetches it
        // from the server as an Observable.
        return mSchoolDao.getMainPageConfig("channel", token);
    }

    @Override
    public List<TrainingChannel> getCachedMainPageConfig() {
        return mSchoolDao.getCachedMainPageConfig("channel");
    }

    @Override
    public Observable<ResponseBody> getDiscoverData(String token) {
        return mSchoolDao.getDiscoverData(token);
    }

    @Override
    public String getDiscoverDataFromCache() {
        return mSchoolDao.getDiscoverDataFromCache();
    }

    @Override
    public void saveDiscoverDataToCache(String json) {
        mSchoolDao.saveDiscoverDataToCache(json);
    }

    @Override
    public Observable<ResponseBody> getSchoolBannerData() {
        return mSchoolDao.getSchoolBannerData();
    }

    @Override
    public boolean isShowCourseStudentNum() {
        // Reads from the course_setting preference file through the WeldemexApp.app context, so it
        // depends on that context being set.
        String value = SharedPreferencesUtils.getInstance(WeldemexApp.app).open("course_setting").getString("show_student_num_enabled_key");
        boolean isShowCourseStudentNum = false;
        // Only the exact string "1" gives true. A missing key (null), "0", "true" or " 1" all give
        // false.
        if (value != null && value.equals("1")) {
            isShowCourseStudentNum = true;
        }
        return isShowCourseStudentNum;
    }

    @Override
    public Observable<List<String>> getInstalledPlugins() {
        return mSchoolDao.getInstalledPlugins();
    }

    @Override
    public Observable<JsonObject> getH5Links() {
        return mSchoolDao.getH5Links();
    }

    @Override
    public Observable<SchoolResult> getSchoolSite() {
        return mSchoolDao.getSchoolSite();
    }

    @Override
    public Observable<ResponseBody> getSchoolSiteResponse(String siteUrl) {
        // The common DAO requests the full URL as given and returns the body without parsing it.
        return mCommonDao.requestUrl(siteUrl);
    }

    @Override
    public Observable<List<Category>> getCategories(String categoryType, String orderBy) {
        return mSchoolDao.getCategories(categoryType, orderBy);
    }

    @Override
    public Observable<SystemInfo> getSchoolInfo(String url) {
        return mCommonDao.requestUrl(url)
                .flatMap(result -> {
                    // The flatMap lambda cannot throw the checked IOException from string(), so a
                    // read failure is returned as Observable.error and reaches subscribers through
                    // onError.
                    String schoolInfoJson = "";
                    try {
                        // string() reads the whole body into memory, and an OkHttp body can be
                        // consumed only once.
                        schoolInfoJson = result.string();
                    } catch (IOException e) {
                        return Observable.error(e);
                    }
                    // If Gson rejects malformed JSON, the exception is thrown inside flatMap, and
                    // RxJava delivers it as onError.
                    SystemInfo systemInfo = GsonUtils.fromJson(schoolInfoJson, SystemInfo.class);
                    return Observable.just(systemInfo);
                });
    }

    @Override
    public Observable<SchoolToken> getSchoolToken(String host) {
        return mSchoolDao.getSchoolToken(host);
    }

    @Override
    public Observable<SystemInfo> getSchoolSystemInfo(String host) {
        return mSchoolDao.getSchoolSystemInfo(host);
    }

    @Override
    public Observable<TrainingDiscovery> getTrainingDiscovery(String token) {
        return mSchoolDao.getTrainingDiscovery(token);
    }
}
