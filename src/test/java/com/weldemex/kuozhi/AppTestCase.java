/*
 * Base of the app's Robolectric tests. Before each test it starts a SchoolServer, points
 * WeldemexApp.app at its host and makes RouterHelper use the current application. After each test
 * it stops the server and clears the default EventBus. Tests drive the main looper with waitUntil
 * or idle, and read the screen back as text.
 */
package com.weldemex.kuozhi;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.weldemex.kuozhi.clean.utils.RouterHelper;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.model.bal.User;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import server.SchoolServer;

/**
 * Runs the app under Robolectric against the school server stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected SchoolServer server;

    @Before
    public void startServer() throws ReflectiveOperationException {
        server = SchoolServer.start();
        // The host is set before any page starts, so every request a test triggers goes to this
        // test's server.
        WeldemexApp.app.setHost(server.host());
        // RouterHelper keeps the application it first saw; a fresh process has only this one.
        Field context = RouterHelper.class.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(RouterHelper.getInstance(), WeldemexApp.app);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        resetEventBus();
    }

    /**
     * The application installs the default EventBus once per process; each test starts a new
     * application in the same class loader, so each test drops the last one.
     */
    public static void resetEventBus() throws ReflectiveOperationException {
        // Clearing the private static field makes the next EventBus.getDefault() build a new bus,
        // so pages of an earlier test no longer receive posts.
        Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
        defaultInstance.setAccessible(true);
        defaultInstance.set(null, null);
    }

    /**
     * Stores the sign-in of the server's user as the app keeps it; null signs out.
     */
    protected void signIn(Integer userId) {
        // signIn(3) saves the token from user 3's JSON and the same JSON as a User; signIn(null)
        // saves "" and no user.
        JsonObject user = userId == null ? null : server.user(userId);
        WeldemexApp.app.saveToken(user == null ? "" : user.get("token").getAsString());
        WeldemexApp.app.saveUser(user == null ? null : new Gson().fromJson(user, User.class));
    }

    /**
     * Runs the main looper until the condition holds, for ten seconds at most.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        // The condition is tested first, so one that is already true costs only the final idle.
        // Each pass runs the main looper's queued work, where results posted to the main thread
        // land. It then sleeps 20 ms so background threads and the server can go on; after 10 s it
        // fails with "timed out".
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the main looper run for the time, as a user who waits.
     */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // idle(500) loops about 25 times. Because waitUntil stops at 10 s, idle(15000) fails with
        // "timed out".
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /**
     * The server's live task with the id, to change before or while the app asks for it.
     */
    protected JsonObject liveTask(int id) {
        // Returns the object inside server.data itself, so edits made to it change server.data.
        for (JsonElement task : server.data.getAsJsonArray("liveTasks")) {
            if (task.getAsJsonObject().get("id").getAsInt() == id) {
                return task.getAsJsonObject();
            }
        }
        throw new AssertionError("no live task " + id);
    }

    /**
     * The text of the latest toast; the utility library's toasts show it in their own view.
     */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        // No toast gives null, and a toast without its own view gives its text from ShadowToast. A
        // toast with a view gives that view's text, trimmed of the last line break.
        return toast == null ? null : toast.getView() == null ? ShadowToast.getTextOfLatestToast() : textOf(toast.getView()).trim();
    }

    /**
     * The text of every shown TextView below the view, one per line; of a view in a window, only
     * what is on the screen.
     */
    public static String textOf(View view) {
        StringBuilder text = new StringBuilder();
        // && binds before ||, so a view that is not VISIBLE always gives "". The on-screen check
        // applies only to attached views, so an unattached toast view is still read.
        if (view.getVisibility() != View.VISIBLE || view.isAttachedToWindow() && !view.getGlobalVisibleRect(new Rect())) {
            return "";
        }
        // Buttons and EditTexts are TextViews too, so their text counts; an empty one adds no
        // line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            // Children are read depth first and in order, so a title "Login" above a line "id: 1"
            // gives "Login\nid: 1\n".
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(textOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
