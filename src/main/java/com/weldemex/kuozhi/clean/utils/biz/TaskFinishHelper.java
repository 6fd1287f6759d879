package com.weldemex.kuozhi.clean.utils.biz;

import android.content.Context;

import com.weldemex.kuozhi.clean.bean.CourseTask;
import com.weldemex.kuozhi.clean.bean.TaskEvent;

/**
 * Finishes a task of a course. When the course lets tasks be finished on opening them
 * (enableFinish 0), the task counts as finished and the action listener is told.
 */
public class TaskFinishHelper {
    private final int mEnableFinish;
    private final TaskFinishActionHelper mActionListener;

    private TaskFinishHelper(Builder builder) {
        mEnableFinish = builder.mEnableFinish;
        mActionListener = builder.mActionListener;
    }

    public void onInvoke(Context context) {
        if (mEnableFinish == 0 && mActionListener != null) {
            TaskEvent taskEvent = new TaskEvent();
            taskEvent.result = "finish";
            mActionListener.onShowFinishDialog(taskEvent);
        }
    }

    /**
     * The course id and the task say which task is being finished.
     */
    public static class Builder {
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
