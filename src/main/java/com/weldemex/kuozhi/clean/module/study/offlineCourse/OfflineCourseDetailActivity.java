package com.weldemex.kuozhi.clean.module.study.offlineCourse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weldemex.kuozhi.v3.ui.base.BaseActivity;

/**
 * Detail page of one offline course.
 */
public class OfflineCourseDetailActivity extends BaseActivity {
    private static final String OFFLINE_COURSE_ID = "offline_course_id";

    public static void launch(Context context, int offlineCourseId) {
        Intent intent = new Intent(context, OfflineCourseDetailActivity.class);
        intent.putExtra(OFFLINE_COURSE_ID, offlineCourseId);
        startPage(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("线下课程");
    }
}
