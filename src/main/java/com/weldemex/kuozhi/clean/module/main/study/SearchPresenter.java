/*
 * Presenter for the search screen: it keeps the keyword history through the setting service, runs
 * the as-you-type matching search and the full search, and starts live, replay or open-course
 * playback for a chosen result. Live and replay first fetch the user's course membership; without
 * one, the user is routed to the course page instead. Live playback fetches a ticket, takes its
 * number, then polls the ticket info until it is complete before asking the view to launch the
 * task. The matching-search subscriber and the list of live ticket polls are held across calls,
 * and detachView stops those polls.
 */
package com.weldemex.kuozhi.clean.module.main.study;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.CourseMember;
import com.weldemex.kuozhi.clean.bean.LiveTicket;
import com.weldemex.kuozhi.clean.bean.MatchingSearchResult;
import com.weldemex.kuozhi.clean.bean.SearchDetailResult;
import com.weldemex.kuozhi.clean.bean.discover.TrainingChannel;
import com.weldemex.kuozhi.clean.biz.service.school.ISchoolService;
import com.weldemex.kuozhi.clean.biz.service.school.SchoolServiceImpl;
import com.weldemex.kuozhi.clean.biz.service.setting.SettingService;
import com.weldemex.kuozhi.clean.biz.service.setting.SettingServiceImpl;
import com.weldemex.kuozhi.clean.biz.service.task.TaskService;
import com.weldemex.kuozhi.clean.biz.service.task.TaskServiceImpl;
import com.weldemex.kuozhi.clean.biz.service.user.IUserService;
import com.weldemex.kuozhi.clean.biz.service.user.UserServiceImpl;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.http.SubscriberProcessor;
import com.weldemex.kuozhi.clean.module.base.BaseRecycleNewPresenter;
import com.weldemex.kuozhi.clean.utils.RouterHelper;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

public class SearchPresenter extends BaseRecycleNewPresenter<SearchContract.View> implements SearchContract.Presenter {

    /**
     * The four services are built by the constructor, one set per presenter, and every call below
     * goes through them with the app-wide token.
     */
    private final SettingService mSettingService;
    private final IUserService mUserService;
    private final TaskService mTaskService;
    private final ISchoolService mSchoolService;
    /**
     * Holds only the most recent matching-search subscriber; a new search cancels the one before,
     * so an older answer never replaces a newer one.
     */
    private BaseSubscriber<List<MatchingSearchResult>> subscriber;
    /**
     * The ticket polls of playLive, which detachView stops.
     */
    private final List<Subscription> mLiveTicketPolls = new ArrayList<>();

    public SearchPresenter(SearchContract.View view) {
        super(view);
        mSettingService = new SettingServiceImpl();
        mUserService = new UserServiceImpl();
        mTaskService = new TaskServiceImpl();
        mSchoolService = new SchoolServiceImpl();
    }

    /**
     * Keyword history lives in the setting service; these history methods only delegate to it.
     */
    @Override
    public void saveSearchWords(String keyword) {
        mSettingService.saveSearchKeyword(keyword);
    }

    @Override
    public List<String> getSearchHistory() {
        return mSettingService.getSearchKeywords();
    }

    @Override
    public void deleteSearchWords(String keyword) {
        mSettingService.deleteSearchKeyword(keyword);
    }

    @Override
    public void searchMatchingResult(String keyword) {
        // Dropping the earlier subscriber first stops a slow earlier response from calling
        // showSearchMatchingResult after a newer search has started.
        cancelSearchMatching();
        subscriber = new BaseSubscriber<List<MatchingSearchResult>>(new ArrayList<>()) {
            @Override
            public void onNext(List<MatchingSearchResult> matchingSearchResults) {
                getView().showSearchMatchingResult(matchingSearchResults);
            }
        };
        mSettingService.searchTrainingData(WeldemexApp.app.token, keyword)
                .subscribe(subscriber);
    }

    @Override
    public void cancelSearchMatching() {
        // Null until the first search. A later call on a subscriber that has already finished does
        // nothing more.
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
    }

    @Override
    public void deleteAllKeywords() {
        mSettingService.deleteAllKeywords();
    }

    @Override
    public void searchDetail(String keyword) {
        // Unlike the matching search, earlier detail searches are not cancelled. The keyword is
        // passed back with the result so the view can tell which query it answers.
        mSettingService.searchDetail(WeldemexApp.app.token, keyword)
                .subscribe(new BaseSubscriber<SearchDetailResult>() {
                    @Override
                    public void onNext(SearchDetailResult searchDetailResult) {
                        getView().showSearchDetailResult(keyword, searchDetailResult);
                    }
                });
    }

