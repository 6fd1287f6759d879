/*
 * Declares the contract between a homework-result screen and its presenter. The presenter is given
 * a lesson id and a media id, and the view is given a HomeworkResult through one of several state
 * methods, each of which also takes a description.
 */
package com.weldemex.kuozhi.homework.ui.fragment;

import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.clean.module.base.IBaseView;
import com.weldemex.kuozhi.homework.model.HomeworkResult;

public interface HomeworkResultContract {

    /**
     * Each result state has its own method, and separate methods cover pass, fail or not-examined
     * with and without a score.
     */
    interface View extends IBaseView {

        void showPassed(HomeworkResult homeworkResult, String description);

        void showNotPassed(HomeworkResult homeworkResult, String description);

        void showPassedAndScore(HomeworkResult homeworkResult, String description);

        void showNotPassedAndScore(HomeworkResult homeworkResult, String description);

        void showNotExamAndScore(HomeworkResult homeworkResult, String description);

        void showNotExam(HomeworkResult homeworkResult, String description);

        void showReviewing(HomeworkResult homeworkResult, String description);

        /**
         * Unlike the other result states, the finished state takes no description.
         */
        void showFinished(HomeworkResult homeworkResult);

        void setHomeWorkResult(HomeworkResult homeworkResult);

        /**
         * Takes a flag rather than separate start and stop methods.
         */
        void showDataLoading(boolean isLoading);
    }

    interface Presenter extends BasePresenter {
        void getHomeworkResultAndInfo(int lessonId, int mediaId);
    }
}
