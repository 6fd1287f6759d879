/*
 * A question fragment that receives MessageEvents from the default EventBus only while started,
 * registering in onStart and unregistering in onStop.
 */
package com.weldemex.kuozhi.clean.module.study.exam.base;

import androidx.fragment.app.Fragment;

import com.weldemex.kuozhi.clean.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One question of an exam. Registered with EventBus while started.
 */
public class BaseExamQuestionFragment extends Fragment {

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * POSTING runs this on the thread that posted, and since it is not sticky, only events posted
     * while the fragment is started arrive.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onReceiveMessage(MessageEvent messageEvent) {

    }
}