    @Override
    public void playLive(MatchingSearchResult result) {
        mUserService.getCourseMember(WeldemexApp.app.token, result.getCourseId())
                .subscribe(new BaseSubscriber<CourseMember>() {
                    @Override
                    public void onNext(CourseMember courseMember) {
                        // A null membership or a membership without a user counts as not joined.
                        // The route uses the course set id, not the course id used for the lookup.
                        if (courseMember == null || courseMember.user == null) {
                            RouterHelper.getInstance().toCourse(result.getCourseSetId());
                            return;
                        }

                        // The ticket's "no" field becomes the String passed on. If the field is
                        // absent, get returns null, getAsString throws, and the stream ends in an
                        // error before any polling starts.
                        mTaskService.getLiveTicket(WeldemexApp.app.token, result.getTargetId())
                                .flatMap(ticket -> Observable.just(ticket.get("no").getAsString()))
                                .subscribe(new BaseSubscriber<String>(mSubscriptions) {

                                    // repeatWhen re-subscribes 500 ms after each fetch completes.
                                    // takeUntil stops the loop at the first ready object, and
                                    // filter keeps not-ready objects from onNext, so the task
                                    // launches at most once. There is no poll limit: polling goes
                                    // on while responses stay incomplete, and an error or
                                    // detachView ends it.
                                    @Override
                                    public void onNext(String ticketNo) {
                                        // poll the ticket info until it carries the user and the room data
                                        getLiveTicketInfo(result.getTargetId(), ticketNo)
                                                .repeatWhen(observable -> observable.delay(500, TimeUnit.MILLISECONDS))
                                                .takeUntil(ticketInfo -> ticketInfo != null && ticketInfo.get("user") != null
                                                        && (ticketInfo.get("extra") != null || ticketInfo.get("roomUrl") != null))
                                                .filter(ticketInfo -> ticketInfo != null && ticketInfo.get("user") != null
                                                        && (ticketInfo.get("extra") != null || ticketInfo.get("roomUrl") != null))
                                                .subscribe(new SubscriberProcessor<JsonObject>(mLiveTicketPolls) {
                                                    @Override
                                                    public void onNext(JsonObject ticketInfo) {
                                                        // An object marked nonsupport only shows a toast.
                                                        // Otherwise replayState false marks the launch as
                                                        // live, where playReplay sets true.
                                                        if (ticketInfo.get("nonsupport") != null && ticketInfo.get("nonsupport").getAsBoolean()) {
                                                            ToastUtils.showShort(R.string.live_task_unsupport);
                                                        } else {
                                                            ticketInfo.addProperty("replayState", false);
                                                            getView().launchLiveTask(ticketInfo, result.getTitle(), result.getTargetId());
                                                        }
                                                    }
                                                });
                                    }
                                });
                    }
                });
    }

    @Override
    public void playReplay(MatchingSearchResult result) {
        mUserService.getCourseMember(WeldemexApp.app.token, result.getCourseId())
                .subscribe(new BaseSubscriber<CourseMember>() {
                    @Override
                    public void onNext(CourseMember courseMember) {
                        // Same membership gate as playLive, sending non-members to the course set
                        // page.
                        if (courseMember == null || courseMember.user == null) {
                            RouterHelper.getInstance().toCourse(result.getCourseSetId());
                            return;
                        }

                        // Replay uses the ticket object directly, with no ticket number and no
                        // polling. Checks run in order: nonsupport, then error, then an enabled
                        // live cloud SDK, then the plain launch. For example, a ticket with
                        // liveCloudSdk.enable false and no error reaches the last branch with
                        // replayState true.
                        mTaskService.getLiveTicket(WeldemexApp.app.token, result.getTargetId())
                                .subscribe(new SubscriberProcessor<JsonObject>(mSubscriptions) {
                                    @Override
                                    public void onNext(JsonObject ticket) {
                                        if (ticket.get("nonsupport") != null && ticket.get("nonsupport").getAsBoolean()) {
                                            ToastUtils.showShort(R.string.replay_task_unsupport);
                                        } else if (ticket.get("error") != null) {
                                            // The error member is turned back into JSON text and
                                            // parsed as the app's Error entity, so only its
                                            // message is shown.
                                            ToastUtils.showShort(GsonUtils.fromJson(ticket.get("error").toString(), com.weldemex.kuozhi.v3.entity.error.Error.class).message);
                                        } else if (ticket.get("liveCloudSdk") != null && ticket.get("liveCloudSdk").getAsJsonObject().get("enable").getAsBoolean()) {
                                            getView().launchLiveCloudSDKReplay(ticket.get("url").getAsString());
                                        } else {
                                            ticket.addProperty("replayState", true);
                                            getView().launchLiveTask(ticket, result.getTitle(), result.getTargetId());
                                        }
                                    }

                                    @Override
                                    public void onError(String error) {
                                        // This override shows the failure text as a toast.
                                        ToastUtils.showShort(error);
                                    }
                                });
                    }
                });
    }

    @Override
    public void playOpenCourseLive(MatchingSearchResult result) {
        mTaskService.getOpenCourseLiveTicket(WeldemexApp.app.token, result.getTargetId())
                .subscribe(new BaseSubscriber<LiveTicket>(true) {
                    @Override
                    public void onNext(LiveTicket ticket) {
                        // The second argument is true for any nonzero replay id. A replay id of 0
                        // gives false, and 12 gives true.
                        getView().launchOpenCourseLive(ticket.getRoomUrl(), result.getReplayId() != 0);
                    }
                });
    }

    @Override
    public void detachView() {
        // Unsubscribing each registered poll ends its repeatWhen loop, so no launch can reach the
        // view after it is detached.
        for (Subscription poll : mLiveTicketPolls) {
            poll.unsubscribe();
        }
    }

    /**
     * Adds the app token to the live ticket info request for one task and ticket number.
     */
    private Observable<JsonObject> getLiveTicketInfo(int taskId, String ticketNo) {
        return mTaskService.getLiveTicketInfo(WeldemexApp.app.token, taskId, ticketNo);
    }

    @Override
    public List<TrainingChannel> getCachedMainPageConfig() {
        // Main page channel config is read from the school service's cache, not fetched anew.
        return mSchoolService.getCachedMainPageConfig();
    }
}
