/*
 * Tests the privacy policy dialog that DefaultPageActivity shows under the tag "policy".
 * Confirming stores the agreement through SettingServiceImpl, so a second start shows no dialog.
 * Cancelling finishes the page and leaves the flag unset, so the next start asks again. start
 * builds a new page each time, so a later start() reads the stored choice, not the earlier page's
 * state.
 */
package com.weldemex.kuozhi.v3.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.weldemex.kuozhi.AppTestCase;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.biz.service.setting.SettingServiceImpl;
import com.weldemex.kuozhi.clean.widget.PolicyDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: the main page opens and asks once for agreement to the privacy policy.
 */
public class DefaultPageActivityTest extends AppTestCase {

    private DefaultPageActivity start() {
        ActivityController<DefaultPageActivity> controller = Robolectric.buildActivity(DefaultPageActivity.class).setup();
        waitUntil(() -> true);
        return controller.get();
    }

    private PolicyDialog policyDialog(DefaultPageActivity activity) {
        return (PolicyDialog) activity.getSupportFragmentManager().findFragmentByTag("policy");
    }

    @Test
    public void agreeingIsStoredAndNotAskedAgain() {
        DefaultPageActivity activity = start();
        PolicyDialog dialog = policyDialog(activity);
        assertTrue(textOf(dialog.getView()).contains("《隐私政策》"));

        dialog.getView().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> true);

        assertTrue(new SettingServiceImpl().isAgreeShowPolicy());
        // A second page is started after agreeing; findFragmentByTag returning null shows that the
        // stored flag stopped the dialog.
        assertNull(policyDialog(start()));
    }

    @Test
    public void exitClosesTheAppWithoutStoring() {
        DefaultPageActivity activity = start();
        policyDialog(activity).getView().findViewById(R.id.tv_cancel).performClick();
        waitUntil(() -> true);

        assertTrue(activity.isFinishing());
        assertFalse(new SettingServiceImpl().isAgreeShowPolicy());
        // Cancelling stores nothing, so the new page shows the dialog again.
        assertTrue(policyDialog(start()) != null);
    }

    @Test
    public void policyLinksOpenThePrivacyAndAgreementPages() {
        DefaultPageActivity activity = start();
        TextView message = policyDialog(activity).getView().findViewById(R.id.tv_dialog_message);
        // The test takes index 0 as the privacy link and index 1 as the agreement link, so it
        // depends on the order getSpans returns them; fewer than two links fails with an index
        // error.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);

        links[0].onClick(message);
        assertEquals(PrivacyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        links[1].onClick(message);
        assertEquals(AgreementActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
