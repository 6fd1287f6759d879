/*
 * Sets the title on creation. Both sticky handlers take a raw MessageEvent, and EventBus
 * dispatches by parameter type, so each posted MessageEvent reaches both whatever the method names
 * suggest.
 */
package com.weldemex.kuozhi.clean.module.courseset;

import android.os.Bundle;

import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.v3.ui.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Page of a course the user has not joined yet.
 */
public class CourseUnLearnActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("课程");
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLoginSuccess(MessageEvent messageEvent) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onJoinSuccess(MessageEvent messageEvent) {

    }
}
