/*
 * Maps plugin names to activity classes in a fixed static table. runNormalPlugin builds an intent
 * for the named class, lets an optional callback fill it, and starts it through
 * BaseActivity.startPage. The engine is a lazily created singleton that holds only the application
 * context.
 */
package com.weldemex.kuozhi.v3.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.weldemex.kuozhi.clean.module.classroom.ClassroomActivity;
import com.weldemex.kuozhi.v3.listener.PluginRunCallback;
import com.weldemex.kuozhi.v3.ui.AgreementActivity;
import com.weldemex.kuozhi.v3.ui.PrivacyActivity;
import com.weldemex.kuozhi.v3.ui.SettingActivity;
import com.weldemex.kuozhi.v3.ui.WebViewActivity;
import com.weldemex.kuozhi.v3.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts the pages that the app opens by plugin name.
 */
public class CoreEngine {
    private static final Map<String, Class<? extends Activity>> PLUGINS = new HashMap<>();
    private static CoreEngine sEngine;

    static {
        PLUGINS.put("WebViewActivity", WebViewActivity.class);
        PLUGINS.put("SettingActivity", SettingActivity.class);
        PLUGINS.put("ClassroomActivity", ClassroomActivity.class);
        PLUGINS.put("PrivacyActivity", PrivacyActivity.class);
        PLUGINS.put("AgreementActivity", AgreementActivity.class);
    }

    private final Context mContext;

    private CoreEngine(Context context) {
        // Keeping the application context means the singleton holds no activity alive.
        mContext = context.getApplicationContext();
    }

    /**
     * Synchronized so that concurrent first calls create one engine. Later calls ignore their
     * context and return the first engine.
     */
    public static synchronized CoreEngine create(Context context) {
        if (sEngine == null) {
            sEngine = new CoreEngine(context);
        }
        return sEngine;
    }

    /**
     * The callback, when given, fills the intent before the page starts.
     */
    public void runNormalPlugin(String pluginName, Context context, PluginRunCallback callback) {
        // Without a caller context, the page is started from the application context.
        Context starter = context == null ? mContext : context;
        Intent intent = new Intent(starter, PLUGINS.get(pluginName));
        if (callback != null) {
            // The callback runs after the target class is set. It can add extras or flags, but the
            // intent still names the plugin's class.
            callback.setIntentDate(intent);
        }
        BaseActivity.startPage(starter, intent);
    }
}
