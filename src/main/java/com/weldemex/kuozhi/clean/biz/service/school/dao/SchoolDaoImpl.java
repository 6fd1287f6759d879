/*
 * Each request is built from HttpUtils.getInstance() through chained calls (setVersion,
 * addTokenHeader, baseOnMapiV2 or setUrl), then an AppAPI or SchoolAPI proxy is created and its
 * Observable is composed with RxUtils.switch2Main(). Token sources differ: some methods take the
 * token from the caller, several read ApiTokenUtil.getToken(), and getSchoolBannerData adds no
 * token header. Cached data lives outside the class, in the default MMKV instance and in
 * SharedPreferencesHelper.
 */
package com.weldemex.kuozhi.clean.biz.service.school.dao;

import com.blankj.utilcode.util.GsonUtils;
import com.weldemex.kuozhi.clean.api.AppAPI;
import com.weldemex.kuozhi.clean.api.SchoolAPI;
import com.weldemex.kuozhi.clean.bean.Category;
import com.weldemex.kuozhi.clean.bean.discover.TrainingChannel;
import com.weldemex.kuozhi.clean.bean.discover.TrainingDiscovery;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.utils.RxUtils;
import com.weldemex.kuozhi.clean.utils.biz.SharedPreferencesHelper;
import com.weldemex.kuozhi.v3.model.bal.SystemInfo;
import com.weldemex.kuozhi.v3.model.result.SchoolResult;
import com.weldemex.kuozhi.v3.model.sys.SchoolToken;
import com.weldemex.kuozhi.v3.util.ApiTokenUtil;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;

public class SchoolDaoImpl implements SchoolDao {

    @Override
    public Observable<List<TrainingChannel>> getMainPageConfig(String name, String token) {
        // The fetched list is serialized and written to MMKV in doOnNext, upstream of switch2Main.
        // The cache is therefore refreshed only when this Observable is subscribed and emits, and
        // a failed request leaves the previous cache in place.
        return HttpUtils.getInstance().setVersion(3).addTokenHeader(token).createApi(AppAPI.class)
                .getMainPageConfig(name)
                .doOnNext(channels -> {
                    MMKV.defaultMMKV().putString("main_page_setting", GsonUtils.toJson(channels));
                })
                .compose(RxUtils.switch2Main());
    }

    @Override
    public List<TrainingChannel> getCachedMainPageConfig(String name) {
        // Reads back the JSON that getMainPageConfig last stored; nothing is fetched here.
        String jsonData = MMKV.defaultMMKV().getString("main_page_setting", "");
        return GsonUtils.fromJson(jsonData, new TypeToken<List<TrainingChannel>>() {
        }.getType());
    }

    @Override
    public Observable<TrainingDiscovery> getTrainingDiscovery(String token) {
        return HttpUtils.getInstance().setVersion(3)
                .addTokenHeader(token)
                .createApi(AppAPI.class)
                .getTrainingDiscovery()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<ResponseBody> getDiscoverData(String token) {
        // Unlike getTrainingDiscovery, this does not call setVersion(3) and returns the raw
        // ResponseBody; callers who want it cached must pass the body text to
        // saveDiscoverDataToCache.
        return HttpUtils.getInstance().addTokenHeader(token).createApi(AppAPI.class).getDiscoverData().compose(RxUtils.switch2Main());
    }

    @Override
    public String getDiscoverDataFromCache() {
        return SharedPreferencesHelper.getDiscoverDataFromCache();
    }

    @Override
    public void saveDiscoverDataToCache(String json) {
        SharedPreferencesHelper.saveDiscoverDataToCache(json);
    }


    @Override
    public Observable<ResponseBody> getSchoolBannerData() {
        return HttpUtils.getInstance().baseOnMapiV2().createApi(AppAPI.class).getSchoolBannerData().compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<List<String>> getInstalledPlugins() {
        // The token is read from ApiTokenUtil when this method runs, not when the Observable is
        // subscribed.
        return HttpUtils.getInstance().addTokenHeader(ApiTokenUtil.getToken())
                .createApi(AppAPI.class).getInstalledPlugins().compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> getH5Links() {
        return HttpUtils.getInstance().addTokenHeader(ApiTokenUtil.getToken())
                .createApi(AppAPI.class).getH5Link().compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<SchoolResult> getSchoolSite() {
        return HttpUtils.getInstance().baseOnMapiV2()
                .addTokenHeader(ApiTokenUtil.getToken())
                .createApi(AppAPI.class)
                .getSchoolSite().compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<List<Category>> getCategories(String type, String orderBy) {
        return HttpUtils.getInstance()
                .addTokenHeader(ApiTokenUtil.getToken())
                .createApi(AppAPI.class)
                .getCategories(type, orderBy)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<SchoolToken> getSchoolToken(String host) {
        // This school's host is always reached over HTTPS
        if (host.startsWith("http://school.example")) {
            host = host.replaceFirst("http://school.example", "https://school.example");
        }

        return HttpUtils.getInstance().setUrl(host + "/api/")
                .createApi(SchoolAPI.class)
                .getSchoolToken()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<SystemInfo> getSchoolSystemInfo(String host) {
        // This school's host is always reached over HTTPS
        if (host.startsWith("http://school.example")) {
            host = host.replaceFirst("http://school.example", "https://school.example");
        }

        // Same scheme rewrite as getSchoolToken, but the base URL is host plus a single slash
        // instead of /api/.
        return HttpUtils.getInstance().setUrl(host + "/")
                .createApi(SchoolAPI.class)
                .getSchoolSystemInfo()
                .compose(RxUtils.switch2Main());
    }
}
