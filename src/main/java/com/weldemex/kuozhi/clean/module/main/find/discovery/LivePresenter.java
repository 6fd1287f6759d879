/*
 * Loads live trainings a page of 20 at a time and starts live, replay and open-course live
 * sessions for the view. With no keyword it lists lives by status; with a keyword it searches
 * instead. subscribe loads the first page, and getLive loads later pages. playLive and playReplay
 * both check course membership first and send non-members to the course page. playLive then gets a
 * ticket number and polls the ticket info until a room is ready, while playReplay reads the ticket
 * once and chooses how to launch from its fields.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.CourseMember;
import com.weldemex.kuozhi.clean.bean.LiveTicket;
import com.weldemex.kuozhi.clean.bean.TrainingLive;
import com.weldemex.kuozhi.clean.biz.service.course.CourseServiceImpl;
import com.weldemex.kuozhi.clean.biz.service.course.ICourseService;
import com.weldemex.kuozhi.clean.biz.service.task.TaskService;
import com.weldemex.kuozhi.clean.biz.service.task.TaskServiceImpl;
import com.weldemex.kuozhi.clean.biz.service.user.IUserService;
import com.weldemex.kuozhi.clean.biz.service.user.UserServiceImpl;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.http.SubscriberProcessor;
import com.weldemex.kuozhi.clean.module.base.BaseRecycleNewPresenter;
import com.weldemex.kuozhi.clean.utils.RouterHelper;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.model.result.DataResult;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class LivePresenter extends BaseRecycleNewPresenter<LiveContract.View> implements LiveContract.Presenter {

    /**
     * Each presenter makes its own course, user and task service objects, and every request below
     * passes WeldemexApp.app.token.
     */
    private final ICourseService mCourseService = new CourseServiceImpl();
    private final IUserService mUserService = new UserServiceImpl();
    private final TaskService mTaskService = new TaskServiceImpl();

    /**
     * Set once by the constructor; a null or empty value lists lives by status, and any other
     * value makes both loading methods search by keyword.
     */
    private String mKeyword;

    public LivePresenter(LiveContract.View view, String keyword) {
        super(view);
        this.mKeyword = keyword;
    }

    @Override
    public void subscribe() {
        // super.subscribe() runs before page 1 is requested at 20 items a page.
        super.subscribe();
        if (StringUtils.isEmpty(mKeyword)) {
            // The plain list path passes an empty status here, while getLive passes the caller's
            // status.
            mCourseService.getLive("", 1, 20, WeldemexApp.app.token)
                    .subscribe(new BaseSubscriber<DataResult<TrainingLive>>() {
                        @Override
                        public void onNext(DataResult<TrainingLive> result) {
                            // showLives gets the items, the page count that pageCount computes
                            // from total and size, and the raw total.
                            getView().showLives(result.getData(), pageCount(result), result.getTotal());
                        }
                    });
        } else {
            mCourseService.searchLive(mKeyword, 1, 20, WeldemexApp.app.token)
                    .subscribe(new BaseSubscriber<DataResult<TrainingLive>>() {
                        @Override
                        public void onNext(DataResult<TrainingLive> result) {
                            getView().showLives(result.getData(), pageCount(result), result.getTotal());
                        }
                    });
        }
    }

    @Override
    public void getLive(String status, int page) {
        if (StringUtils.isEmpty(mKeyword)) {
            mCourseService.getLive(status, page, 20, WeldemexApp.app.token)
                    .subscribe(new BaseSubscriber<DataResult<TrainingLive>>() {
                        @Override
                        public void onNext(DataResult<TrainingLive> result) {
                            getView().showLives(result.getData(), pageCount(result), result.getTotal());
                        }
                    });
        } else {
            mCourseService.searchLive(mKeyword, page, 20, WeldemexApp.app.token)
                    .subscribe(new BaseSubscriber<DataResult<TrainingLive>>() {
                        @Override
                        public void onNext(DataResult<TrainingLive> result) {
                            getView().showLives(result.getData(), pageCount(result), result.getTotal());
                        }
                    });
        }
    }

    /**
     * Three chained requests run in order: membership, then the ticket number, then polled ticket
     * info. Each later request starts only from the onNext of the one before it.
     */
    @Override
    public void playLive(int courseSetId, int courseId, int taskId, String title) {
        // Only a user with a course member record gets the live. A null member or member.user
        // sends the user to the course page for courseSetId instead.
        mUserService.getCourseMember(WeldemexApp.app.token, courseId)
                .subscribe(new BaseSubscriber<CourseMember>(mSubscriptions) {
                    @Override
                    public void onNext(CourseMember member) {
                        if (member == null || member.user == null) {
                            RouterHelper.getInstance().toCourse(courseSetId);
                            return;
                        }

                        // flatMap takes the ticket's "no" member as a string, which the ticket
                        // info request needs.
                        mTaskService.getLiveTicket(WeldemexApp.app.token, taskId)
                                .flatMap(ticket -> Observable.just(ticket.get("no").getAsString()))
                                .subscribe(new BaseSubscriber<String>(LivePresenter.this.mSubscriptions) {
                                    // repeatWhen re-subscribes to the info request 500 ms after
                                    // each completion. takeUntil ends the loop with the first
                                    // reply that has a user plus an extra or a roomUrl, and filter
                                    // lets only that reply through, so replies that are not ready
                                    // never reach onNext. If no reply ever qualifies, polling
                                    // keeps going every 500 ms.
                                    @Override
                                    public void onNext(String ticketNo) {
                                        // poll the ticket info until the room is ready
                                        getLiveTicketInfo(taskId, ticketNo)
                                                .repeatWhen(observable -> observable.delay(500, TimeUnit.MILLISECONDS))
                                                .takeUntil(ticketInfo -> ticketInfo != null && ticketInfo.get("user") != null &&
                                                        (ticketInfo.get("extra") != null || ticketInfo.get("roomUrl") != null))
                                                .filter(ticketInfo -> ticketInfo != null && ticketInfo.get("user") != null &&
                                                        (ticketInfo.get("extra") != null || ticketInfo.get("roomUrl") != null))
                                                .subscribe(new SubscriberProcessor<JsonObject>(LivePresenter.this.mSubscriptions) {
                                                    @Override
                                                    public void onNext(JsonObject ticketInfo) {
                                                        // A ready reply can still carry nonsupport set to
                                                        // true; the user then gets a toast and nothing is
                                                        // launched.
                                                        if (ticketInfo.get("nonsupport") != null && ticketInfo.get("nonsupport").getAsBoolean()) {
                                                            ToastUtils.showShort(R.string.live_task_unsupport);
                                                            return;
                                                        }
                                                        // Marks the object as live rather than replay;
                                                        // playReplay sets the same key to true before the
                                                        // same view call.
                                                        ticketInfo.addProperty("replayState", false);
                                                        getView().launchLiveTask(ticketInfo, title, taskId);
                                                    }
                                                });
                                    }
                                });
                    }
                });
    }

    @Override
    public void playOpenCourseLive(int lessonId, boolean isReplay) {
        mTaskService.getOpenCourseLiveTicket(WeldemexApp.app.token, lessonId)
                .subscribe(new BaseSubscriber<LiveTicket>() {
                    @Override
                    public void onNext(LiveTicket ticket) {
                        getView().launchOpenCourseLive(ticket.getRoomUrl(), isReplay);
                    }
                });
    }

    @Override
    public void playReplay(int courseSetId, int courseId, int taskId, String title) {
        mUserService.getCourseMember(WeldemexApp.app.token, courseId)
                .subscribe(new BaseSubscriber<CourseMember>() {
                    @Override
                    public void onNext(CourseMember member) {
                        if (member == null || member.user == null) {
                            RouterHelper.getInstance().toCourse(courseSetId);
                            return;
                        }
                        mTaskService.getLiveTicket(WeldemexApp.app.token, taskId)
                                .subscribe(new SubscriberProcessor<JsonObject>(LivePresenter.this.mSubscriptions) {
                                    @Override
                                    public void onNext(JsonObject ticket) {
                                        if (ticket.get("nonsupport") != null && ticket.get("nonsupport").getAsBoolean()) {
                                            ToastUtils.showShort(R.string.replay_task_unsupport);
                                            return;
                                        }
                                        if (ticket.get("error") != null) {
                                            // The error member is serialised again and parsed into
                                            // the Error entity, so that its message can be shown
                                            // in a toast.
                                            ToastUtils.showShort(GsonUtils.fromJson(ticket.get("error").toString(),
                                                    com.weldemex.kuozhi.v3.entity.error.Error.class).message);
                                            return;
                                        }
                                        // The cloud SDK replay runs only when liveCloudSdk exists
                                        // and its enable flag is true, and it is given the
                                        // ticket's url.
                                        if (ticket.get("liveCloudSdk") != null &&
                                                ticket.get("liveCloudSdk").getAsJsonObject().get("enable").getAsBoolean()) {
                                            getView().launchLiveCloudSDKReplay(ticket.get("url").getAsString());
                                            return;
                                        }

                                        ticket.addProperty("replayState", true);
                                        getView().launchLiveTask(ticket, title, taskId);
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        ToastUtils.showShort(msg);
                                    }
                                });
                    }
                });
    }

    /**
     * The number of pages that the result's total fills at its page size, which showLives takes as
     * its totalPage.
     */
    private static int pageCount(DataResult<TrainingLive> result) {
        // Ceiling division: a total of 45 at size 20 gives (45 + 19) / 20 = 3 pages, and a total
        // of 0 gives 0.
        return (result.getTotal() + result.getSize() - 1) / result.getSize();
    }

    /**
     * Adds the current token; playLive re-subscribes to the returned Observable on each polling
     * round.
     */
    private Observable<JsonObject> getLiveTicketInfo(int taskId, String ticketNo) {
        return mTaskService.getLiveTicketInfo(WeldemexApp.app.token, taskId, ticketNo);
    }
}
