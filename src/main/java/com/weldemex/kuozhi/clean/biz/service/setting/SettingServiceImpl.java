/*
 * Delegates to a SettingDaoImpl created in the constructor and adds logic only where the DAO's
 * shape differs: int flags become booleans, and the player shortcuts read the stored PlayerConfig,
 * change one field and write it back.
 */
package com.weldemex.kuozhi.clean.biz.service.setting;

import com.weldemex.kuozhi.clean.bean.MatchingSearchResult;
import com.weldemex.kuozhi.clean.bean.PlayerConfig;
import com.weldemex.kuozhi.clean.bean.SearchDetailResult;
import com.weldemex.kuozhi.clean.biz.service.setting.dao.SettingDao;
import com.weldemex.kuozhi.clean.biz.service.setting.dao.SettingDaoImpl;

import java.util.List;

import rx.Observable;

public class SettingServiceImpl implements SettingService {

    /**
     * Set once in the constructor; every method goes through it.
     */
    SettingDao mSettingDao;

    public SettingServiceImpl() {
        mSettingDao = new SettingDaoImpl();
    }

    @Override
    public boolean isShowNewQuestionLabel() {
        // Any nonzero value counts as shown; the DAO defaults to 1, so this is true until 0 is
        // saved.
        return mSettingDao.getShowNewQuestionValue() != 0;
    }

    @Override
    public void setShowNewQuestionLabel(int show) {
        mSettingDao.setShowNewQuestionValue(show);
    }

    @Override
    public boolean isFirstLaunchPostThread() {
        // With the DAO's default of 1, this reports true until setFirstLaunchPostThread(0) is
        // called.
        return mSettingDao.getFirstLaunchPostThread() != 0;
    }

    @Override
    public void setFirstLaunchPostThread(int firstLaunch) {
        mSettingDao.setFirstLaunchPostThread(firstLaunch);
    }

    @Override
    public PlayerConfig getPlayerConfig() {
        return mSettingDao.getPlayerConfig();
    }

    @Override
    public void setPlayerConfig(PlayerConfig config) {
        mSettingDao.setPlayerConfig(config);
    }

    @Override
    public void setPlayerSingle() {
        // Read-modify-write keeps the other fields: a stored config with multiple 1.5 still has
        // 1.5 after its mode becomes 1. With nothing stored, the DAO's default config is modified
        // and saved.
        PlayerConfig playerConfig = mSettingDao.getPlayerConfig();
        playerConfig.setMode(1);
        mSettingDao.setPlayerConfig(playerConfig);
    }

    @Override
    public void setPlayerRecycle() {
        PlayerConfig playerConfig = mSettingDao.getPlayerConfig();
        playerConfig.setMode(2);
        mSettingDao.setPlayerConfig(playerConfig);
    }

    @Override
    public void setPlayerMultiple(float multiple) {
        PlayerConfig playerConfig = mSettingDao.getPlayerConfig();
        // Only multiple changes and the stored mode is kept; no range check happens here.
        playerConfig.setMultiple(multiple);
        mSettingDao.setPlayerConfig(playerConfig);
    }

    @Override
    public boolean isAgreeShowPolicy() {
        return mSettingDao.isAgreeShowPolicy();
    }

    @Override
    public void setAgreeShowPolicyValue(boolean agree) {
        mSettingDao.setAgreeShowPolicyValue(agree);
    }

    @Override
    public void saveSearchKeyword(String keyWord) {
        mSettingDao.saveSearchKeyword(keyWord);
    }

    @Override
    public List<String> getSearchKeywords() {
        return mSettingDao.getSearchKeywords();
    }

    @Override
    public void deleteSearchKeyword(String keyword) {
        mSettingDao.deleteSearchKeyword(keyword);
    }

    @Override
    public void deleteAllKeywords() {
        mSettingDao.deleteAllKeyword();
    }

    @Override
    public Observable<List<MatchingSearchResult>> searchTrainingData(String token, String keyword) {
        return mSettingDao.searchTrainingData(token, keyword);
    }

    @Override
    public Observable<SearchDetailResult> searchDetail(String token, String keyword) {
        return mSettingDao.searchDetail(token, keyword);
    }
}
