/*
 * Exam page that sets its title on creation and declares a sticky MessageEvent subscriber.
 */
package com.weldemex.kuozhi.clean.module.study.exam;

import android.os.Bundle;

import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.v3.ui.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Page of an exam being taken.
 */
public class ExamActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("考试");
    }

    /**
     * With sticky and MAIN, the newest sticky MessageEvent is delivered on the main thread as soon
     * as this object is registered with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveStickyNessage(MessageEvent messageEvent) {

    }
}
