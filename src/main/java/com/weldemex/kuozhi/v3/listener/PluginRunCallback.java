/*
 * Single-method hook that CoreEngine calls with the intent it built, before starting the page.
 */
package com.weldemex.kuozhi.v3.listener;

import android.content.Intent;

/**
 * Fills the intent of a plugin page before CoreEngine starts it.
 */
public interface PluginRunCallback {
    void setIntentDate(Intent startIntent);
}
