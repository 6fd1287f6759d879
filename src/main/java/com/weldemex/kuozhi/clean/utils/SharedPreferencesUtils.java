/*
 * A process-wide singleton over the application context that reads strings from whichever
 * preferences file was opened last; open and getString are meant to be chained.
 */
package com.weldemex.kuozhi.clean.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads values from a named SharedPreferences file: getInstance(ctx).open("file").getString("key").
 */
public class SharedPreferencesUtils {
    private static SharedPreferencesUtils instance;

    private final Context mContext;
    private SharedPreferences mPreferences;

    private SharedPreferencesUtils(Context context) {
        // Only the first context passed to getInstance is used, and only its application context
        // is kept, so no activity is held.
        mContext = context.getApplicationContext();
    }

    public static synchronized SharedPreferencesUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferencesUtils(context);
        }
        return instance;
    }

    /**
     * Selects the file that the following getString calls read.
     */
    public SharedPreferencesUtils open(String fileName) {
        // The opened file is state of the one shared instance, so every open call switches the
        // file for all callers.
        mPreferences = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return this;
    }

    /**
     * The stored value, or null when the key is not in the opened file.
     */
    public String getString(String key) {
        // open must come first: until then mPreferences is null and this call throws.
        return mPreferences.getString(key, null);
    }
}
