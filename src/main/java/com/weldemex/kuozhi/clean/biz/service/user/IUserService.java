/*
 * Both lookups return cold Observables and take the token on every call instead of holding it, so
 * the caller supplies the current token each time.
 */
package com.weldemex.kuozhi.clean.biz.service.user;

import com.weldemex.kuozhi.clean.bean.CourseMember;
import com.weldemex.kuozhi.clean.bean.RecentLearnTask;

import rx.Observable;

/**
 * What the server knows about the signed-in user (named by the token): course membership and the
 * last learned task. Each emits null when there is none.
 */
public interface IUserService {

    Observable<CourseMember> getCourseMember(String token, int courseId);

    Observable<RecentLearnTask> getRecentLearnTask(String token);
}
