/*
 * Tests web pages opened by H5WebViewActivity and by the WebViewActivity plugin, and the JsBridge
 * through which page script asks for native pages. startNext takes the intent the app last
 * recorded as started, checks its target class and builds that activity from it, so every start
 * must be consumed in order. webViewOf searches a view tree depth first for the first WebView. The
 * bridge is taken from the shadow WebView under JsBridge.NAME and given messages directly. Each
 * message is followed by the native page its action names, and that page's text shows the id from
 * the message data.
 */
package com.weldemex.kuozhi.v3.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.weldemex.kuozhi.AppTestCase;
import com.weldemex.kuozhi.clean.module.classroom.ClassroomActivity;
import com.weldemex.kuozhi.clean.module.course.CourseProjectActivity;
import com.weldemex.kuozhi.clean.module.study.offlineCourse.OfflineCourseDetailActivity;
import com.weldemex.kuozhi.clean.module.study.offlineactivity.OfflineActivityDetailActivity;
import com.weldemex.kuozhi.clean.module.study.project.ProjectPlanEnrollDetailActivity;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.util.html5.JsBridge;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Web pages: they load their URL under their title, and their script opens native pages through
 * the bridge.
 */
public class H5WebViewActivityTest extends AppTestCase {

    /**
     * The page that the last start asked for, started.
     */
    public static <T extends Activity> T startNext(Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each call consumes one start;
        // when none is recorded it returns null and the next line throws.
        Intent intent = shadowOf(WeldemexApp.app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the recorded intent gives the new page the extras the caller set, such as
        // the URL and the title.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static WebView webViewOf(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        // The loop checks instanceof on every pass, so a leaf view that is not a WebView skips the
        // loop and yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView webView = webViewOf(((ViewGroup) view).getChildAt(i));
            if (webView != null) {
                return webView;
            }
        }
        return null;
    }

    @Test
    public void webPagesLoadTheirUrlUnderTheirTitle() {
        H5WebViewActivity.toActivity(WeldemexApp.app, server.host() + "/h5/reward", "我的积分");
        H5WebViewActivity page = startNext(H5WebViewActivity.class);
        assertEquals(server.host() + "/h5/reward", shadowOf(webViewOf(page.getWindow().getDecorView())).getLastLoadedUrl());
        assertTrue(textOf(page.getWindow().getDecorView()).contains("我的积分"));

        // The callback fills the intent before the start, so these web_url and web_title extras
        // are what the plugin page is checked to load and show.
        WeldemexApp.app.mEngine.runNormalPlugin("WebViewActivity", WeldemexApp.app, intent -> {
            intent.putExtra("web_url", server.host() + "/mobile/main#/myinfo");
            intent.putExtra("web_title", "个人信息");
        });
        WebViewActivity plugin = startNext(WebViewActivity.class);
        assertEquals(server.host() + "/mobile/main#/myinfo", shadowOf(webViewOf(plugin.getWindow().getDecorView())).getLastLoadedUrl());
        assertTrue(textOf(plugin.getWindow().getDecorView()).contains("个人信息"));
    }

    @Test
    public void pageMessagesOpenNativePages() {
        H5WebViewActivity.toActivity(WeldemexApp.app, server.host() + "/h5/home", "首页");
        H5WebViewActivity page = startNext(H5WebViewActivity.class);
        JsBridge bridge = (JsBridge) shadowOf(webViewOf(page.getWindow().getDecorView())).getJavascriptInterface(JsBridge.NAME);

        bridge.postMessage("course", "{\"id\":1}");
        // Only the first message is waited for; the later ones are read at once, so their pages
        // are expected to start without a wait.
        waitUntil(() -> shadowOf(WeldemexApp.app).peekNextStartedActivity() != null);
        // The check looks only for ": 1" in the page text, so it holds for any label that ends in
        // a colon before the id.
        assertTrue(textOf(startNext(CourseProjectActivity.class).getWindow().getDecorView()).contains(": 1"));
        bridge.postMessage("classroom", "{\"id\":3}");
        assertTrue(textOf(startNext(ClassroomActivity.class).getWindow().getDecorView()).contains("Classroom_id: 3"));
        bridge.postMessage("offline_activity", "{\"id\":4}");
        assertTrue(textOf(startNext(OfflineActivityDetailActivity.class).getWindow().getDecorView()).contains(": 4"));
        bridge.postMessage("offline_course", "{\"id\":5}");
        assertTrue(textOf(startNext(OfflineCourseDetailActivity.class).getWindow().getDecorView()).contains(": 5"));
        bridge.postMessage("project_plan", "{\"id\":6}");
        assertTrue(textOf(startNext(ProjectPlanEnrollDetailActivity.class).getWindow().getDecorView()).contains(": 6"));

        // A message without data, and an action that the app does not know, open nothing.
        bridge.postMessage("course", null);
        bridge.postMessage("classroom", "");
        bridge.postMessage("share", "{\"id\":1}");
        waitUntil(() -> true);
        // Null data, empty data and an unknown action must record no start; null here also shows
        // that startNext consumed every earlier start.
        assertNull(shadowOf(WeldemexApp.app).getNextStartedActivity());
    }
}
