/*
 * Registers with EventBus in onStart and unregisters in onStop before super, so events reach it
 * only while started. Any sticky MessageEvent still held is delivered again at each registration.
 */
package com.weldemex.kuozhi.clean.module.course.task.catalog;

import androidx.fragment.app.Fragment;

import com.weldemex.kuozhi.clean.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Task catalog of a course project. Registered with EventBus while started.
 */
public class CourseTasksFragment extends Fragment {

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

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onFinishTask(MessageEvent messageEvent) {

    }
}
