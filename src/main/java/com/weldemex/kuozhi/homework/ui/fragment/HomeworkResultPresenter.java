/*
 * Loads the learner's result for a lesson and the homework info for a media id as two
 * token-authenticated API requests, combines them, and tells the view which single state to draw.
 * The loading layout is turned on before the requests and off again on success or on error, where
 * the error message is also shown as a toast. The view gets the raw result first, then exactly one
 * show* call chosen from the result's status, pass status and score flag.
 */
package com.weldemex.kuozhi.homework.ui.fragment;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.kuozhi.clean.bean.ErrorResult;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.module.base.BaseRecycleNewPresenter;
import com.weldemex.kuozhi.clean.utils.RxUtils;
import com.weldemex.kuozhi.homework.model.HomeworkApi;
import com.weldemex.kuozhi.homework.model.HomeworkModel;
import com.weldemex.kuozhi.homework.model.HomeworkResult;
import com.weldemex.kuozhi.v3.WeldemexApp;

import rx.Observable;
import rx.functions.Func2;

public class HomeworkResultPresenter extends BaseRecycleNewPresenter<HomeworkResultContract.View> implements HomeworkResultContract.Presenter {

    public HomeworkResultPresenter(HomeworkResultContract.View view) {
        super(view);
    }

    @Override
    public void getHomeworkResultAndInfo(int lessonId, int mediaId) {
        getView().showDataLoading(true);
        // combineLatest runs the combiner only once both requests have emitted, and again on any
        // later emission from either, so the view work happens in the combiner and the null it
        // returns is just a signal for onNext.
        Observable.combineLatest(getHomeworkResult(lessonId), getHomeworkInfo(mediaId), new Func2<HomeworkResult, HomeworkModel, Object>() {
            @Override
            public Object call(HomeworkResult homeworkResult, HomeworkModel homeworkModel) {
                getView().setHomeWorkResult(homeworkResult);
                renderView(homeworkResult, homeworkModel);
                return null;
            }
        }).subscribe(new BaseSubscriber<Object>() {
            @Override
            public void onNext(Object o) {
                // Reached only after renderView has run inside the combiner. onError hides the
                // loading layout too, and shows a toast.
                getView().showDataLoading(false);
            }

            @Override
            public void onError(ErrorResult.Error e) {
                getView().showDataLoading(false);
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    private Observable<HomeworkModel> getHomeworkInfo(int mediaId) {
        // The token is read from the app object at call time, so each request uses whatever token
        // is current then.
        return HttpUtils.getInstance()
                .addTokenHeader(WeldemexApp.app.token)
                .baseOnApi()
                .createApi(HomeworkApi.class)
                .getHomework(mediaId)
                .compose(RxUtils.switch2Main());
    }

    private Observable<HomeworkResult> getHomeworkResult(int lessonId) {
        return HttpUtils.getInstance()
                .addTokenHeader(WeldemexApp.app.token)
                .baseOnApi()
                .createApi(HomeworkApi.class)
                .getHomeworkResult(lessonId)
                .compose(RxUtils.switch2Main());
    }

    /**
     * Picks the view state: status "reviewing" wins regardless of pass status; for status
     * "finished", passedStatus "unpassed", "passed" or "none" each splits on isShowScore; for
     * example "finished", "passed" with the score shown calls showPassedAndScore. Any other
     * combination calls nothing, leaving the card in its layout defaults while the loading layout
     * is still hidden.
     */
    private void renderView(HomeworkResult homeworkResult, HomeworkModel homeworkModel) {
        // Both comparisons tolerate a null status: StringUtils.equals checks for null, and the
        // constant is on the left of the plain equals call.
        if (StringUtils.equals("reviewing",homeworkResult.status)){
            getView().showReviewing(homeworkResult,homeworkModel.getDescription());
        } else if ("finished".equals(homeworkResult.status)){
            if (StringUtils.equals("unpassed",homeworkResult.passedStatus)){
                if (homeworkResult.isShowScore()){
                    getView().showNotPassedAndScore(homeworkResult,homeworkModel.getDescription());
                } else {
                    getView().showNotPassed(homeworkResult,homeworkModel.getDescription());
                }
            } else if (StringUtils.equals("passed",homeworkResult.passedStatus)){
                if (homeworkResult.isShowScore()){
                    getView().showPassedAndScore(homeworkResult,homeworkModel.getDescription());
                } else {
                    getView().showPassed(homeworkResult,homeworkModel.getDescription());
                }
            } else if (StringUtils.equals("none",homeworkResult.passedStatus)){
                if (homeworkResult.isShowScore()){
                    getView().showNotExamAndScore(homeworkResult,homeworkModel.getDescription());
                } else {
                    getView().showNotExam(homeworkResult,homeworkModel.getDescription());
                }
            }
        }
    }
}
