/*
 * Built through Builder with a course id, a course task and an optional listener; onInvoke sends
 * finishTask for that course and task through LessonApi with the signed-in user's token. The
 * request runs on the IO scheduler and its answer comes back on the main thread, where the
 * listener, when set, receives the TaskEvent.
 */
package com.weldemex.kuozhi.clean.utils.biz;

import android.content.Context;

import com.weldemex.kuozhi.clean.api.LessonApi;
import com.weldemex.kuozhi.clean.bean.CourseTask;
import com.weldemex.kuozhi.clean.bean.TaskEvent;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.v3.WeldemexApp;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Finishes a task of a course: reports the task finished to the server for the signed-in user and
 * tells the action listener the server's answer. A failed request shows its error message.
 */
public class TaskFinishHelper {
    private final int mCourseId;
    private final CourseTask mCourseTask;
    private final TaskFinishActionHelper mActionListener;

    private TaskFinishHelper(Builder builder) {
        mCourseId = builder.mCourseId;
        mCourseTask = builder.mCourseTask;
        mActionListener = builder.mActionListener;
    }

    /**
     * The token is read from WeldemexApp.app each call, so the current user's token goes with the
     * request; mCourseTask must be set, since its id is read here.
     */
    public void onInvoke(Context context) {
        HttpUtils.getInstance()
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(LessonApi.class)
                .finishTask(mCourseId, mCourseTask.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<TaskEvent>(true) {
                    @Override
                    public void onNext(TaskEvent taskEvent) {
                        // Without a listener the server's answer is dropped after the request
                        // completes.
                        if (mActionListener != null) {
                            mActionListener.onShowFinishDialog(taskEvent);
                        }
                    }
                });
    }

    /**
     * The course id and the task say which task is being finished.
     */
    public static class Builder {
        /**
         * Stays 0 when setCourseId is never called, and 0 is then sent as the course id.
         */
        private int mCourseId;
        private CourseTask mCourseTask;
        private int mEnableFinish;
        private TaskFinishActionHelper mActionListener;

        public Builder setCourseId(int courseId) {
            mCourseId = courseId;
            return this;
        }

        public Builder setCourseTask(CourseTask courseTask) {
            mCourseTask = courseTask;
            return this;
        }

        public Builder setEnableFinish(int enableFinish) {
            mEnableFinish = enableFinish;
            return this;
        }

        public Builder setActionListener(TaskFinishActionHelper actionListener) {
            mActionListener = actionListener;
            return this;
        }

        public TaskFinishHelper build(Context context) {
            return new TaskFinishHelper(this);
        }
    }
}
