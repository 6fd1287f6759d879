/*
 * Shows the privacy page through BaseActivity: the title set here replaces the label on the title
 * line, and any extras follow it.
 */
package com.weldemex.kuozhi.v3.ui;

import android.os.Bundle;

import com.weldemex.kuozhi.v3.ui.base.BaseActivity;

/**
 * Privacy policy page, opened by the plugin name "PrivacyActivity".
 */
public class PrivacyActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("隐私政策");
    }
}
