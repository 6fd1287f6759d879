package com.weldemex.kuozhi.homework.ui.fragment;

import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.clean.module.base.IBaseView;
import com.weldemex.kuozhi.homework.model.HomeworkResult;

/**
 * Contract between the homework result screen and its presenter; each show method renders one
 * result state.
 */
public interface HomeworkResultContract {

    interface View extends IBaseView {

        void showPassed(HomeworkResult homeworkResult, String fileName);

        void showNotPassed(HomeworkResult homeworkResult, String fileName);

        void showPassedAndScore(HomeworkResult homeworkResult, String fileName);

        void showNotPassedAndScore(HomeworkResult homeworkResult, String fileName);

        void showNotExamAndScore(HomeworkResult homeworkResult, String fileName);

        void showNotExam(HomeworkResult homeworkResult, String fileName);

        void showReviewing(HomeworkResult homeworkResult, String fileName);

        /**
         * Unlike the other result states, the finished state takes no file name.
         */
        void showFinished(HomeworkResult homeworkResult);

        void setHomeWorkResult(HomeworkResult homeworkResult);

        /**
         * True while loading is in progress, false once it ends.
         */
        void showDataLoading(boolean isLoading);
    }

    interface Presenter extends BasePresenter {
        void getHomeworkResultAndInfo(int lessonId, int homeworkResultId);
    }
}
