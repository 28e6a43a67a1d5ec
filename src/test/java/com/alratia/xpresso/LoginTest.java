/*
 * Exercises logging in through the landing screen's log-in dialog against a StubServer. It covers
 * a confirmed account, form checks and a wrong password, an unconfirmed account and its resend
 * link, a session held on another device, fingerprint log-in and remember-me. The @Before step
 * gives each test fingerprint hardware that can authenticate and an empty Session.accessToken, so
 * the post-login fingerprint question appears and the token checks start from empty. Each test
 * adds its accounts to the server, starts a MainActivity on the landing screen, and reads dialogs
 * and fields through AccountSteps helpers. Tests that span two starts finish the first activity
 * and start a second one, relying on what the app stored in between.
 */
package com.alratia.xpresso;

import static com.alratia.xpresso.AccountSteps.alert;
import static com.alratia.xpresso.AccountSteps.alertMessage;
import static com.alratia.xpresso.AccountSteps.logIn;
import static com.alratia.xpresso.AccountSteps.openLogin;
import static com.alratia.xpresso.AccountSteps.shown;
import static com.alratia.xpresso.AccountSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import app.network.Session;
import com.alratia.xpresso.global.R;
import com.alratia.xpresso.ui.activity.MainActivity;
import com.alratia.xpresso.ui.login.LoginFragment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import stubs.StubServer;

