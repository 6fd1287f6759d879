package com.weldemex.kuozhi.clean.module.study.project;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weldemex.kuozhi.v3.ui.base.BaseActivity;

/**
 * List page of project plans.
 */
public class ProjectPlanListActivity extends BaseActivity {
    public static void launch(Context context) {
        Intent intent = new Intent(context, ProjectPlanListActivity.class);
        startPage(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("培训项目");
    }
}
