/*
 * Retrofit declarations for lessons, task media and completion, live tickets and replays, the
 * to-do list and the testpaper flows. Each returns a cold Observable that sends its request when
 * subscribed. Path values are matched to the URL by name, not by argument order.
 */
package com.weldemex.kuozhi.clean.api;

import com.weldemex.kuozhi.clean.bean.TaskEvent;
import com.weldemex.kuozhi.clean.bean.TaskMedia;
import com.weldemex.kuozhi.clean.bean.TodoItem;
import com.weldemex.kuozhi.clean.bean.TodoItemList;
import com.weldemex.kuozhi.v3.entity.lesson.LessonItem;
import com.weldemex.kuozhi.v3.model.bal.test.TestpaperFullResult;
import com.weldemex.kuozhi.v3.model.bal.test.TestpaperResult;
import com.weldemex.kuozhi.v3.model.bal.test.TestpaperResultType;
import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Lessons (tasks), live tickets, the to-do list and testpapers. The testpaper calls are relative
 * to the mapi_v2 base, the rest to the api base.
 */
public interface LessonApi {

    @GET("lessons/{taskId}")
    Observable<LessonItem> getLesson(@Path("taskId") int taskId);

    /**
     * The arguments come in the reverse of the URL order, so a call with taskId 3 and courseId 9
     * requests courses/9/tasks/3/media.
     */
    @GET("courses/{courseId}/tasks/{taskId}/media")
    Observable<TaskMedia> getTaskMedia(@Path("taskId") int taskId, @Path("courseId") int courseId);

    /**
     * Sends a POST without form fields or body parameters; all of its input is in the path.
     */
    @POST("courses/{courseId}/tasks/{taskId}/finish")
    Observable<TaskEvent> finishTask(@Path("courseId") int courseId, @Path("taskId") int taskId);

    /**
     * The device goes in a form-encoded body, not in the query as it does for getLiveReplay.
     */
    @FormUrlEncoded
    @POST("lessons/{taskId}/live_tickets")
    Observable<JsonObject> getLiveTicket(@Path("taskId") int taskId, @Field("device") String device);

    @GET("lessons/{taskId}/live_tickets/{ticketNo}")
    Observable<JsonObject> getLiveTicketInfo(@Path("taskId") int taskId, @Path("ticketNo") String ticketNo);

    @GET("lessons/{taskId}/replay")
    Observable<JsonObject> getLiveReplay(@Path("taskId") int taskId, @Query("device") String device);

    /**
     * The query names come from the annotations, not the Java parameter names, so the second
     * argument is sent as status and the third as deadline.
     */
    @GET("me/todos")
    Observable<TodoItemList<TodoItem>> getTodoList(@Query("type") String type, @Query("status") String orderTime,
                                                   @Query("deadline") String searchKey, @Query("start") int start,
                                                   @Query("limit") int limit);

    @GET("lessons/{taskId}/testpaper")
    Observable<TestpaperResult> getTestpaperInfo(@Path("taskId") int taskId);

    /**
     * Do, redo and show share one result type. resultId is a String, so a null one is left out of
     * the query.
     */
    @GET("testpapers/{testId}/do")
    Observable<TestpaperFullResult> getDoTestpaperFullResult(@Path("testId") int testId,
                                                             @Query("resultId") String resultId,
                                                             @Query("targetId") int targetId);

    @GET("testpapers/{testId}/redo")
    Observable<TestpaperFullResult> getRedoTestpaperFullResult(@Path("testId") int testId,
                                                               @Query("resultId") String resultId,
                                                               @Query("targetId") int targetId);

    @GET("testpapers/{testId}/show")
    Observable<TestpaperFullResult> getShowTestpaperFullResult(@Path("testId") int testId,
                                                               @Query("resultId") String resultId,
                                                               @Query("status") int status);

    /**
     * Each entry of answers becomes one form field, and Retrofit throws if a key or value is null.
     */
    @FormUrlEncoded
    @POST("testpapers/{testId}/results/{resultId}/finish")
    Observable<Boolean> finishTestpaper(@Path("testId") String testId, @Path("resultId") String resultId,
                                        @FieldMap Map<String, String> answers);

    /**
     * The result id is a String and is put into the path URL-encoded.
     */
    @GET("testpaper_results/{testResultId}")
    Observable<TestpaperResultType> getTestpaperResult(@Path("testResultId") String testResultId);
}
