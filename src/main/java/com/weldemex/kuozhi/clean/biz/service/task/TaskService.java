/*
 * Declares the task operations the app layer calls: fetching a lesson task and its media, getting
 * live-stream tickets for local and open courses, loading, redoing, showing, submitting and
 * grading test papers, and listing to-do items. Every method returns an rx Observable. Most take
 * the token from the caller, but getTodoList takes none, which leaves its implementation to supply
 * one.
 */
package com.weldemex.kuozhi.clean.biz.service.task;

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

public interface TaskService {
    /**
     * getTask and getTaskMedia take the task id before the token, while every later method takes
     * the token first.
     */
    Observable<LessonItem> getTask(int taskId, String token);

    Observable<TaskMedia> getTaskMedia(int taskId, int courseId, String token);

    Observable<JsonObject> getLiveTicket(String token, int taskId);     // 本地课程获取直播码

    Observable<JsonObject> getLiveTicketInfo(String token, int taskId, String ticket);      // 本地课程获取直播信息

    Observable<LiveTicket> getOpenCourseLiveTicket(String token, int taskId);   // 公开课获取直播码

    Observable<TestpaperResult> getTestpaperInfo(String token, int taskId);        // 获取试卷详情

    Observable<TestpaperFullResult> getDoTestpaperFullResult(String token, int testId, String resultId, int targetId);       // 获取开始测验试卷内容

    Observable<TestpaperFullResult> getRedoTestpaperFullResult(String token, int testId, String resultId, int targetId);       // 获取重做测验试卷内容

    Observable<TestpaperFullResult> getShowTestpaperFullResult(String token, int testId, String resultId, int status); // 获取试卷详情

    /**
     * testId is a String here, unlike the int testId in the three full-result fetches above, so
     * callers must convert it.
     */
    Observable<Boolean> finishTestpaper(String token, String testId, String resultId, Map<String, String> answers);  // 完成试卷

    Observable<TestpaperResultType> getTestpaperResult(String token, String testResultId);                           // 获取试卷评价

    /**
     * start and limit page through the list, and the implementation may raise limit depending on
     * type and searchKey.
     */
    Observable<TodoItemList<TodoItem>> getTodoList(String type, String orderTime, String searchKey, int start, int limit);  // 我的任务
}
