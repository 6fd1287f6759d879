/*
 * Hosts OfflineActivityFragment as the page's whole content, with no layout file of its own, and
 * sets the page title; launch opens it through BaseActivity.startPage.
 */
package com.weldemex.kuozhi.clean.module.study.offlineactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.clean.module.main.find.discovery.OfflineActivityFragment;
import com.weldemex.kuozhi.v3.ui.base.BaseActivity;

/**
 * List page of offline activities: the 线下活动 channel's list, with its category and status
 * filters, under the page's title.
 */
public class OfflineListActivity extends AppCompatActivity {
    public static void launch(Context context) {
        Intent intent = new Intent(context, OfflineListActivity.class);
        BaseActivity.startPage(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("线下活动");
        // A recreated page gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            // android.R.id.content is the window's content root; replace leaves exactly one
            // fragment there on a first creation.
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new OfflineActivityFragment())
                    .commit();
        }
    }
}
