/*
 * Compares the device's API level with a given one; isSupportVersion(23) is true on API 23 and
 * higher.
 */
package com.weldemex.kuozhi.clean.utils;

import android.os.Build;

public class CompatibleUtils {

    /**
     * True when the device runs the given API level or a newer one.
     */
    public static boolean isSupportVersion(int version) {
        return Build.VERSION.SDK_INT >= version;
    }
}
