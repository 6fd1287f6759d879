/*
 * Opened through launch, which stores the project id in the intent and starts the page with
 * BaseActivity.startPage. onCreate sets the title.
 */
package com.weldemex.kuozhi.clean.module.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.v3.ui.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Course page of one course project.
 */
public class CourseProjectActivity extends BaseActivity {
    /**
     * Intent extra key; launch and any reader of the id must both use this constant.
     */
    private static final String COURSE_PROJECT_ID = "course_project_id";

    public static void launch(Context context, int courseProjectId) {
        Intent intent = new Intent(context, CourseProjectActivity.class);
        // Stored as an int extra, so a reader uses getIntExtra, and an absent extra reads as the
        // default that reader passes.
        intent.putExtra(COURSE_PROJECT_ID, courseProjectId);
        startPage(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("课程");
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveStickyMessage(MessageEvent messageEvent) {

    }
}
