/*
 * launch puts the survey id string into the intent under a private key and opens the page through
 * BaseActivity.startPage; onCreate only sets the title.
 */
package com.weldemex.kuozhi.clean.module.study.survey;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weldemex.kuozhi.v3.ui.base.BaseActivity;

/**
 * Page of one survey.
 */
public class SurveyDetailActivity extends BaseActivity {
    /**
     * Private key, so only launch writes this extra.
     */
    private static final String SURVEY_ID = "survey_id";

    public static void launch(Context context, String surveyId) {
        Intent intent = new Intent(context, SurveyDetailActivity.class);
        intent.putExtra(SURVEY_ID, surveyId);
        startPage(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("问卷调查");
    }
}
