/*
 * Drives the app's first screens through AppTest's start helper: the splash screen's timed move to
 * login, and the privacy dialog the login screen shows. The accept and decline tests read the
 * "privacy_dialog" preference through SPUtil to see what each choice stored.
 */
package com.sytarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.sytarix.app.ui.activity.LoginActivity;
import com.sytarix.app.ui.activity.SplashActivity;
import com.sytarix.app.view.stateviewzb.PrivacyDialog;
import com.sytarix.httpcore.utils.SPUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class StartTest extends AppTest {

    @Test
    public void splashWithoutTokenCountsDownToLogin() {
        SplashActivity splash = start(SplashActivity.class);
        // Advancing the main looper clock by 1.5 s lets the splash screen's delayed move run, so
        // the next started intent can be checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void declinedPrivacyDialogClosesTheLogin() {
        LoginActivity login = start(LoginActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's string form is the failure message, so a wrong or missing dialog is named
        // in the report.
        assertTrue(String.valueOf(dialog), dialog instanceof PrivacyDialog && dialog.isShowing());
        dialog.findViewById(R.id.negative).performClick();
        assertTrue(login.isFinishing());
        // Declining stores nothing true: the read with a false default stays false.
        assertFalse(SPUtil.getBoolean(login, "privacy_dialog", false));
    }

    @Test
    public void acceptedPrivacyDialogIsNotShownAgain() {
        LoginActivity login = start(LoginActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.positive).performClick();
        assertFalse(login.isFinishing());
        assertTrue(SPUtil.getBoolean(login, "privacy_dialog", false));
        // Clearing the recorded dialogs first means a null latest dialog after the second start
        // proves that start showed none.
        ShadowDialog.reset();
        start(LoginActivity.class);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
