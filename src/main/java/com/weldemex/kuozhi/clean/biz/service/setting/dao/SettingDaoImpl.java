/*
 * Persists settings in three stores and wraps two search requests. Each int flag has its own
 * SharedPreferences file from Utils.getApp(). The player config and policy flag live in the MMKV
 * instance Config. The search history is a JSON string list under keyword in the MMKV instance
 * search_keyword. The keyword methods re-read that JSON on each call, so they must all keep the
 * same instance ID and key.
 */
package com.weldemex.kuozhi.clean.biz.service.setting.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.clean.api.SettingApi;
import com.weldemex.kuozhi.clean.bean.MatchingSearchResult;
import com.weldemex.kuozhi.clean.bean.PlayerConfig;
import com.weldemex.kuozhi.clean.bean.SearchDetailResult;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.utils.RxUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import com.blankj.utilcode.util.Utils;

public class SettingDaoImpl implements SettingDao {
    private static final String FUNCTION_NEW_QUESTION_CLICK = "function_new_question_click";
    private static final String NEW_QUESTION_VALUE = "new_question_value";
    private static final String FIRST_LAUNCH_POST_THREAD = "first_launch_post_thread";
    private static final String FIRST_LAUNCH_POST_THREAD_VALUE = "first_launch_post_thread_value";

    /**
     * Opened when the DAO is constructed, so MMKV must already be initialized by then.
     */
    private MMKV mmkv = MMKV.mmkvWithID("Config");

    @Override
    public int getShowNewQuestionValue() {
        SharedPreferences preferences = Utils.getApp().getSharedPreferences(FUNCTION_NEW_QUESTION_CLICK, Context.MODE_PRIVATE);
        // Defaults to 1 when never written.
        return preferences.getInt(NEW_QUESTION_VALUE, 1);
    }

    @Override
    public void setShowNewQuestionValue(int value) {
        SharedPreferences preferences = Utils.getApp().getSharedPreferences(FUNCTION_NEW_QUESTION_CLICK, Context.MODE_PRIVATE);
        preferences.edit().putInt(NEW_QUESTION_VALUE, value).apply();
    }

    @Override
    public int getFirstLaunchPostThread() {
        SharedPreferences preferences = Utils.getApp().getSharedPreferences(FIRST_LAUNCH_POST_THREAD, Context.MODE_PRIVATE);
        return preferences.getInt(FIRST_LAUNCH_POST_THREAD_VALUE, 1);
    }

    @Override
    public void setFirstLaunchPostThread(int value) {
        SharedPreferences preferences = Utils.getApp().getSharedPreferences(FIRST_LAUNCH_POST_THREAD, Context.MODE_PRIVATE);
        preferences.edit().putInt(FIRST_LAUNCH_POST_THREAD_VALUE, value).apply();
    }

    @Override
    public PlayerConfig getPlayerConfig() {
        // Falls back to new PlayerConfig(2, 1.0f) when nothing is stored under Player; that
        // default is saved only once setPlayerConfig is called.
        return mmkv.decodeParcelable("Player", PlayerConfig.class, new PlayerConfig(2, 1.0f));
    }

    @Override
    public void setPlayerConfig(PlayerConfig config) {
        mmkv.encode("Player", config);
    }

    @Override
    public boolean isAgreeShowPolicy() {
        return mmkv.decodeBool("AgreeShowPolicy", false);
    }

    @Override
    public void setAgreeShowPolicyValue(boolean agree) {
        mmkv.encode("AgreeShowPolicy", agree);
    }

    @Override
    public void saveSearchKeyword(String keyword) {
        List<String> keywords = getSearchKeywords();
        // Guards against getSearchKeywords returning null.
        if (keywords == null) {
            keywords = new ArrayList<>();
        }

        boolean exist = false;
        for (String exitKeyword : keywords) {
            if (StringUtils.equals(exitKeyword, keyword)) {
                exist = true;
                break;
            }
        }

        // Removing an existing entry first means re-adding moves it to the front, e.g.
        // ["a","b","c"] with "b" saved becomes ["b","a","c"].
        if (exist) {
            deleteSearchKeyword(keyword);
        }

        // Re-read because deleteSearchKeyword changed the stored list, not the local copy above.
        keywords = getSearchKeywords();
        if (keywords == null) {
            keywords = new ArrayList<>();
        }

        keywords.add(0, keyword);

        // At most one item is added per call, so removing index 10 trims an 11-item list back to
        // ten by dropping the oldest entry.
        if (keywords.size() > 10) {
            keywords.remove(10);
        }

        MMKV.mmkvWithID("search_keyword").putString("keyword", GsonUtils.toJson(keywords));

    }

    @Override
    public List<String> getSearchKeywords() {
        String json = MMKV.mmkvWithID("search_keyword").getString("keyword", "");
        return GsonUtils.fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    @Override
    public void deleteSearchKeyword(String keyword) {
        String json = MMKV.mmkvWithID("search_keyword").getString("keyword", "");
        List<String> keywords = GsonUtils.fromJson(json, new TypeToken<List<String>>() {
        }.getType());

        if (keywords != null) {

            // Stays null when the keyword is absent, and then nothing is rewritten; only the first
            // match is removed.
            Integer index = null;
            for (int i = 0; i < keywords.size(); i++) {
                if (StringUtils.equals(keywords.get(i), keyword)) {
                    index = i;
                    break;
                }
            }

            if (index != null) {
                // The cast selects remove(int index) rather than remove(Object), which would look
                // for an Integer.
                keywords.remove((int) index);
                MMKV.mmkvWithID("search_keyword").putString("keyword", GsonUtils.toJson(keywords));
            }
        }
    }

    @Override
    public void deleteAllKeyword() {
        // Overwrites the stored list with an empty string instead of removing the key.
        MMKV.mmkvWithID("search_keyword").putString("keyword", "");
    }

    @Override
    public Observable<List<MatchingSearchResult>> searchTrainingData(String token, String keyword) {
        // Both searches send the caller's token, call setVersion(3) and pass the keyword to
        // SettingApi unchanged.
        return HttpUtils.getInstance().setVersion(3)
                .addTokenHeader(token)
                .createApi(SettingApi.class)
                .searchTrainingData(keyword)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<SearchDetailResult> searchDetail(String token, String keyword) {
        return HttpUtils.getInstance().setVersion(3)
                .addTokenHeader(token)
                .createApi(SettingApi.class)
                .searchDetail(keyword)
                .compose(RxUtils.switch2Main());
    }
}
