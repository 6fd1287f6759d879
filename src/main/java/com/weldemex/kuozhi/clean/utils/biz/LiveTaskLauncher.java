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
    private final JsonObject mLiveTick;

    private LiveTaskLauncher(Builder builder) {
        mActivity = builder.mActivity;
        mCourseTask = builder.mCourseTask;
        mLiveTick = builder.mLiveTick;
    }

    public static Builder build() {
        return new Builder();
    }

    public void launch() {
        JsonElement replayState = mLiveTick.get("replayState");
        boolean isReplay = replayState != null && replayState.getAsBoolean();
        JsonElement roomUrl = mLiveTick.get("roomUrl") != null ? mLiveTick.get("roomUrl") : mLiveTick.get("url");
        Bundle task = new Bundle();
        task.putString(LiveCloudActivity.EXTRA_TITLE, mCourseTask.title);
        task.putInt(LiveCloudActivity.EXTRA_TASK_ID, mCourseTask.id);
        LiveCloudActivity.launch(mActivity, roomUrl == null ? null : roomUrl.getAsString(), isReplay, true, task);
    }

    public static class Builder {
        private Activity mActivity;
        private CourseTask mCourseTask;
        private JsonObject mLiveTick;

        public Builder init(Activity activity) {
            mActivity = activity;
            return this;
        }

        public Builder setCourseTask(CourseTask courseTask) {
            mCourseTask = courseTask;
            return this;
        }

        public Builder setLiveTick(JsonObject liveTick) {
            mLiveTick = liveTick;
            return this;
        }

        public LiveTaskLauncher build() {
            return new LiveTaskLauncher(this);
        }
    }
}
