/*
 * Applies a status bar colour and text shade to one activity through ImmersionBar. The settings
 * take effect only when init runs at the end of the chain.
 */
package com.weldemex.kuozhi.v3.util;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

public class StatusBarUtil {

    /**
     * Colours the status bar with a colour resource and picks dark or light status bar text.
     */
    public static void setStatusBarMode(Activity activity, boolean darkText, int colorRes) {
        ImmersionBar.with(activity)
                .statusBarColor(colorRes)
                .statusBarDarkFont(darkText)
                .init();
    }
}
