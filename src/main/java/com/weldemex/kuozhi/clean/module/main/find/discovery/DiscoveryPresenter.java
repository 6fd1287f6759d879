/*
 * Loads and shapes the discovery feed for the fragment and starts live, replay and open-course
 * playback for items clicked there. getDiscoveryData fetches the training discovery with the
 * current API token and flattens banners, icons and content blocks into DiscoverItemRes rows. It
 * caches those rows as JSON and hands them to the view; getDiscoveryDataFormCache reads that JSON
 * back through a lazily built Gson. The play methods check course membership where needed and
 * fetch a live ticket. They then answer the view with a launch call, a toast, or a redirect to the
 * course page.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.CourseMember;
import com.weldemex.kuozhi.clean.bean.ErrorResult;
import com.weldemex.kuozhi.clean.bean.LiveTicket;
import com.weldemex.kuozhi.clean.bean.OfflineClassInfo;
import com.weldemex.kuozhi.clean.bean.RecentLearnTask;
import com.weldemex.kuozhi.clean.bean.TrainingData;
import com.weldemex.kuozhi.clean.bean.TrainingLive;
import com.weldemex.kuozhi.clean.bean.discover.DiscoverItemRes;
import com.weldemex.kuozhi.clean.bean.discover.DiscoverJsonDeserializer;
import com.weldemex.kuozhi.clean.bean.discover.TrainingBanner;
import com.weldemex.kuozhi.clean.bean.discover.TrainingContent;
import com.weldemex.kuozhi.clean.bean.discover.TrainingDiscovery;
import com.weldemex.kuozhi.clean.bean.discover.TrainingIcon;
import com.weldemex.kuozhi.clean.biz.service.course.CourseServiceImpl;
import com.weldemex.kuozhi.clean.biz.service.course.ICourseService;
import com.weldemex.kuozhi.clean.biz.service.school.ISchoolService;
import com.weldemex.kuozhi.clean.biz.service.school.SchoolServiceImpl;
import com.weldemex.kuozhi.clean.biz.service.task.TaskService;
import com.weldemex.kuozhi.clean.biz.service.task.TaskServiceImpl;
import com.weldemex.kuozhi.clean.biz.service.user.IUserService;
import com.weldemex.kuozhi.clean.biz.service.user.UserServiceImpl;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.http.SubscriberProcessor;
import com.weldemex.kuozhi.clean.module.base.BaseRecycleNewPresenter;
import com.weldemex.kuozhi.clean.utils.RouterHelper;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.util.ApiTokenUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class DiscoveryPresenter extends BaseRecycleNewPresenter<DiscoveryContract.View> implements DiscoveryContract.Presenter {

    /**
     * Type and Gson used to read cached rows. They are built together on first use in
     * parseDiscoveryData, so both are null until then.
     */
    private Type mDiscoverType;
    private Gson mDiscoverGson;
    private final ISchoolService mSchoolService;
    private final IUserService mUserService;
    private final ICourseService mCourseService;
    private final TaskService mTaskService;

    /**
     * Each presenter builds its own service instances; these final fields are shared by every
     * request method below.
     */
    public DiscoveryPresenter(DiscoveryContract.View view) {
        super(view);
        mSchoolService = new SchoolServiceImpl();
        mUserService = new UserServiceImpl();
        mCourseService = new CourseServiceImpl();
        mTaskService = new TaskServiceImpl();
    }

    @Override
    public void getDiscoveryData() {
        mSchoolService.getTrainingDiscovery(ApiTokenUtil.getToken())
                .subscribe(new BaseSubscriber<TrainingDiscovery>() {
                    @Override
                    public void onNext(TrainingDiscovery trainingDiscovery) {
                        // Server data is turned into rows before caching, so the cache holds the
                        // same row shape that parseDiscoveryData reads back.
                        List<DiscoverItemRes> discoverItemResList = parseTrainingDiscovery(trainingDiscovery);
                        // Kept for getDiscoveryDataFormCache, which shows these rows at the next start.
                        mSchoolService.saveDiscoverDataToCache(GsonUtils.toJson(discoverItemResList));
                        getView().setDiscoveryListView(discoverItemResList);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        // The view shows the error after the base handling. dismissLoadingDialog
                        // then runs from onFinish, so the spinner stops on failure too.
                        getView().getDiscoveryDataFail(error);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void getRecentLearnTask() {
        mUserService.getRecentLearnTask(ApiTokenUtil.getToken())
                .subscribe(new BaseSubscriber<RecentLearnTask>() {
                    @Override
                    public void onNext(RecentLearnTask recentLearnTask) {
                        // The task may be null, in which case the view keeps its card hidden.
                        getView().showRecentLastTask(recentLearnTask);
                    }
                });
    }


    @Override
    public void getDiscoveryDataFormCache() {
        String data = mSchoolService.getDiscoverDataFromCache();
        // A null or empty cache leaves the view untouched, so the list stays as it is until the
        // network result arrives.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        List<DiscoverItemRes> discoveryList = parseDiscoveryData(data);
        getView().setDiscoveryListView(discoveryList);
    }

    private List<DiscoverItemRes> parseDiscoveryData(String data) {
        // The Gson, with DiscoverJsonDeserializer registered for List<DiscoverItemRes>, is built
        // once and reused. That deserializer, not default reflection, turns cached JSON back into
        // rows.
        if (mDiscoverGson == null) {
            mDiscoverType = new TypeToken<List<DiscoverItemRes>>() {
            }.getType();
            mDiscoverGson = new GsonBuilder()
                    .registerTypeAdapter(mDiscoverType, new DiscoverJsonDeserializer())
                    .create();
        }
        return mDiscoverGson.fromJson(data, mDiscoverType);
    }

    private List<DiscoverItemRes> parseTrainingDiscovery(TrainingDiscovery trainingDiscovery) {
        // Rows come out in a fixed order: one banner row, one icon row, then one row per content
        // block in server order. Example: 2 banners, no icons, and contents [course with 3
        // entries, recentLive with 0 entries] give two rows. These are a slide_show row holding 2
        // banners and a course row holding 3 TrainingData; the empty recentLive block is skipped.
        List<DiscoverItemRes> res = new ArrayList<>();
        // All banners go into a single slide_show row; a null or empty banner list adds no row.
        if (trainingDiscovery.getBanners() != null && trainingDiscovery.getBanners().size() > 0) {
            DiscoverItemRes discoverItem = new DiscoverItemRes();
            discoverItem.type = DiscoverItemRes.Type.slide_show;
            discoverItem.mBanner = new ArrayList<>();
            for (TrainingBanner trainingBanner : trainingDiscovery.getBanners()) {
                DiscoverItemRes.Banner banner = new DiscoverItemRes.Banner(trainingBanner.getUrl(), trainingBanner.getAction(), trainingBanner.getParams());
                discoverItem.mBanner.add(banner);
            }
            res.add(discoverItem);
        }

        if (trainingDiscovery.getIcons() != null && trainingDiscovery.getIcons().size() > 0) {
            DiscoverItemRes discoverItem = new DiscoverItemRes();
            discoverItem.type = DiscoverItemRes.Type.functionChannel;
            for (TrainingIcon icon : trainingDiscovery.getIcons()) {
                // The data holder is created on the first icon, so the icon row always has items
                // when it is added.
                if (discoverItem.mDiscoverData == null) {
                    discoverItem.mDiscoverData = new DiscoverItemRes.DiscoverData();
                    discoverItem.mDiscoverData.items = new ArrayList<>();
                }
                // Each icon's own type string is mapped to the enum with valueOf, so it must match
                // a constant name exactly.
                DiscoverItemRes.DiscoverItem iconItem = new DiscoverItemRes.DiscoverItem(DiscoverItemRes.Type.valueOf(icon.getType()), icon.getTitle(), icon.getLogo(), icon.getUrl());
                discoverItem.mDiscoverData.items.add(iconItem);
            }
            res.add(discoverItem);
        }
        if (trainingDiscovery.getContents() != null && trainingDiscovery.getContents().size() > 0) {
            for (TrainingContent content : trainingDiscovery.getContents()) {
                // A block with null or no entries adds no row.
                if (content.getData() == null || content.getData().size() == 0) {
                    continue;
                }

                // These course-like types keep their own type and fill trainingData. The three
                // checks pick different lists, and a type matching none of them adds no row.
                if (StringUtils.equals(content.getType(), "live") || StringUtils.equals(content.getType(), "course") || StringUtils.equals(content.getType(), "classroom") || StringUtils.equals(content.getType(), "publicCourse") || StringUtils.equals(content.getType(), "departmentClassroom") || StringUtils.equals(content.getType(), "departmentCourse")) {
                    DiscoverItemRes discoverItem = new DiscoverItemRes();
                    discoverItem.type = DiscoverItemRes.Type.valueOf(content.getType());
                    discoverItem.title = content.getTitle();
                    List<TrainingData> trainingDataList = new ArrayList<>();
                    for (TrainingContent.TrainingContentData data : content.getData()) {
                        trainingDataList.add(new TrainingData().convert(data));
                    }
                    discoverItem.trainingData = trainingDataList;
                    res.add(discoverItem);
                }
                // recentLive rows hold TrainingLive entries, the same type the fragment's
                // live-click events carry.
                if (StringUtils.equals(content.getType(), "recentLive")) {
                    DiscoverItemRes discoverItem = new DiscoverItemRes();
                    discoverItem.type = DiscoverItemRes.Type.recentLive;
                    discoverItem.title = content.getTitle();
                    List<TrainingLive> trainingLives = new ArrayList<>();
                    for (TrainingContent.TrainingContentData data : content.getData()) {
                        trainingLives.add(new TrainingLive().convert(data));
                    }
                    discoverItem.trainingLives = trainingLives;
                    res.add(discoverItem);
                }
                // Offline types fill offlineClassInfoList instead.
                if (StringUtils.equals(content.getType(), "projectPlan") || StringUtils.equals(content.getType(), "offlineActivity") || StringUtils.equals(content.getType(), "offlineCourse")) {
                    DiscoverItemRes discoverItem = new DiscoverItemRes();
                    discoverItem.type = DiscoverItemRes.Type.valueOf(content.getType());
                    discoverItem.title = content.getTitle();
                    List<OfflineClassInfo> offlineClassInfos = new ArrayList<>();
                    for (TrainingContent.TrainingContentData data : content.getData()) {
                        offlineClassInfos.add(new OfflineClassInfo().convert(data));
                    }
                    discoverItem.offlineClassInfoList = offlineClassInfos;
                    res.add(discoverItem);
                }
            }
        }
        return res;
    }

    /**
     * 播放直播
     */
    @Override
    public void playLive(TrainingLive trainingLive) {
        // Membership is checked first. A null member, or one with no user, is sent to the course
        // page by courseSetId instead of playing.
        mUserService.getCourseMember(WeldemexApp.app.token, trainingLive.getCourseId())
                .subscribe(new BaseSubscriber<CourseMember>(mSubscriptions) {
                    @Override
                    public void onNext(CourseMember courseMember) {
                        if (courseMember == null || courseMember.user == null) {
                            RouterHelper.getInstance().toCourse(trainingLive.getCourseSetId());
                            return;
                        }
                        // The ticket's "no" field is the ticket number used below to poll for
                        // ticket info.
                        mTaskService.getLiveTicket(WeldemexApp.app.token, trainingLive.getTargetId())
                                .flatMap(ticket -> Observable.just(ticket.get("no").getAsString()))
                                .subscribe(new BaseSubscriber<String>(mSubscriptions) {
                                    @Override
                                    public void onNext(String ticketNo) {
                                        // Polls the ticket info, resubscribing to the request 500
                                        // ms after each completion. takeUntil passes the first
                                        // ready item and ends the loop; filter drops earlier items
                                        // that lack a user or lack both extra and roomUrl.
                                        // Example: poll 1 returns only user and is filtered out.
                                        // Poll 2, 500 ms later, returns user and roomUrl, is
                                        // passed on, and polling stops.
                                        getLiveTicketInfo(trainingLive.getTargetId(), ticketNo).repeatWhen(completions -> {
                                            return completions.delay(500, TimeUnit.MILLISECONDS);
                                        }).takeUntil(ticketInfo -> {
                                            return ticketInfo != null && ticketInfo.get("user") != null
                                                    && (ticketInfo.get("extra") != null || ticketInfo.get("roomUrl") != null);
                                        }).filter(ticketInfo -> {
                                            return ticketInfo != null && ticketInfo.get("user") != null
                                                    && (ticketInfo.get("extra") != null || ticketInfo.get("roomUrl") != null);
                                        }).subscribe(new SubscriberProcessor<JsonObject>(mSubscriptions) {
                                            @Override
                                            public void onNext(JsonObject ticketInfo) {
                                                // An unsupported ticket only shows a toast.
                                                // Otherwise replayState false marks this as a live
                                                // launch, not a replay.
                                                if (ticketInfo.get("nonsupport") != null && ticketInfo.get("nonsupport").getAsBoolean()) {
                                                    ToastUtils.showShort(R.string.live_task_unsupport);
                                                } else {
                                                    ticketInfo.addProperty("replayState", false);
                                                    getView().launchLiveTask(ticketInfo, trainingLive.getTitle(), trainingLive.getTargetId());
                                                }
                                            }
                                        });
                                    }
                                });
                    }
                });
    }

    /**
     * 播放回放
     */
    @Override
    public void playReplay(TrainingLive trainingLive) {
        mUserService.getCourseMember(WeldemexApp.app.token, trainingLive.getCourseId())
                .subscribe(new BaseSubscriber<CourseMember>() {
                    @Override
                    public void onNext(CourseMember courseMember) {
                        // The same membership rule as playLive applies, but the ticket is used as
                        // returned, without polling.
                        if (courseMember != null && courseMember.user != null) {
                            mTaskService.getLiveTicket(WeldemexApp.app.token, trainingLive.getTargetId())
                                    .subscribe(new SubscriberProcessor<JsonObject>(mSubscriptions) {
                                        @Override
                                        public void onNext(JsonObject ticket) {
                                            // Checks run in order. nonsupport shows a toast; an
                                            // error object has its message shown; an enabled
                                            // liveCloudSdk sends the url to the cloud replay
                                            // player. Otherwise the ticket launches as a live task
                                            // with replayState true.
                                            if (ticket.get("nonsupport") != null && ticket.get("nonsupport").getAsBoolean()) {
                                                ToastUtils.showShort(R.string.replay_task_unsupport);
                                            } else if (ticket.get("error") != null) {
                                                com.weldemex.kuozhi.v3.entity.error.Error error = GsonUtils.fromJson(ticket.get("error").toString(), com.weldemex.kuozhi.v3.entity.error.Error.class);
                                                ToastUtils.showShort(error.message);
                                            } else if (ticket.get("liveCloudSdk") != null && ticket.get("liveCloudSdk").getAsJsonObject().get("enable").getAsBoolean()) {
                                                // a JSON string value is passed without its quotes
                                                JsonElement url = ticket.get("url");
                                                getView().launchLiveCloudSDKReplay(url.isJsonPrimitive() ? url.getAsString() : url.toString());
                                            } else {
                                                ticket.addProperty("replayState", true);
                                                getView().launchLiveTask(ticket, trainingLive.getTitle(), trainingLive.getTargetId());
                                            }
                                        }

                                        @Override
                                        public void onError(String message) {
                                            // A failed ticket request is shown as a toast with its
                                            // message.
                                            ToastUtils.showShort(message);
                                        }
                                    });
                        } else {
                            RouterHelper.getInstance().toCourse(trainingLive.getCourseSetId());
                        }
                    }
                });
    }

    /**
     * 播放直播
     */
    @Override
    public void playOpenCourseLive(TrainingLive trainingLive) {
        // There is no membership check here; the ticket's room url is opened directly.
        mTaskService.getOpenCourseLiveTicket(WeldemexApp.app.token, trainingLive.getTargetId())
                .subscribe(new BaseSubscriber<LiveTicket>(true) {
                    @Override
                    public void onNext(LiveTicket liveTicket) {
                        // A nonzero replayId means replay: replayId 0 opens the live, while
                        // replayId 12 opens the replay.
                        getView().launchOpenCourseLive(liveTicket.getRoomUrl(), trainingLive.getReplayId() != 0);
                    }
                });
    }


    /**
     * A single ticket-info request; playLive repeats it through repeatWhen until the info is
     * ready.
     */
    private Observable<JsonObject> getLiveTicketInfo(int taskId, String ticketNo) {
        return mTaskService.getLiveTicketInfo(WeldemexApp.app.token, taskId, ticketNo);
    }
}
