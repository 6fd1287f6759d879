/*
 * launch puts the class id and type, both strings, into the intent under private keys and opens
 * the page through BaseActivity.startPage. onCreate sets the title, and a sticky MessageEvent
 * subscriber is declared for main-thread delivery.
 */
package com.weldemex.kuozhi.clean.module.study.offlineClass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.v3.ui.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Detail page of one offline class.
 */
public class OfflineClassDetailActivity extends BaseActivity {
    /**
     * Both keys are private, so launch is the only place that fills them.
     */
    private static final String ID = "id";
    private static final String TYPE = "type";

    public static void launch(Context context, String id, String type) {
        Intent intent = new Intent(context, OfflineClassDetailActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(TYPE, type);
        startPage(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("线下班");
    }

    /**
     * Sticky with MAIN: once registered with EventBus, the newest sticky MessageEvent is handed
     * over on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveStickyNessage(MessageEvent messageEvent) {

    }
}
