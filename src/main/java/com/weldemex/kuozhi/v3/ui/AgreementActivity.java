/*
 * Agreement page whose onCreate lets BaseActivity set up first and then sets the title 服务协议.
 */
package com.weldemex.kuozhi.v3.ui;

import android.os.Bundle;

import com.weldemex.kuozhi.v3.ui.base.BaseActivity;

/**
 * Service agreement page, opened by the plugin name "AgreementActivity".
 */
public class AgreementActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("服务协议");
    }
}
