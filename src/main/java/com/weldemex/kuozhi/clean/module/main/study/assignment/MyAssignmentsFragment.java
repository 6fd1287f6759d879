/*
 * A fragment registered on the default EventBus only while started, receiving sticky MessageEvents
 * on the main thread.
 */
package com.weldemex.kuozhi.clean.module.main.study.assignment;

import androidx.fragment.app.Fragment;

import com.weldemex.kuozhi.clean.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The user's assignments. Registered with EventBus while started.
 */
public class MyAssignmentsFragment extends Fragment {

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistering before super.onStop ends deliveries once the fragment stops; the next
        // onStart registers again and receives the newest sticky event again.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveStickyNessage(MessageEvent messageEvent) {

    }
}
