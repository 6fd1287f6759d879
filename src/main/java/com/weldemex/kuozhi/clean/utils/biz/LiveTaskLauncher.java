/*
 * Built through Builder with an activity, a course task and a live ticket JSON object, all three
 * needed before launch. launch reads the ticket's replay flag and room address, packs the task's
 * title and id into a Bundle, and hands everything to LiveCloudActivity.launch.
 */
package com.weldemex.kuozhi.clean.utils.biz;

import android.app.Activity;
import android.os.Bundle;

import com.codeages.eslivesdk.LiveCloudActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weldemex.kuozhi.clean.bean.CourseTask;

/**
 * Opens the live room of a live task from its ticket. A live ticket carries the room in "roomUrl";
 * a replay ticket (replayState true) carries it in "url". The room gets the task's title and id.
 */
public class LiveTaskLauncher {
    private final Activity mActivity;
    private final CourseTask mCourseTask;
    private final JsonObject mLiveTicket;

    private LiveTaskLauncher(Builder builder) {
        mActivity = builder.mActivity;
        mCourseTask = builder.mCourseTask;
        mLiveTicket = builder.mLiveTicket;
    }

    public static Builder build() {
        return new Builder();
    }

    public void launch() {
        // A missing replayState counts as false, so the ticket is treated as live.
        JsonElement replayState = mLiveTicket.get("replayState");
        boolean isReplay = replayState != null && replayState.getAsBoolean();
        // "roomUrl" wins when both keys exist; with neither, null is passed on as the room
        // address. For {"replayState":true,"url":"..."} the result is a replay read from "url".
        JsonElement roomUrl = mLiveTicket.get("roomUrl") != null ? mLiveTicket.get("roomUrl") : mLiveTicket.get("url");
        Bundle task = new Bundle();
        task.putString(LiveCloudActivity.EXTRA_TITLE, mCourseTask.title);
        task.putInt(LiveCloudActivity.EXTRA_TASK_ID, mCourseTask.id);
        // mActivity, mCourseTask and mLiveTicket are read without null checks, so the builder must
        // have set all three.
        LiveCloudActivity.launch(mActivity, roomUrl == null ? null : roomUrl.getAsString(), isReplay, true, task);
    }

    public static class Builder {
        private Activity mActivity;
        private CourseTask mCourseTask;
        private JsonObject mLiveTicket;

        public Builder init(Activity activity) {
            mActivity = activity;
            return this;
        }

        public Builder setCourseTask(CourseTask courseTask) {
            mCourseTask = courseTask;
            return this;
        }

        public Builder setLiveTicket(JsonObject liveTicket) {
            mLiveTicket = liveTicket;
            return this;
        }

        public LiveTaskLauncher build() {
            return new LiveTaskLauncher(this);
        }
    }
}
