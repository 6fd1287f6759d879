/*
 * Declares the data-access calls beneath the task service, one for each service method, with the
 * same result types. The signatures match the service except that getLiveTicket adds a platform
 * argument and getTodoList adds a leading token. Each method returns an Observable of its response
 * type.
 */
package com.weldemex.kuozhi.clean.biz.service.task.dao;

import com.weldemex.kuozhi.clean.bean.LiveTicket;
import com.weldemex.kuozhi.clean.bean.TaskMedia;
import com.weldemex.kuozhi.clean.bean.TodoItem;
import com.weldemex.kuozhi.clean.bean.TodoItemList;
import com.weldemex.kuozhi.v3.entity.lesson.LessonItem;
import com.weldemex.kuozhi.v3.model.bal.test.TestpaperFullResult;
import com.weldemex.kuozhi.v3.model.bal.test.TestpaperResult;
import com.weldemex.kuozhi.v3.model.bal.test.TestpaperResultType;
import com.google.gson.JsonObject;

import java.util.Map;

import rx.Observable;

/**
 * The token is always explicit at this layer.
 */
public interface TaskDao {

    Observable<LessonItem> getTask(int taskId, String token);

    Observable<TaskMedia> getTaskMedia(int taskId, int courseId, String token);

    /**
     * platform is passed through to the live-ticket request as given; the service layer always
     * supplies the same value.
     */
    Observable<JsonObject> getLiveTicket(String token, int taskId, String platform);

    Observable<JsonObject> getLiveTicketInfo(String token, int taskId, String ticket);

    Observable<LiveTicket> getOpenCourseLiveTicket(String token, int taskId);

    Observable<TestpaperResult> getTestpaperInfo(String token, int taskId);

    /**
     * resultId is a String even though testId is an int, and targetId comes last.
     */
    Observable<TestpaperFullResult> getDoTestpaperFullResult(String token, int testId, String resultId, int targetId);

    Observable<TestpaperFullResult> getRedoTestpaperFullResult(String token, int testId, String resultId, int targetId);

    /**
     * The last argument is a status here, while the do/redo variants take a target id.
     */
    Observable<TestpaperFullResult> getShowTestpaperFullResult(String token, int testId, String resultId, int status);

    Observable<Boolean> finishTestpaper(String token, String testId, String resultId, Map<String, String> answers);

    Observable<TestpaperResultType> getTestpaperResult(String token, String testResultId);

    /**
     * The token comes first here, whereas the service's getTodoList has no token parameter at all.
     */
    Observable<TodoItemList<TodoItem>> getTodoList(String token, String type, String orderTime, String searchKey, int start, int limit);
}
