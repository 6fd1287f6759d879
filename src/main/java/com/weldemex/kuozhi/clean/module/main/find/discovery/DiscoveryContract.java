/*
 * Contract for the discovery page. The presenter loads the discovery sections from cache or from
 * the network, fetches the recent learning task, and prepares live, replay and open-course
 * playback. The view shows the sections or a load error, shows the recent task, and starts
 * playback screens from what the presenter passes it.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import com.weldemex.kuozhi.clean.bean.ErrorResult;
import com.weldemex.kuozhi.clean.bean.RecentLearnTask;
import com.weldemex.kuozhi.clean.bean.TrainingLive;
import com.weldemex.kuozhi.clean.bean.discover.DiscoverItemRes;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.clean.module.base.IBaseView;
import com.google.gson.JsonObject;

import java.util.List;

public interface DiscoveryContract {
    interface Presenter extends BasePresenter {
        void getDiscoveryDataFormCache();

        void getDiscoveryData();

        /**
         * 获取最近学习
         */
        void getRecentLearnTask();

        /**
         * 开始上课 进入直播间
         */
        void playLive(TrainingLive trainingLive);

        /**
         * 直播课-回放
         */
        void playReplay(TrainingLive trainingLive);

        /**
         * 播放公开课直播
         */
        void playOpenCourseLive(TrainingLive trainingLive);
    }

    interface View extends IBaseView {
        /**
         * Receives the sections to list, in the order to show them.
         */
        void setDiscoveryListView(List<DiscoverItemRes> discoverItemResList);

        /**
         * Receives the error that stopped a discovery load.
         */
        void getDiscoveryDataFail(ErrorResult.Error error);

        /**
         * The View methods below start playback screens with a URL or a JSON object given to them.
         */
        void launchLiveCloudSDKReplay(String url);

        void launchOpenCourseLive(String url, boolean isReplay);

        /**
         * Receives the live ticket as JSON together with the task title and task id.
         */
        void launchLiveTask(JsonObject liveTicket, String title, int taskId);

        void showRecentLastTask(RecentLearnTask recentLearnTask);
    }
}
