/*
 * Project plan page that sets its title on creation and declares a sticky MessageEvent subscriber.
 */
package com.weldemex.kuozhi.clean.module.study.project.detail;

import android.os.Bundle;

import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.v3.ui.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Detail page of one project plan.
 */
public class ProjectPlanDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("培训项目");
    }

    /**
     * Sticky with MAIN: once registered, the newest sticky MessageEvent is delivered on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveStickyNessage(MessageEvent messageEvent) {

    }
}
