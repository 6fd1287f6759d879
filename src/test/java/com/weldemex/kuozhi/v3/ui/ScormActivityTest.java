/*
 * Tests ScormActivity, opened through toActivity with a CourseTask and a CourseProject built by
 * open, and the finish report that follows. A task whose result is not "finish" is reported.
 * Success shows as a sticky MessageEvent on the default EventBus carrying the task with result
 * "finish". A TaskFinishDialog appears in the case with enableFinish 0 and not with 1. The
 * signed-in user and the task and course ids choose the server's answer, and failures appear only
 * as toasts.
 */
package com.weldemex.kuozhi.v3.ui;

import static com.weldemex.kuozhi.v3.ui.H5WebViewActivityTest.startNext;
import static com.weldemex.kuozhi.v3.ui.H5WebViewActivityTest.webViewOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.view.WindowManager;

import com.weldemex.kuozhi.AppTestCase;
import com.weldemex.kuozhi.clean.bean.CourseProject;
import com.weldemex.kuozhi.clean.bean.CourseTask;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.module.course.dialog.TaskFinishDialog;
import com.weldemex.kuozhi.v3.WeldemexApp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/**
 * SCORM tasks: the player opens in landscape full screen and an unfinished task is reported
 * finished.
 */
public class ScormActivityTest extends AppTestCase {

    private ScormActivity open(int taskId, String result, int courseId, int enableFinish) {
        CourseTask task = new CourseTask();
        task.id = taskId;
        task.title = "焊接电弧课件";
        // The player URL is built from the task id, so the loaded-URL check ties the WebView to
        // this particular task.
        task.appPlayerUrl = server.host() + "/scorm/" + taskId + "/player";
        task.result = result;
        CourseProject course = new CourseProject();
        course.id = courseId;
        course.enableFinish = enableFinish;
        ScormActivity.toActivity(WeldemexApp.app, task, course);
        return startNext(ScormActivity.class);
    }

    private static MessageEvent<?> stickyEvent() {
        return EventBus.getDefault().getStickyEvent(MessageEvent.class);
    }

    private static TaskFinishDialog finishDialog(ScormActivity player) {
        return (TaskFinishDialog) player.getSupportFragmentManager().findFragmentByTag("TaskFinishDialog");
    }

    @Test
    public void unfinishedTaskIsReportedFinished() {
        signIn(1);
        ScormActivity player = open(13, null, 1, 0);
        assertEquals(server.host() + "/scorm/13/player", shadowOf(webViewOf(player.getWindow().getDecorView())).getLastLoadedUrl());
        // Both landscape orientation and the full-screen window flag are set by the time setup
        // returns.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        assertTrue((player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        waitUntil(() -> stickyEvent() != null);
        assertEquals(4, stickyEvent().getType());
        CourseTask task = (CourseTask) stickyEvent().getMessageBody();
        assertEquals(13, task.id);
        assertEquals("finish", task.result);
        assertEquals("焊接电弧课件", finishDialog(player).getArguments().getString("task_title"));
    }

    @Test
    public void dialogOnlyWhenTheCourseEnablesItAndNothingForAFinishedTask() {
        signIn(2);
        ScormActivity player = open(22, "start", 2, 1);
        waitUntil(() -> stickyEvent() != null);
        assertEquals("finish", ((CourseTask) stickyEvent().getMessageBody()).result);
        assertNull(finishDialog(player));

        // Sticky events stay on the default EventBus after the page that posted them, so the first
        // report must be removed before checking that a finished task posts none.
        EventBus.getDefault().removeAllStickyEvents();
        player = open(22, "finish", 2, 0);
        // A report would come back from the server on 127.0.0.1 well within this time.
        long end = System.currentTimeMillis() + 500;
        // When nothing is posted there is nothing to wait for, so the test waits a fixed 500 ms
        // and then checks that no event arrived.
        waitUntil(() -> System.currentTimeMillis() > end);
        assertNull(stickyEvent());
        assertNull(finishDialog(player));
    }

    @Test
    public void failedReportShowsTheServersMessage() {
        signIn(1);
        open(99, null, 1, 0);
        waitUntil(() -> latestToast() != null);
        assertEquals("任务不存在", latestToast());
        // A failed report posts no sticky event, so the bus stays empty.
        assertNull(stickyEvent());

        open(22, null, 2, 0);
        // This wait ends only when the latest toast becomes the new message, which tells it apart
        // from the first failure's toast that is still recorded.
        waitUntil(() -> "您不是课程学员".equals(latestToast()));
    }
}
