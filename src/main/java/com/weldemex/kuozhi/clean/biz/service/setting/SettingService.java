/*
 * Declares settings and search operations: int-backed flags exposed as booleans, the
 * privacy-policy agreement, the player configuration with shortcut setters for its mode and
 * multiple, a local recent-keyword history, and two remote search calls returning Observables.
 */
package com.weldemex.kuozhi.clean.biz.service.setting;

import com.weldemex.kuozhi.clean.bean.MatchingSearchResult;
import com.weldemex.kuozhi.clean.bean.PlayerConfig;
import com.weldemex.kuozhi.clean.bean.SearchDetailResult;

import java.util.List;

import rx.Observable;

public interface SettingService {

    boolean isShowNewQuestionLabel();

    /**
     * show is stored as given; isShowNewQuestionLabel reports any nonzero value as true.
     */
    void setShowNewQuestionLabel(int show);

    boolean isFirstLaunchPostThread();

    void setFirstLaunchPostThread(int firstLaunch);

    PlayerConfig getPlayerConfig();

    void setPlayerConfig(PlayerConfig config);

    void setPlayerSingle();

    void setPlayerRecycle();

    void setPlayerMultiple(float multiple);

    boolean isAgreeShowPolicy();

    void setAgreeShowPolicyValue(boolean agree);

    void saveSearchKeyword(String keyWord);

    List<String> getSearchKeywords();

    void deleteSearchKeyword(String keyword);

    void deleteAllKeywords();

    Observable<List<MatchingSearchResult>> searchTrainingData(String token, String keyword);

    Observable<SearchDetailResult> searchDetail(String token, String keyword);
}
