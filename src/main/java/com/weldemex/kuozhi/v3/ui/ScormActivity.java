/*
 * Opens a course task's player URL in this web view activity, locked to landscape and full screen.
 * It also reports the task as finished as soon as it opens. toActivity packs the task and its
 * course into the launch Intent, onCreate reads them back into the two fields, and doTaskFinish
 * hands them to TaskFinishHelper. The helper calls back with the result, which updates the task,
 * is broadcast, and may show a dialog.
 */
package com.weldemex.kuozhi.v3.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import com.weldemex.kuozhi.clean.bean.CourseProject;
import com.weldemex.kuozhi.clean.bean.CourseTask;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.bean.TaskEvent;
import com.weldemex.kuozhi.clean.module.course.dialog.TaskFinishDialog;
import com.weldemex.kuozhi.clean.utils.biz.TaskFinishActionHelper;
import com.weldemex.kuozhi.clean.utils.biz.TaskFinishHelper;

import org.greenrobot.eventbus.EventBus;

public class ScormActivity extends H5WebViewActivity {


    private static final String COURSE_TASK = "course_task";
    private static final String COURSE = "course";

    private CourseTask mCourseTask;
    private CourseProject mCourseProject;

    /**
     * Puts the player URL and title under "web_url" and "web_title", and the task and course as
     * serializable extras that onCreate reads back; FLAG_ACTIVITY_NEW_TASK lets a non-activity
     * Context start it.
     */
    public static void toActivity(Context context, CourseTask courseTask, CourseProject courseProject) {
        Intent intent = new Intent(context, ScormActivity.class);
        intent.putExtra("web_url", courseTask.appPlayerUrl);
        intent.putExtra("web_title", courseTask.title);
        intent.putExtra(COURSE_TASK, courseTask);
        intent.putExtra(COURSE, courseProject);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // getSerializableExtra returns null for a missing extra; a null task makes doTaskFinish
        // return early.
        mCourseTask = (CourseTask) getIntent().getSerializableExtra(COURSE_TASK);
        mCourseProject = (CourseProject) getIntent().getSerializableExtra(COURSE);

        // Runs on every onCreate, so simply opening the player triggers finish reporting.
        doTaskFinish();
    }

    // Reports the task as finished unless it already is; shows the finish dialog when the course allows it
    private void doTaskFinish() {

        if (mCourseTask == null || mCourseTask.isFinished()) {
            return;
        }

        // build(this) and then onInvoke(this) start the finish flow with this activity as the
        // context.
        new TaskFinishHelper.Builder()
                .setCourseId(mCourseProject.id)
                .setCourseTask(mCourseTask)
                .setEnableFinish(mCourseProject.enableFinish)
                .setActionListener(new TaskFinishActionHelper() {
                    @Override
                    public void onShowFinishDialog(TaskEvent result) {
                        // A sticky post with code 4 also reaches subscribers that register after
                        // it is sent.
                        EventBus.getDefault().postSticky(new MessageEvent<>(mCourseTask, 4));
                        mCourseTask.result = result.result;

                        // Only an enableFinish of exactly 0 shows the dialog; other values stop
                        // after the event and result update.
                        if (mCourseProject.enableFinish == 0) {
                            TaskFinishDialog.newInstance(result, mCourseTask, mCourseProject)
                                    .show(getSupportFragmentManager(), "TaskFinishDialog");
                        }
                    }
                })
                .build(this)
                .onInvoke(this);
    }

}
