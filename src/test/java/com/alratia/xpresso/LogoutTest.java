/*
 * Follows one account from log-in through the language and instruction screens to the history
 * screen, logs out there, and logs in again. It runs in landscape, so after log-in the app goes on
 * to language selection, where the portrait tests stop at the turn-device message. Logging out
 * must bring back the log-in dialog and end the server session. The second log-in must then reach
 * language selection without the other-device question.
 */
package com.alratia.xpresso;

import static com.alratia.xpresso.AccountSteps.logIn;
import static com.alratia.xpresso.AccountSteps.openLogin;
import static com.alratia.xpresso.AccountSteps.tap;
import static com.alratia.xpresso.AccountSteps.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.alratia.xpresso.global.R;
import com.alratia.xpresso.ui.activity.MainActivity;
import com.alratia.xpresso.ui.instruction.InstructionFragment;
import com.alratia.xpresso.ui.languageselectscreen.LanguageSelectFragment;
import com.alratia.xpresso.ui.login.LoginFragment;
import com.alratia.xpresso.ui.testhistory.TestHistoryFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.StubServer;

/** J16 (issue 23): log out from the history screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class LogoutTest {

    @Test
    public void logOutSignsOutAndTheNextLogInIsNotAskedAbout() throws Exception {
        StubServer server = AppHarness.server();
        server.addAccount("olly.out@example.com", "Secret12", "Olly", "Out", true);
        MainActivity activity = AccountSteps.startOnLanding();
        logIn(openLogin(activity), "olly.out@example.com", "Secret12");
        AccountSteps.notNowFingerprint();
        waitFor(activity, LanguageSelectFragment.class);
        // The button is looked up inside llHeader, so the header's btnNext is the one tapped.
        tap(AppHarness.screen(activity).requireView().findViewById(R.id.llHeader).findViewById(R.id.btnNext));
        waitFor(activity, InstructionFragment.class);
        View historyButton = AppHarness.screen(activity).requireView().findViewById(R.id.btnTestHistory);
        // isShown is true only when the button and all its ancestors are visible.
        assertTrue(historyButton.isShown());
        tap(historyButton);
        View history = waitFor(activity, TestHistoryFragment.class).requireView();
        // Confirms the session exists before logout, so the check after it shows a change.
        assertTrue(server.isSignedIn("olly.out@example.com"));

        tap(history.findViewById(R.id.btnLogout));
        // Logging out replaces the history screen with the log-in dialog.
        View form = waitFor(activity, LoginFragment.class).requireView();
        assertFalse(server.isSignedIn("olly.out@example.com"));

        // Logged out: the next log-in goes through without the already-signed-in question.
        logIn(form, "olly.out@example.com", "Secret12");
        AccountSteps.notNowFingerprint();
        // Reaching language selection directly shows that no other-device question stood in
        // between.
        assertTrue(AppHarness.settle(() -> AppHarness.screen(activity) instanceof LanguageSelectFragment, 10_000));
        assertTrue(server.isSignedIn("olly.out@example.com"));
    }
}
