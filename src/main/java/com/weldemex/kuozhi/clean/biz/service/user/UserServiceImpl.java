/*
 * Each call builds a fresh API with HttpUtils, adding the token header, and applies
 * RxUtils.switch2Main before returning the Observable. Nothing is cached between calls.
 */
package com.weldemex.kuozhi.clean.biz.service.user;

import com.weldemex.kuozhi.clean.api.CourseApi;
import com.weldemex.kuozhi.clean.api.MyStudyApi;
import com.weldemex.kuozhi.clean.bean.CourseMember;
import com.weldemex.kuozhi.clean.bean.RecentLearnTask;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.utils.RxUtils;

import rx.Observable;

public class UserServiceImpl implements IUserService {

    @Override
    public Observable<CourseMember> getCourseMember(String token, int courseId) {
        // No base URL is set, so createApi falls back to the host's /api/ root. An empty or null
        // token adds no header, and the request then goes out without an auth header.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(CourseApi.class)
                .getCourseMember(courseId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<RecentLearnTask> getRecentLearnTask(String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(MyStudyApi.class)
                .getRecentLearnTask()
                .compose(RxUtils.switch2Main());
    }
}
