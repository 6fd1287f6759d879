/*
 * Builds each task request by configuring the HttpUtils instance, creating a LessonApi or
 * MyStudyApi endpoint, calling one method on it and composing the result with RxUtils.switch2Main.
 * The methods fall into groups by setup. Lesson and live calls use addTokenHeader with or without
 * baseOnApi, the test paper calls pair baseOnMapiV2 with addMAPIV2TokenHeader, and the to-do list
 * uses setVersion(3). The token is supplied by the caller on every call, and this class keeps no
 * state of its own.
 */
package com.weldemex.kuozhi.clean.biz.service.task.dao;

import com.weldemex.kuozhi.clean.api.LessonApi;
import com.weldemex.kuozhi.clean.api.MyStudyApi;
import com.weldemex.kuozhi.clean.bean.LiveTicket;
import com.weldemex.kuozhi.clean.bean.TaskMedia;
import com.weldemex.kuozhi.clean.bean.TodoItem;
import com.weldemex.kuozhi.clean.bean.TodoItemList;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.utils.RxUtils;
import com.weldemex.kuozhi.v3.entity.lesson.LessonItem;
import com.weldemex.kuozhi.v3.model.bal.test.TestpaperFullResult;
import com.weldemex.kuozhi.v3.model.bal.test.TestpaperResult;
import com.weldemex.kuozhi.v3.model.bal.test.TestpaperResultType;
import com.google.gson.JsonObject;

import java.util.Map;

import rx.Observable;

public class TaskDaoImpl implements TaskDao {

    @Override
    public Observable<LessonItem> getTask(int taskId, String token) {
        // baseOnApi runs before addTokenHeader here, while the two live-ticket methods apply them
        // in the opposite order.
        return HttpUtils.getInstance()
                .baseOnApi()
                .addTokenHeader(token)
                .createApi(LessonApi.class)
                .getLesson(taskId)
                .compose(RxUtils.<LessonItem>switch2Main());
    }

    @Override
    public Observable<TaskMedia> getTaskMedia(int taskId, int courseId, String token) {
        // This chain calls neither baseOnApi nor baseOnMapiV2, so it relies on whatever base the
        // HttpUtils instance starts with.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(LessonApi.class)
                .getTaskMedia(taskId, courseId)
                .compose(RxUtils.<TaskMedia>switch2Main());
    }

    @Override
    public Observable<JsonObject> getLiveTicket(String token, int taskId, String platform) {
        // The request sends the caller's platform argument.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .baseOnApi()
                .createApi(LessonApi.class)
                .getLiveTicket(taskId, platform)
                .compose(RxUtils.<JsonObject>switch2Main());
    }

    @Override
    public Observable<JsonObject> getLiveTicketInfo(String token, int taskId, String ticket) {
        // The ticket string from a previous getLiveTicket response is sent back with the task id
        // to fetch the stream details.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .baseOnApi()
                .createApi(LessonApi.class)
                .getLiveTicketInfo(taskId, ticket)
                .compose(RxUtils.<JsonObject>switch2Main());
    }

    @Override
    public Observable<LiveTicket> getOpenCourseLiveTicket(String token, int taskId) {
        // Open-course tickets come from MyStudyApi rather than LessonApi, come back as a typed
        // LiveTicket instead of a raw JsonObject, and, like getTaskMedia, set no base.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(MyStudyApi.class)
                .getLiveTicket(taskId)
                .compose(RxUtils.<LiveTicket>switch2Main());
    }

    @Override
    public Observable<TestpaperResult> getTestpaperInfo(String token, int taskId) {
        // All six test paper methods pair baseOnMapiV2 with addMAPIV2TokenHeader rather than
        // addTokenHeader, so a new test paper call should keep the two together.
        return HttpUtils.getInstance()
                .baseOnMapiV2()
                .addMAPIV2TokenHeader(token)
                .createApi(LessonApi.class)
                .getTestpaperInfo(taskId)
                .compose(RxUtils.<TestpaperResult>switch2Main());
    }

    @Override
    public Observable<TestpaperFullResult> getDoTestpaperFullResult(String token, int testId, String resultId, int targetId) {
        // The do and redo chains are identical apart from the endpoint method, and both pass
        // testId, resultId and targetId in that order.
        return HttpUtils.getInstance()
                .baseOnMapiV2()
                .addMAPIV2TokenHeader(token)
                .createApi(LessonApi.class)
                .getDoTestpaperFullResult(testId, resultId, targetId)
                .compose(RxUtils.<TestpaperFullResult>switch2Main());
    }

    @Override
    public Observable<TestpaperFullResult> getRedoTestpaperFullResult(String token, int testId, String resultId, int targetId) {
        return HttpUtils.getInstance()
                .baseOnMapiV2()
                .addMAPIV2TokenHeader(token)
                .createApi(LessonApi.class)
                .getRedoTestpaperFullResult(testId, resultId, targetId)
                .compose(RxUtils.<TestpaperFullResult>switch2Main());
    }


    @Override
    public Observable<TestpaperFullResult> getShowTestpaperFullResult(String token, int testId, String resultId, int status) {
        // status takes the third endpoint argument, the slot where the do and redo fetches pass
        // targetId.
        return HttpUtils.getInstance()
                .baseOnMapiV2()
                .addMAPIV2TokenHeader(token)
                .createApi(LessonApi.class)
                .getShowTestpaperFullResult(testId, resultId, status)
                .compose(RxUtils.<TestpaperFullResult>switch2Main());
    }

    @Override
    public Observable<Boolean> finishTestpaper(String token, String testId, String resultId, Map<String, String> answers) {
        // testId and resultId arrive as Strings here, and the answers map is handed to the
        // endpoint as is.
        return HttpUtils.getInstance()
                .baseOnMapiV2()
                .addMAPIV2TokenHeader(token)
                .createApi(LessonApi.class)
                .finishTestpaper(testId, resultId, answers)
                .compose(RxUtils.<Boolean>switch2Main());
    }

    @Override
    public Observable<TestpaperResultType> getTestpaperResult(String token, String testResultId) {
        // The grading result is looked up by the result id alone; no test or task id is sent.
        return HttpUtils.getInstance()
                .baseOnMapiV2()
                .addMAPIV2TokenHeader(token)
                .createApi(LessonApi.class)
                .getTestpaperResult(testResultId)
                .compose(RxUtils.<TestpaperResultType>switch2Main());
    }

    @Override
    public Observable<TodoItemList<TodoItem>> getTodoList(String token, String type, String orderTime, String searchKey, int start, int limit) {
        // This is the only method that calls setVersion(3), and it selects no base. The limit it
        // receives has already been raised to 100 by TaskServiceImpl when type or searchKey is not
        // empty.
        return HttpUtils.getInstance()
                .setVersion(3)
                .addTokenHeader(token)
                .createApi(LessonApi.class)
                .getTodoList(type, orderTime, searchKey, start, limit)
                .compose(RxUtils.<TodoItemList<TodoItem>>switch2Main());
    }
}
