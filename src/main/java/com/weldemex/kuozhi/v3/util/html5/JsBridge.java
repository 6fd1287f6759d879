/*
 * Receives calls from a page's script and looks the action name up in a table filled once per
 * process. It parses the JSON data into a JsWebViewLinkBean and hands the result to that action on
 * the UI thread, together with the bridge's activity.
 */
package com.weldemex.kuozhi.v3.util.html5;

import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.weldemex.kuozhi.v3.util.html5.action.JsClassroomAction;
import com.weldemex.kuozhi.v3.util.html5.action.JsCourseAction;
import com.weldemex.kuozhi.v3.util.html5.action.JsOfflineActivityAction;
import com.weldemex.kuozhi.v3.util.html5.action.JsOfflineCourseAction;
import com.weldemex.kuozhi.v3.util.html5.action.JsProjectPlanAction;
import com.weldemex.kuozhi.v3.util.html5.bean.JsMessage;
import com.weldemex.kuozhi.v3.util.html5.bean.JsWebViewLinkBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The JavaScript interface of the app's web pages, named NAME in the page's script. A page posts
 * a message with postMessage(action, data): the JsAction whose ACTION is the action name runs on
 * the UI thread with the data (JSON) as its JsMessage. Unknown actions are ignored.
 */
public class JsBridge {
    public static final String NAME = "kuozhi";

    /**
     * The table is static and filled once, so one action object of each kind serves every page and
     * every bridge.
     */
    private static final Map<String, JsAction<JsMessage<JsWebViewLinkBean>>> ACTIONS = new HashMap<>();

    static {
        ACTIONS.put(JsCourseAction.ACTION, new JsCourseAction());
        ACTIONS.put(JsClassroomAction.ACTION, new JsClassroomAction());
        ACTIONS.put(JsOfflineActivityAction.ACTION, new JsOfflineActivityAction());
        ACTIONS.put(JsOfflineCourseAction.ACTION, new JsOfflineCourseAction());
        ACTIONS.put(JsProjectPlanAction.ACTION, new JsProjectPlanAction());
    }

    private final AppCompatActivity mActivity;

    public JsBridge(AppCompatActivity activity) {
        mActivity = activity;
    }

    /**
     * Called by the page's script on the WebView's own thread.
     *
     * @param action the action name, such as "course"
     * @param data   the message's data as JSON, such as {"id":1}; null or empty for none
     */
    @JavascriptInterface
    public void postMessage(String action, String data) {
        // An unknown name, or a null one (HashMap returns null for it), returns before any JSON is
        // parsed.
        final JsAction<JsMessage<JsWebViewLinkBean>> jsAction = ACTIONS.get(action);
        if (jsAction == null) {
            return;
        }
        // The data is parsed here, on the WebView's thread; only the finished message crosses to
        // the UI thread.
        final JsMessage<JsWebViewLinkBean> message = new JsMessage<>(GsonUtils.fromJson(data, JsWebViewLinkBean.class));
        // The JavaScript interface thread is not the UI thread, so the action is posted there and
        // views are touched only from the thread that owns them.
        mActivity.runOnUiThread(() -> jsAction.handleAction(mActivity, message));
    }
}
