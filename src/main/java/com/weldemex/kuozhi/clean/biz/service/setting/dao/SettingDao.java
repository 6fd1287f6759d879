/*
 * Declares storage and network access behind SettingService: int flags, PlayerConfig and policy
 * persistence, a recent search keyword list, and two token-authenticated search requests.
 */
package com.weldemex.kuozhi.clean.biz.service.setting.dao;

import com.weldemex.kuozhi.clean.bean.MatchingSearchResult;
import com.weldemex.kuozhi.clean.bean.PlayerConfig;
import com.weldemex.kuozhi.clean.bean.SearchDetailResult;

import java.util.List;

import rx.Observable;

public interface SettingDao {

    int getShowNewQuestionValue();

    void setShowNewQuestionValue(int value);

    int getFirstLaunchPostThread();

    void setFirstLaunchPostThread(int value);

    PlayerConfig getPlayerConfig();

    void setPlayerConfig(PlayerConfig config);

    boolean isAgreeShowPolicy();

    void setAgreeShowPolicyValue(boolean agree);

    /**
     * SettingDaoImpl moves an existing keyword to the front instead of duplicating it, and keeps
     * at most ten.
     */
    void saveSearchKeyword(String keyword);

    List<String> getSearchKeywords();

    void deleteSearchKeyword(String keyword);

    void deleteAllKeyword();

    Observable<List<MatchingSearchResult>> searchTrainingData(String token, String keyword);

    Observable<SearchDetailResult> searchDetail(String token, String keyword);
}
