/*
 * Turns the screen's requests into task-service and lesson-API calls and passes the results to the
 * view. getTodoList and searchTodoList send the same paged request and differ only in which view
 * method gets the reply. playOpenCourseLive passes a ticket's room URL to the view. playLive has
 * two branches. A replay looks up a replay URL and opens it directly. A live task first gets a
 * ticket number, then polls the ticket's details until the room is ready. It then either opens the
 * live-cloud room itself or hands the ticket to the view's task launcher. playLive's subscriptions
 * go into mSubscriptions from the base presenter.
 */
package com.weldemex.kuozhi.clean.module.main.study;

import android.Manifest;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.codeages.eslivesdk.LiveCloudActivity;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.api.LessonApi;
import com.weldemex.kuozhi.clean.bean.ErrorResult;
import com.weldemex.kuozhi.clean.bean.LiveTicket;
import com.weldemex.kuozhi.clean.bean.TodoItem;
import com.weldemex.kuozhi.clean.bean.TodoItemList;
import com.weldemex.kuozhi.clean.bean.TodoListTypeEnum;
import com.weldemex.kuozhi.clean.biz.service.task.TaskService;
import com.weldemex.kuozhi.clean.biz.service.task.TaskServiceImpl;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.http.SubscriberProcessor;
import com.weldemex.kuozhi.clean.module.base.BaseRecycleNewPresenter;
import com.weldemex.kuozhi.clean.utils.RxUtils;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class LearningCenterPresenter extends BaseRecycleNewPresenter<LearningCenterContract.View> implements LearningCenterContract.Presenter {

    /**
     * Created in the constructor; every request here uses it except the replay lookup, which
     * builds its own LessonApi.
     */
    private final TaskService mTaskService;

    public LearningCenterPresenter(LearningCenterContract.View view) {
        super(view);
        mTaskService = new TaskServiceImpl();
    }

    @Override
    public void getTodoList(String type, String orderTime, String searchKey, int start) {
        // Choosing all drops the type filter by sending an empty type.
        if (StringUtils.equals(type, TodoListTypeEnum.all.name())) {
            type = "";
        }

        // The 10 here is the page size, matching the fragment's load-more step of 10.
        mTaskService.getTodoList(type, orderTime, searchKey, start, 10).subscribe(new BaseSubscriber<TodoItemList<TodoItem>>(true) {
            @Override
            public void onNext(TodoItemList<TodoItem> todoItemList) {
                // Whether this page replaces or extends the list depends on the fragment's own
                // mStart.
                getView().showTodoList(todoItemList);
            }

            @Override
            public void onError(ErrorResult.Error error) {
                ToastUtils.showShort(error.message);
                getView().showError();
            }
        });
    }

    @Override
    public void searchTodoList(String type, String orderTime, String searchKey, int start) {
        if (StringUtils.equals(type, TodoListTypeEnum.all.name())) {
            type = "";
        }

        // Same request as getTodoList; only the reply's destination differs.
        mTaskService.getTodoList(type, orderTime, searchKey, start, 10).subscribe(new BaseSubscriber<TodoItemList<TodoItem>>(true) {
            @Override
            public void onNext(TodoItemList<TodoItem> todoItemList) {
                getView().showSearchResult(todoItemList);
            }

            @Override
            public void onError(ErrorResult.Error error) {
                ToastUtils.showShort(error.message);
                getView().showError();
            }
        });
    }

    @Override
    public void playOpenCourseLive(int lessonId, boolean isReplay) {
        // The ticket's room URL and the caller's isReplay are passed straight to the view.
        mTaskService.getOpenCourseLiveTicket(WeldemexApp.app.token, lessonId).subscribe(new BaseSubscriber<LiveTicket>() {
            @Override
            public void onNext(LiveTicket liveTicket) {
                getView().launchOpenCourseLive(liveTicket.getRoomUrl(), isReplay);
            }
        });
    }

    @Override
    public void playLive(int taskId, String title, boolean isReplay) {
        // Replays use a separate endpoint and skip the ticket polling below.
        if (isReplay) {
            HttpUtils.getInstance()
                    .addTokenHeader(WeldemexApp.app.token)
                    .baseOnApi()
                    .createApi(LessonApi.class)
                    .getLiveReplay(taskId, "android")
                    .compose(RxUtils.switch2Main())
                    .subscribe(new BaseSubscriber<JsonObject>(mSubscriptions) {
                                @Override
                                public void onNext(JsonObject replayReturn) {
                                    // Checked in order: nonsupport true gives a fixed toast, an
                                    // error object gives its message, and anything else must carry
                                    // url. A reply with nonsupport false and no error also reaches
                                    // the url branch.
                                    if (replayReturn.get("nonsupport") != null && replayReturn.get("nonsupport").getAsBoolean()) {
                                        getView().showToast(R.string.replay_task_unsupport);
                                    } else if (replayReturn.get("error") != null) {
                                        getView().showToast(replayReturn.getAsJsonObject("error").get("message").getAsString());
                                    } else {
                                        replayReturn.addProperty("replayState", true);
                                        String url = replayReturn.get("url").getAsString();
                                        playLiveCloud(url, true);
                                    }
                                }

                                @Override
                                public void onError(ErrorResult.Error error) {
                                    getView().showToast(error.message);
                                }
                            }
                    );
        } else {
            // The first call only yields a ticket; flatMap reduces it to its no field, which the
            // polling below needs.
            mTaskService.getLiveTicket(WeldemexApp.app.token, taskId)
                    .flatMap((ticket) -> {
                        return Observable.just(ticket.get("no").getAsString());
                    })
                    .subscribe(new BaseSubscriber<String>(mSubscriptions) {
                        // repeatWhen fetches again 500 ms after each completed fetch. takeUntil
                        // stops on the first response with user and either extra or roomUrl, and
                        // filter drops the earlier ones. So onNext below runs at most once per
                        // play request.
                        @Override
                        public void onNext(String ticketNo) {
                            // poll the ticket info every 500ms until the room is ready
                            getLiveTicketInfo(taskId, ticketNo)
                                    .repeatWhen(observable -> observable.delay(500, TimeUnit.MILLISECONDS))
                                    .takeUntil(ticketInfo ->
                                            ticketInfo != null && ticketInfo.get("user") != null &&
                                                    (ticketInfo.get("extra") != null || ticketInfo.get("roomUrl") != null)
                                    )
                                    .filter(ticketInfo ->
                                            ticketInfo != null && ticketInfo.get("user") != null &&
                                                    (ticketInfo.get("extra") != null || ticketInfo.get("roomUrl") != null)
                                    )
                                    .subscribe(new SubscriberProcessor<JsonObject>(mSubscriptions) {
                                        @Override
                                        public void onNext(JsonObject ticketInfo) {
                                            // A ready ticket marked nonsupport only shows a toast
                                            // and launches nothing.
                                            if (ticketInfo.get("nonsupport") != null && ticketInfo.get("nonsupport").getAsBoolean()) {
                                                ToastUtils.showShort(R.string.live_task_unsupport);
                                            } else {
                                                // With the live cloud SDK enabled and a roomUrl, the
                                                // room is opened directly. isReplay is always false in
                                                // this branch. Otherwise, also for a ticket with only
                                                // extra, the whole ticket goes to the view's task
                                                // launcher.
                                                if (ticketInfo.getAsJsonObject("liveCloudSdk") != null &&
                                                        ticketInfo.getAsJsonObject("liveCloudSdk").get("enable").getAsBoolean() &&
                                                        ticketInfo.get("roomUrl") != null
                                                ) {
                                                    // roomUrl is enough here because this branch checked
                                                    // for it above.
                                                    String url = ticketInfo.get("roomUrl").getAsString();
                                                    playLiveCloud(url, isReplay);
                                                } else {
                                                    ticketInfo.addProperty("replayState", false);
                                                    getView().launchLiveTask(ticketInfo, title, taskId);
                                                }
                                            }
                                        }
                                    });
                        }
                    });

        }
    }

    /**
     * Opens the room from whatever activity is on top, because the presenter holds no activity. It
     * asks for write-storage permission and launches either way, and the flag after isReplay tells
     * which way it went.
     */
    private void playLiveCloud(String url, boolean isReplay) {
        PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                LiveCloudActivity.launch(ActivityUtils.getTopActivity(), url, isReplay, true, null);
            }

            @Override
            public void onDenied() {
                ToastUtils.showShort("权限被拒绝");
                LiveCloudActivity.launch(ActivityUtils.getTopActivity(), url, isReplay, false, null);
            }
        }).request();
    }

    /**
     * The app token is read each time this is called.
     */
    private Observable<JsonObject> getLiveTicketInfo(int taskId, String ticketNo) {
        return mTaskService.getLiveTicketInfo(WeldemexApp.app.token, taskId, ticketNo);
    }
}
