/*
 * Saves and reads the discover page JSON under one key in the WeldemexApp.SETTINGS preferences
 * file of the application object.
 */
package com.weldemex.kuozhi.clean.utils.biz;

import android.content.Context;
import android.content.SharedPreferences;

import com.weldemex.kuozhi.v3.WeldemexApp;

/**
 * Keeps the last discover page JSON in the app's settings so the page can show it before the
 * network answers.
 */
public class SharedPreferencesHelper {
    private static final String KEY_DISCOVER_DATA = "discover_data";

    /**
     * The cached JSON, or null when nothing was saved yet.
     */
    public static String getDiscoverDataFromCache() {
        return preferences().getString(KEY_DISCOVER_DATA, null);
    }

    public static void saveDiscoverDataToCache(String json) {
        // Each save overwrites the previous JSON; apply returns at once and writes the file in the
        // background.
        preferences().edit().putString(KEY_DISCOVER_DATA, json).apply();
    }

    private static SharedPreferences preferences() {
        return WeldemexApp.app.getSharedPreferences(WeldemexApp.SETTINGS, Context.MODE_PRIVATE);
    }
}
