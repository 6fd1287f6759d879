/*
 * launch puts the project plan id string into the intent under a private key and opens the page
 * through BaseActivity.startPage; onCreate only sets the title.
 */
package com.weldemex.kuozhi.clean.module.study.project;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weldemex.kuozhi.v3.ui.base.BaseActivity;

/**
 * Enrollment page of one project plan.
 */
public class ProjectPlanEnrollDetailActivity extends BaseActivity {
    /**
     * Private key, so only launch writes this extra.
     */
    private static final String PROJECT_PLAN_ID = "project_plan_id";

    public static void launch(Context context, String projectPlanId) {
        Intent intent = new Intent(context, ProjectPlanEnrollDetailActivity.class);
        intent.putExtra(PROJECT_PLAN_ID, projectPlanId);
        startPage(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("培训项目");
    }
}
