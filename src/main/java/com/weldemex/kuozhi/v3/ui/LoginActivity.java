/*
 * Shows the sign-in page through BaseActivity. Its handler is sticky: when onStart registers the
 * page, the last sticky MessageEvent is delivered at once on the main thread, followed by each
 * later one.
 */
package com.weldemex.kuozhi.v3.ui;

import android.os.Bundle;

import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.v3.ui.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sign-in page.
 */
public class LoginActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("登录");
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveStickyNessage(MessageEvent messageEvent) {

    }
}
