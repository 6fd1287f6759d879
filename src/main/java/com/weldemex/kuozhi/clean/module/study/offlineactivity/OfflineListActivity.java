package com.weldemex.kuozhi.clean.module.study.offlineactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weldemex.kuozhi.v3.ui.base.BaseActivity;

/**
 * List page of offline activities.
 */
public class OfflineListActivity extends BaseActivity {
    public static void launch(Context context) {
        Intent intent = new Intent(context, OfflineListActivity.class);
        startPage(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("线下活动");
    }
}
