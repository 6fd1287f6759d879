/*
 * Homework page whose onCreate lets BaseActivity set the page up first and then sets the title 作业.
 */
package com.weldemex.kuozhi.homework;

import android.os.Bundle;

import com.weldemex.kuozhi.v3.ui.base.BaseActivity;

/**
 * Page for doing a homework, started with the extras homeworkId, type, course and course_task.
 */
public class HomeworkActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("作业");
    }
}
