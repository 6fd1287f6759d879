/*
 * Homework analysis page whose onCreate lets BaseActivity set the page up first and then sets the
 * title 作业解析.
 */
package com.weldemex.kuozhi.homework;

import android.os.Bundle;

import com.weldemex.kuozhi.v3.ui.base.BaseActivity;

/**
 * Page with the analysis of a homework result, started with the extras homeworkResultId, type,
 * course and course_task.
 */
public class HomeworkParseActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("作业解析");
    }
}
