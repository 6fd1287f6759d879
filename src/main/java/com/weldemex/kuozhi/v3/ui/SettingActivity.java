/*
 * Shows the settings page through BaseActivity, whose title line follows the setTitle call here.
 */
package com.weldemex.kuozhi.v3.ui;

import android.os.Bundle;

import com.weldemex.kuozhi.v3.ui.base.BaseActivity;

/**
 * Settings page, opened by the plugin name "SettingActivity".
 */
public class SettingActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("设置");
    }
}
