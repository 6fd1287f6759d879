/*
 * launch puts the activity id string into the intent under a private key and opens the page
 * through BaseActivity.startPage; onCreate only sets the title.
 */
package com.weldemex.kuozhi.clean.module.study.offlineactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weldemex.kuozhi.v3.ui.base.BaseActivity;

/**
 * Detail page of one offline activity.
 */
public class OfflineActivityDetailActivity extends BaseActivity {
    /**
     * Private key, so only launch writes this extra.
     */
    private static final String ACTIVITY_ID = "activity_id";

    public static void launch(Context context, String activityId) {
        Intent intent = new Intent(context, OfflineActivityDetailActivity.class);
        intent.putExtra(ACTIVITY_ID, activityId);
        startPage(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("线下活动");
    }
}
