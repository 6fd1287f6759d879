/*
 * Wraps EditText and keyboard work for pages. addTextChangedListener keeps at most one watcher of
 * its own per EditText in a weak map. Calling it again therefore swaps the callback instead of
 * stacking a second one, and watchers added elsewhere are left alone. hideKeyboard acts on
 * whichever activity is on top.
 */
package com.weldemex.kuozhi.v3.util;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.weldemex.kuozhi.v3.listener.NormalCallback;

import java.util.Map;
import java.util.WeakHashMap;

public class InputUtils {
    /** The watcher this class put on each EditText, so a later call can replace it. */
    private static final Map<EditText, TextWatcher> WATCHERS = new WeakHashMap<>();

    /**
     * Calls callback.success with the text after each change. Replaces the watcher of an earlier
     * call for the same EditText; a null callback only removes it.
     */
    public static void addTextChangedListener(EditText editText, final NormalCallback<Editable> callback) {
        // Two calls for one field give one callback per change, not two, because the first watcher
        // is taken out here.
        TextWatcher old = WATCHERS.remove(editText);
        if (old != null) {
            editText.removeTextChangedListener(old);
        }
        if (callback == null) {
            return;
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the finished text is passed on; the other two watcher callbacks are left
                // empty.
                callback.success(s);
            }
        };
        WATCHERS.put(editText, watcher);
        editText.addTextChangedListener(watcher);
    }

    /**
     * Hides the soft keyboard of the activity on top.
     */
    public static void hideKeyboard() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {
            KeyboardUtils.hideSoftInput(activity);
        }
    }
}
