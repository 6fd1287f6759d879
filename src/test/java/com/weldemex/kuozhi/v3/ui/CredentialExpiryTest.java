/*
 * Tests how the app handles a refused sign-in and how it chooses a school. A stale saved token
 * makes the main page finish, open QrSchoolActivity and clear the stored user. The school page
 * stores a host and guest token only when the typed address answers. Addresses are typed through
 * enter, which finds the page's field and button by their position, so a layout change there
 * breaks every school test. installedPluginsFailure subscribes to one service call and waits for
 * BaseSubscriber's error, showing how HTTP and connection failures become error codes.
 */
package com.weldemex.kuozhi.v3.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.weldemex.kuozhi.AppTestCase;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.ErrorResult;
import com.weldemex.kuozhi.clean.biz.service.school.SchoolServiceImpl;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.v3.WeldemexApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A refused sign-in signs the user out and asks for the school again.
 */
public class CredentialExpiryTest extends AppTestCase {

    @Test
    public void a401SignsOutAndOpensTheSchoolChoice() {
        // Signing in first gives the sign-out something to clear; without it the null and empty
        // checks below would also pass on a fresh app.
        signIn(1);
        // The token is replaced after sign-in, so the main page's requests carry a token the
        // server is expected to refuse.
        WeldemexApp.app.saveToken("expired-token");
        DefaultPageActivity main = Robolectric.buildActivity(DefaultPageActivity.class).setup().get();

        // The page finishes only after the refusal is handled, so waiting on isFinishing also puts
        // the checks after the sign-out.
        waitUntil(main::isFinishing);

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(QrSchoolActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(main.getString(R.string.token_lose_notice), ShadowToast.getTextOfLatestToast());
        // A cleared token and a cleared saved user are both an empty string, not null.
        assertEquals("", WeldemexApp.app.token);
        assertNull(WeldemexApp.app.loginUser);
        assertEquals("", WeldemexApp.app.getSharedPreferences(WeldemexApp.SETTINGS, 0).getString(WeldemexApp.KEY_USER, null));
    }

    @Test
    public void theSchoolAddressIsCheckedAndStoredBeforeTheMainPageOpens() {
        // Clearing the host first means any host read afterwards can only have come from the
        // school page.
        WeldemexApp.app.setHost("");
        QrSchoolActivity activity = Robolectric.buildActivity(QrSchoolActivity.class).setup().get();

        // The trailing slash is typed on purpose: the stored host must equal server.host() without
        // it, so the page trims it before storing.
        enter(activity, server.host() + "/");
        waitUntil(activity::isFinishing);

        assertEquals(server.host(), WeldemexApp.app.host);
        assertEquals("school-guest-token", WeldemexApp.app.token);
        assertEquals(DefaultPageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyAddressIsRefused() {
        WeldemexApp.app.setHost("");
        QrSchoolActivity activity = Robolectric.buildActivity(QrSchoolActivity.class).setup().get();

        // Two spaces count as empty, so the page must trim before its check; nothing is stored and
        // the page stays open.
        enter(activity, "  ");

        assertEquals("请输入网校地址", ShadowToast.getTextOfLatestToast());
        assertEquals("", WeldemexApp.app.host);
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aSchoolThatDoesNotAnswerStoresNothing() {
        WeldemexApp.app.setHost("");
        QrSchoolActivity activity = Robolectric.buildActivity(QrSchoolActivity.class).setup().get();
        // Stopping the server makes the address check fail; the toast is the only sign of that
        // failure that the test can wait on.
        server.stop();

        enter(activity, server.host());
        waitUntil(() -> ShadowToast.shownToastCount() > 0);

        assertEquals("", WeldemexApp.app.host);
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void failedRequestsBecomeErrors() {
        // A path the running server does not have gives HTTP 404 as the error code; with the
        // server stopped there is no response at all, and the code is NETWORK_ERROR instead.
        WeldemexApp.app.setHost(server.host() + "/missing");
        assertEquals(404, installedPluginsFailure().code);

        server.stop();
        WeldemexApp.app.setHost(server.host());
        assertEquals(BaseSubscriber.NETWORK_ERROR, installedPluginsFailure().code);
    }

    private static ErrorResult.Error installedPluginsFailure() {
        // The reference carries the error out of the callback so the polling thread sees it; null
        // means no error has arrived yet.
        AtomicReference<ErrorResult.Error> error = new AtomicReference<>();
        new SchoolServiceImpl().getInstalledPlugins().subscribe(new BaseSubscriber<List<String>>() {
            @Override
            public void onNext(List<String> plugins) {
            }

            @Override
            public void onError(ErrorResult.Error e) {
                error.set(e);
            }
        });
        waitUntil(() -> error.get() != null);
        return error.get();
    }

    private static void enter(QrSchoolActivity activity, String address) {
        // The page must have a LinearLayout as the content view's first child, with the address
        // field at index 0 and the button at index 1; the casts throw if that order changes.
        LinearLayout content = (LinearLayout) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) content.getChildAt(0)).setText(address);
        ((Button) content.getChildAt(1)).performClick();
    }
}
