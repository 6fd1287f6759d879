/*
 * The signed-in user's study data: an open-course live ticket, the last learned task and the
 * project plan records. Each is a cold Observable that is fetched on subscribe.
 */
package com.weldemex.kuozhi.clean.api;

import com.weldemex.kuozhi.clean.bean.LiveTicket;
import com.weldemex.kuozhi.clean.bean.RecentLearnTask;
import com.weldemex.kuozhi.clean.bean.mystudy.ProjectPlanRecord;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import rx.Observable;

public interface MyStudyApi {

    @GET("open_course_lessons/{taskId}/live_ticket")
    Observable<LiveTicket> getLiveTicket(@Path("taskId") int taskId);

    @GET("me/recent_learn_task")
    Observable<RecentLearnTask> getRecentLearnTask();

    @GET("me/project_plan_records")
    Observable<List<ProjectPlanRecord>> getProjectPlanRecords();
}
