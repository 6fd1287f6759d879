/*
 * Pairs the live-list presenter with the view that displays it: the view asks for pages of lives
 * and for playback, and the presenter answers through the View callbacks. showLives delivers one
 * page together with the page count and item total. The three launch callbacks hand back what each
 * kind of playback needs to start.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import com.weldemex.kuozhi.clean.bean.TrainingLive;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.clean.module.base.IBaseView;
import com.google.gson.JsonObject;

import java.util.List;

public interface LiveContract {

    interface Presenter extends BasePresenter {

        /**
         * The fragment passes status as "", "inProgress" or "playback", and page counts
         * from 1.
         */
        void getLive(String status, int page);

        void playLive(int courseSetId, int courseId, int taskId, String title);

        void playReplay(int courseSetId, int courseId, int taskId, String title);

        void playOpenCourseLive(int lessonId, boolean isReplay);
    }

    interface View extends IBaseView {

        void showLives(List<TrainingLive> lives, int totalPage, int total);

        void launchLiveTask(JsonObject liveTicket, String title, int taskId);

        void launchLiveCloudSDKReplay(String url);

        void launchOpenCourseLive(String url, boolean isReplay);

    }

}