/** J3 (issue 11): log in from the landing screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StubServer server;

    @Before
    public void fingerprintHardware() throws Exception {
        server = AppHarness.server();
        Context context = RuntimeEnvironment.getApplication();
        // Both the package manager feature and BiometricManager are faked, so the app sees a
        // fingerprint sensor that can authenticate. The fingerprint question and the prompt
        // checked below depend on this.
        shadowOf(context.getPackageManager()).setSystemFeature("android.hardware.fingerprint", true);
        ((ShadowBiometricManager) Shadow.extract(context.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        // Session.accessToken is a static, and clearing it makes the isEmpty checks below reflect
        // only this test's log-in.
        Session.accessToken = "";
    }

    @Test
    public void confirmedAccountLogsIn() throws Exception {
        // The last argument marks the account as confirmed. The unconfirmed-account tests pass
        // false and get the confirmation panel instead of a session.
        server.addAccount("lia.login@example.com", "Secret12", "Lia", "Login", true);
        MainActivity activity = AccountSteps.startOnLanding();
        View form = openLogin(activity);
        // The fragment is held on to so its view model can still be checked after the dialog has
        // closed.
        LoginFragment login = shown(activity, LoginFragment.class);
        logIn(form, "lia.login@example.com", "Secret12");

        assertEquals("Use your fingerprint to log in next time?", alertMessage());
        // btnCancel declines the fingerprint offer, and the log-in still completes.
        alert().findViewById(R.id.btnCancel).performClick();
        // Portrait: the dialog closes and the landing screen asks to turn the device.
        assertEquals("Turn your device", alertMessage());
        assertNull(shown(activity, LoginFragment.class));
        // The closed dialog's observers went with its view.
        assertTrue(AppHarness.settle(() -> !login.getViewModel().getLoginResult().hasObservers()
                && !login.getViewModel().getErrorMessage().hasObservers() && !login.getViewModel().currentAdmin.hasObservers(), 5_000));
        assertTrue(server.isSignedIn("lia.login@example.com"));
        assertEquals("lia.login@example.com", Session.userEmail);
        assertFalse(Session.accessToken.isEmpty());
    }

    @Test
    public void formChecksAndWrongPasswordShowTheirMessages() throws Exception {
        server.addAccount("wes.wrong@example.com", "Secret12", "Wes", "Wrong", true);
        View form = openLogin(AccountSteps.startOnLanding());

        // submit reads the message right after the tap with no waiting, so these three checks hold
        // only because the form is validated before any request goes out.
        assertEquals("Please enter your e-mail address.", submit(form, "", "Secret12"));
        assertEquals("Please enter a valid e-mail address.", submit(form, "wes.wrong@", "Secret12"));
        assertEquals("This field is required.", submit(form, "wes.wrong@example.com", ""));
        // None of the three rejected forms reached the server, so the account has no session.
        assertFalse(server.isSignedIn("wes.wrong@example.com"));

        // The password differs from the stored one by its last digit only, so the address is valid
        // and just the password is wrong.
        logIn(form, "wes.wrong@example.com", "Secret13");
        // Only the start of the server's error text is pinned.
        assertTrue(AppHarness.settle(() -> text(form, R.id.tvErrorMessage).startsWith("The e-mail address or password"), 10_000));
        assertFalse(server.isSignedIn("wes.wrong@example.com"));
    }

    @Test
    public void unconfirmedAccountGetsTheConfirmationPanelWhoseLinkSendsANewMail() throws Exception {
        server.addAccount("una.unconfirmed@example.com", "Secret12", "Una", "Unconfirmed", false);
        View form = openLogin(AccountSteps.startOnLanding());
        logIn(form, "una.unconfirmed@example.com", "Secret12");
        // The confirmation panel takes the place of the log-in fields, as the next line checks.
        assertTrue(AppHarness.settle(() -> form.findViewById(R.id.confLayout).getVisibility() == View.VISIBLE, 10_000));
        assertEquals(View.GONE, form.findViewById(R.id.authLayout).getVisibility());
        assertEquals("Your account is not confirmed yet", text(form, R.id.tvAccountConfirmTitle));

        TextView link = form.findViewById(R.id.tvAccountConfirmDes);
        Spanned spanned = (Spanned) link.getText();
        // Calling the first ClickableSpan's onClick directly does what tapping the link text in
        // the description does.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(link);
        // lastMailTo returns non-null once a mail has gone to that address, which shows the resend
        // reached the server.
        assertTrue(AppHarness.settle(() -> server.lastMailTo("una.unconfirmed@example.com") != null, 10_000));
        assertTrue(AppHarness.settle(() -> text(form, R.id.tvAccountConfirmTitle).equals("A new confirmation link was sent"), 5_000));
    }

    @Test
    public void resendForAnAccountConfirmedMeanwhileShowsTheServersAnswer() throws Exception {
        server.addAccount("cora.confirmed@example.com", "Secret12", "Cora", "Confirmed", false);
        View form = openLogin(AccountSteps.startOnLanding());
        logIn(form, "cora.confirmed@example.com", "Secret12");
        assertTrue(AppHarness.settle(() -> form.findViewById(R.id.confLayout).getVisibility() == View.VISIBLE, 10_000));
        // The account is confirmed from the mail before the link here is tapped.
        assertTrue(server.confirmAccount("cora.confirmed@example.com"));

        TextView link = form.findViewById(R.id.tvAccountConfirmDes);
        Spanned spanned = (Spanned) link.getText();
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(link);
        // The server's refusal is shown inside the panel rather than in a dialog, which the last
        // two assertions confirm.
        assertTrue(AppHarness.settle(() -> text(form, R.id.tvAccountConfirmErrorMessage).equals("This account is already confirmed."), 10_000));
        assertEquals(View.VISIBLE, form.findViewById(R.id.tvAccountConfirmErrorMessage).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void signedInElsewhereAsksAndYesLogsInAgain() throws Exception {
        server.addAccount("eli.else@example.com", "Secret12", "Eli", "Else", true);
        // The account already holds a session before this app logs in, so the log-in asks before
        // taking it over.
        server.signInElsewhere("eli.else@example.com");
        MainActivity activity = AccountSteps.startOnLanding();
        logIn(openLogin(activity), "eli.else@example.com", "Secret12");
        assertEquals("This account is logged in on another device. Log in here instead?", alertMessage());
        // No token is kept while the question is open, so no session exists until the user agrees.
        assertTrue(Session.accessToken.isEmpty());

        alert().findViewById(R.id.btnNext).performClick();
        // After Yes the log-in goes on to the fingerprint question, declined here, and then to the
        // landing screen's turn-device message.
        AccountSteps.notNowFingerprint();
        assertEquals("Turn your device", alertMessage());
        assertFalse(Session.accessToken.isEmpty());
    }

    @Test
    public void fingerprintLogsInWithTheRememberedCredentials() throws Exception {
        server.addAccount("fay.finger@example.com", "Secret12", "Fay", "Finger", true);
        MainActivity first = AccountSteps.startOnLanding();
        logIn(openLogin(first), "fay.finger@example.com", "Secret12");
        assertEquals("Use your fingerprint to log in next time?", alertMessage());
        alert().findViewById(R.id.btnNext).performClick();
        assertEquals("Turn your device", alertMessage());
        // Kept so the second log-in can be shown to produce a different token.
        String firstSession = Session.accessToken;
        // Finishing the activity leaves the server-side session in place, so the second start
        // meets the other-device question.
        first.finish();

        // Next start: the stored credentials fill the form and the fingerprint prompt opens.
        MainActivity second = AccountSteps.startOnLanding();
        View form = openLogin(second);
        // The prompt opens by itself on the second start, so the test polls until Robolectric
        // reports a current prompt.
        assertTrue(AppHarness.settle(() -> ShadowBiometricPrompt.getCurrentPrompt() != null, 10_000));
        assertEquals("fay.finger@example.com", text(form, R.id.edtLoginEmail));
        assertEquals(View.VISIBLE, form.findViewById(R.id.ivFinger).getVisibility());

        // Simulates a successful fingerprint match on the open prompt.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        // Still signed in from the first start: the question, and Yes logs in with the stored credentials.
        assertEquals("This account is logged in on another device. Log in here instead?", alertMessage());
        alert().findViewById(R.id.btnNext).performClick();
        assertTrue(AppHarness.settle(() -> shown(second, LoginFragment.class) == null, 10_000));
        // Yes replaced the first start's session with a new one.
        assertNotEquals(firstSession, Session.accessToken);
        assertTrue(server.isSignedIn("fay.finger@example.com"));
    }

    @Test
    public void rememberMeFillsTheFormOnTheNextStart() throws Exception {
        server.addAccount("rex.remember@example.com", "Secret12", "Rex", "Remember", true);
        MainActivity first = AccountSteps.startOnLanding();
        View form = openLogin(first);
        ((CheckBox) form.findViewById(R.id.cbRememberMe)).setChecked(true);
        logIn(form, "rex.remember@example.com", "Secret12");
        AccountSteps.notNowFingerprint();
        assertEquals("Turn your device", alertMessage());
        first.finish();

        View again = openLogin(AccountSteps.startOnLanding());
        assertTrue(AppHarness.settle(() -> text(again, R.id.edtLoginEmail).equals("rex.remember@example.com"), 10_000));
        assertTrue(((CheckBox) again.findViewById(R.id.cbRememberMe)).isChecked());
        // Only shows that a password was filled in; its value is not checked.
        assertFalse(text(again, R.id.edtLoginPassword).isEmpty());

        // The stored password goes as stored: still signed in from the first start, so Yes first.
        AccountSteps.tap(again.findViewById(R.id.btnLogin));
        assertEquals("This account is logged in on another device. Log in here instead?", alertMessage());
        alert().findViewById(R.id.btnNext).performClick();
        AccountSteps.notNowFingerprint();
        assertEquals("Turn your device", alertMessage());
    }

    /** Taps Log in with these fields; the message under the form right after. */
    private static String submit(View form, String email, String password) {
        logIn(form, email, password);
        // Read at once with no waiting, so only messages set synchronously by the tap are seen.
        return text(form, R.id.tvErrorMessage);
    }
}
