/*
 * Implements the task service by forwarding each call to a TaskDao made when the object is built,
 * so each result is the DAO's own Observable, returned unchanged. Only two methods add logic.
 * getLiveTicket fixes the platform argument, and getTodoList rewrites the page limit and reads the
 * token from WeldemexApp.app instead of from the caller.
 */
package com.weldemex.kuozhi.clean.biz.service.task;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.clean.bean.LiveTicket;
import com.weldemex.kuozhi.clean.bean.TaskMedia;
import com.weldemex.kuozhi.clean.bean.TodoItem;
import com.weldemex.kuozhi.clean.bean.TodoItemList;
import com.weldemex.kuozhi.clean.biz.service.task.dao.TaskDao;
import com.weldemex.kuozhi.clean.biz.service.task.dao.TaskDaoImpl;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.entity.lesson.LessonItem;
import com.weldemex.kuozhi.v3.model.bal.test.TestpaperFullResult;
import com.weldemex.kuozhi.v3.model.bal.test.TestpaperResult;
import com.weldemex.kuozhi.v3.model.bal.test.TestpaperResultType;
import com.google.gson.JsonObject;

import java.util.Map;

import rx.Observable;

public class TaskServiceImpl implements TaskService {

    /**
     * Each TaskServiceImpl creates its own TaskDaoImpl, and no constructor or setter replaces it,
     * so changing the data source means editing this field.
     */
    private final TaskDao mTaskDao = new TaskDaoImpl();

    @Override
    public Observable<LessonItem> getTask(int taskId, String token) {
        return mTaskDao.getTask(taskId, token);
    }

    @Override
    public Observable<TaskMedia> getTaskMedia(int taskId, int courseId, String token) {
        return mTaskDao.getTaskMedia(taskId, courseId, token);
    }

    @Override
    public Observable<JsonObject> getLiveTicket(String token, int taskId) {
        // The platform string is fixed here, so service callers cannot choose another one; the DAO
        // sends it as the request's platform argument.
        return mTaskDao.getLiveTicket(token, taskId, "android");
    }

    @Override
    public Observable<JsonObject> getLiveTicketInfo(String token, int taskId, String ticket) {
        return mTaskDao.getLiveTicketInfo(token, taskId, ticket);
    }

    @Override
    public Observable<LiveTicket> getOpenCourseLiveTicket(String token, int taskId) {
        return mTaskDao.getOpenCourseLiveTicket(token, taskId);
    }

    @Override
    public Observable<TestpaperResult> getTestpaperInfo(String token, int taskId) {
        return mTaskDao.getTestpaperInfo(token, taskId);
    }

    @Override
    public Observable<TestpaperFullResult> getDoTestpaperFullResult(String token, int testId, String resultId, int targetId) {
        // The do and redo fetches share a signature and differ only in which DAO method, and so
        // which endpoint, they call.
        return mTaskDao.getDoTestpaperFullResult(token, testId, resultId, targetId);
    }

    @Override
    public Observable<TestpaperFullResult> getRedoTestpaperFullResult(String token, int testId, String resultId, int targetId) {
        return mTaskDao.getRedoTestpaperFullResult(token, testId, resultId, targetId);
    }

    @Override
    public Observable<TestpaperFullResult> getShowTestpaperFullResult(String token, int testId, String resultId, int status) {
        // The fourth argument is a status here, not the target id the do and redo fetches pass in
        // the same position.
        return mTaskDao.getShowTestpaperFullResult(token, testId, resultId, status);
    }

    @Override
    public Observable<Boolean> finishTestpaper(String token, String testId, String resultId, Map<String, String> answers) {
        // The answers map is passed through unchanged, with no validation or copying in this
        // layer.
        return mTaskDao.finishTestpaper(token, testId, resultId, answers);
    }

    @Override
    public Observable<TestpaperResultType> getTestpaperResult(String token, String testResultId) {
        return mTaskDao.getTestpaperResult(token, testResultId);
    }

    @Override
    public Observable<TodoItemList<TodoItem>> getTodoList(String type, String orderTime, String searchKey, int start, int limit) {
        // Any non-empty type or search key replaces the caller's limit with 100. For example, type
        // "" and search key "" with limit 10 keeps 10, but a non-empty type with limit 10 sends 100.
        // blankj's StringUtils.equals(null, "") is false, so null also forces 100.
        if (!StringUtils.equals(type, "") || !StringUtils.equals(searchKey, "")) {
            limit = 100;
        }
        // The token comes from WeldemexApp.app, so it must be set before anyone subscribes.
        return mTaskDao.getTodoList(WeldemexApp.app.token, type, orderTime, searchKey, start, limit);
    }
}
