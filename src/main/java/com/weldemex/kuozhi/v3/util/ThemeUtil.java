/*
 * Looks up which colour resource a theme attribute refers to, in a given context's theme or the
 * application's.
 */
package com.weldemex.kuozhi.v3.util;

import android.content.Context;
import android.util.TypedValue;

import com.weldemex.kuozhi.v3.WeldemexApp;

public class ThemeUtil {

    /**
     * The colour resource id that the theme attribute points at, e.g. R.attr.colorPrimary gives
     * R.color.primary_color for a theme with {@code <item name="colorPrimary">@color/primary_color</item>}.
     * Returns defaultColorRes when the theme lacks the attribute or sets it to a literal colour.
     */
    public static int getThemeColorId(Context context, int attr, int defaultColorRes) {
        TypedValue typedValue = new TypedValue();
        // resolveAttribute follows references to the end. A literal colour there leaves resourceId
        // at 0, so the default is returned.
        if (context.getTheme().resolveAttribute(attr, typedValue, true) && typedValue.resourceId != 0) {
            return typedValue.resourceId;
        }
        return defaultColorRes;
    }

    /**
     * Same as above with the application's theme.
     */
    public static int getThemeColorId(int attr, int defaultColorRes) {
        // An activity theme that overrides the attribute is not seen here.
        return getThemeColorId(WeldemexApp.app, attr, defaultColorRes);
    }
}
