/*
 * launch packs the exam id into the intent under a private key and hands it to
 * BaseActivity.startPage; onCreate only sets the title.
 */
package com.weldemex.kuozhi.clean.module.study.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weldemex.kuozhi.v3.ui.base.BaseActivity;

/**
 * Information page of one exam.
 */
public class ExamInfoActivity extends BaseActivity {
    /**
     * The key is private, so launch is the only way callers put the id in the intent.
     */
    private static final String EXAM_ID = "exam_id";

    public static void launch(Context context, String examId) {
        Intent intent = new Intent(context, ExamInfoActivity.class);
        intent.putExtra(EXAM_ID, examId);
        startPage(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("考试");
    }
}
