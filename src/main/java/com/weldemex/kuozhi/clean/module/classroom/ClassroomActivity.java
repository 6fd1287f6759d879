/*
 * Sets the page title after super.onCreate, so BaseActivity's own setup runs first. The sticky
 * handler receives any MessageEvent.
 */
package com.weldemex.kuozhi.clean.module.classroom;

import android.os.Bundle;

import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.v3.ui.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Classroom page, opened by the plugin name "ClassroomActivity" with the extra Classroom_id.
 */
public class ClassroomActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("专题");
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveStickyNessage(MessageEvent messageEvent) {

    }
}
