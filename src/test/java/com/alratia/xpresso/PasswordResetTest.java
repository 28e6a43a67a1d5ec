/*
 * Covers both halves of a password reset: asking for a link from the forgot-password screen
 * reached through the log-in dialog, and opening an e-mailed link in the app to set a new
 * password. Links reach the app as ACTION_VIEW intents passed to ActivityController.newIntent.
 * resetLink asks the server's HTTP endpoint for a link directly and reads it from the server's
 * last mail, so the reset tests don't drive the forgot-password screen. The tests check validation
 * messages, that no mail goes out for a rejected address, that an unknown token fails, and that a
 * link arriving while the sign-up screen is shown is ignored.
 */
package com.alratia.xpresso;

import static com.alratia.xpresso.AccountSteps.alert;
import static com.alratia.xpresso.AccountSteps.alertMessage;
import static com.alratia.xpresso.AccountSteps.logIn;
import static com.alratia.xpresso.AccountSteps.openLogin;
import static com.alratia.xpresso.AccountSteps.shown;
import static com.alratia.xpresso.AccountSteps.tap;
import static com.alratia.xpresso.AccountSteps.text;
import static com.alratia.xpresso.AccountSteps.type;
import static com.alratia.xpresso.AccountSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import com.alratia.xpresso.global.R;
import com.alratia.xpresso.ui.activity.MainActivity;
import com.alratia.xpresso.ui.forgotpassword.ForgotPasswordFragment;
import com.alratia.xpresso.ui.login.LoginFragment;
import com.alratia.xpresso.ui.resetpassword.ResetPasswordFragment;
import com.alratia.xpresso.ui.signup.SignUpFragment;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import stubs.StubServer;

/** J4 (issue 12): ask for a reset link; J5 (issue 13): set a new password from the link. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {

    @Test
    public void forgotPasswordSendsAResetLink() throws Exception {
        StubServer server = AppHarness.server();
        server.addAccount("flo.forgot@example.com", "Secret12", "Flo", "Forgot", true);
        MainActivity activity = AccountSteps.startOnLanding();
        View screen = openForgotPassword(activity);
        // Held on to so its view model can be checked after the screen closes.
        ForgotPasswordFragment forgot = shown(activity, ForgotPasswordFragment.class);

        type(screen, R.id.edtForgotPasswordEmail, "flo.forgot@example.com");
        tap(screen.findViewById(R.id.btnSend));
        assertTrue(AppHarness.settle(() -> screen.findViewById(R.id.tvMessage).getVisibility() == View.VISIBLE, 10_000));
        assertEquals("We sent you a link to reset your password.", text(screen, R.id.tvMessage));
        // After a successful send the button is hidden but keeps its space (INVISIBLE).
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.btnSend).getVisibility());
        // The mailed link carries the reset token as a query parameter.
        assertTrue(server.lastMailTo("flo.forgot@example.com").link().contains("?token="));

        // Closed, back to the log-in dialog: the screen's observers went with its view.
        tap(screen.findViewById(R.id.imgCloseHeader));
        waitFor(activity, LoginFragment.class);
        assertFalse(forgot.getViewModel().getResultLiveData().hasObservers());
    }

    @Test
    public void forgotPasswordChecksTheAddress() throws Exception {
        StubServer server = AppHarness.server();
        View screen = openForgotPassword(AccountSteps.startOnLanding());
        // The mail count before sending, so the next checks can show rejected addresses sent
        // nothing.
        int mails = server.mails().size();

        tap(screen.findViewById(R.id.btnSend));
        assertEquals("Please enter your e-mail address.", text(screen, R.id.tvErrorMessage));
        type(screen, R.id.edtForgotPasswordEmail, "nina.nobody@");
        tap(screen.findViewById(R.id.btnSend));
        assertEquals("Please enter a valid e-mail address.", text(screen, R.id.tvErrorMessage));
        assertEquals(mails, server.mails().size());

        type(screen, R.id.edtForgotPasswordEmail, "nina.nobody@example.com");
        tap(screen.findViewById(R.id.btnSend));
        // A well-formed address with no account passes the form checks, and the server's refusal
        // comes as a dialog. The send button stays visible so the user can try again.
        assertEquals("There is no account with this e-mail address.", alertMessage());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnSend).getVisibility());
    }

    @Test
    public void resetLinkSetsANewPassword() throws Exception {
        StubServer server = AppHarness.server();
        server.addAccount("rae.reset@example.com", "Secret12", "Rae", "Reset", true);
        // The link is fetched before the app starts, so it is only opened through the intent
        // below.
        String link = resetLink(server, "rae.reset@example.com");
        ActivityController<MainActivity> app = AccountSteps.start(null);

        View screen = openLink(app, link);
        type(screen, R.id.edtPassword, "Better34");
        type(screen, R.id.edtConfirmPassword, "Better34");
        tap(screen.findViewById(R.id.btnReset));
        // The reset screen closes once the new password is accepted.
        assertTrue(AppHarness.settle(() -> shown(app.get(), ResetPasswordFragment.class) == null, 10_000));

        View form = openLogin(app.get());
        logIn(form, "rae.reset@example.com", "Secret12");
        // The old password no longer works after the reset.
        assertTrue(AppHarness.settle(() -> text(form, R.id.tvErrorMessage).startsWith("The e-mail address or password"), 10_000));
        logIn(form, "rae.reset@example.com", "Better34");
        // The fingerprint question appears only after a successful log-in, so the new password was
        // accepted.
        assertEquals("Use your fingerprint to log in next time?", alertMessage());
        assertTrue(server.isSignedIn("rae.reset@example.com"));
    }

    @Test
    public void resetChecksAndLinksThatDoNotCount() throws Exception {
        StubServer server = AppHarness.server();
        server.addAccount("rory.rules@example.com", "Secret12", "Rory", "Rules", true);
        ActivityController<MainActivity> app = AccountSteps.start(null);

        // A link with a token the server never gave: the reset fails.
        View screen = openLink(app, "https://api.sampleapp.example/?token=not-a-token");
        // The info icon opens the password requirements in the reset button's place; a second tap closes them.
        tap(screen.findViewById(R.id.imgPasswordInfo));
        // The requirements take the reset button's place, so the button is INVISIBLE while they
        // are open.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.btnReset).getVisibility());
        tap(screen.findViewById(R.id.imgPasswordInfo));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnReset).getVisibility());
        type(screen, R.id.edtPassword, "Better34");
        type(screen, R.id.edtConfirmPassword, "Better35");
        tap(screen.findViewById(R.id.btnReset));
        // The mismatch is caught in the form, and no dialog opens and no request is sent, as the
        // next line checks.
        assertEquals("The passwords do not match.", text(screen, R.id.tvErrorMessage));
        assertNull(alert());
        type(screen, R.id.edtConfirmPassword, "Better34");
        tap(screen.findViewById(R.id.btnReset));
        // With matching passwords the request goes out, and the server refuses the unknown token
        // with a generic error dialog.
        assertEquals("Something went wrong. Please try again.", alertMessage());
        // The dialog is dismissed first so the close button underneath can be tapped.
        alert().findViewById(R.id.btnNext).performClick();
        tap(screen.findViewById(R.id.imgCloseHeader));
        assertTrue(AppHarness.settle(() -> shown(app.get(), ResetPasswordFragment.class) == null, 10_000));

        // A real link reaching another screen than the landing screen is dropped.
        tap(AppHarness.screen(app.get()).requireView().findViewById(R.id.tvRegister));
        waitFor(app.get(), SignUpFragment.class);
        // A valid link for a real account, delivered while the sign-up screen is current.
        app.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(resetLink(server, "rory.rules@example.com"))));
        // The condition is never true, so this simply waits the full 1 000 ms to give the intent
        // time to be handled, and the result is ignored.
        AppHarness.settle(() -> false, 1_000);
        assertNull(shown(app.get(), ResetPasswordFragment.class));
        assertTrue(AppHarness.screen(app.get()) instanceof SignUpFragment);
    }

    private static View openForgotPassword(MainActivity activity) throws Exception {
        // The forgot-password screen is reached only through the log-in dialog's link.
        tap(openLogin(activity).findViewById(R.id.tvForgotPassword));
        return waitFor(activity, ForgotPasswordFragment.class).requireView();
    }

    /** The link of the e-mail opened in the app: the reset screen. */
    private static View openLink(ActivityController<MainActivity> app, String link) throws Exception {
        // Delivers the link to the running activity as a new ACTION_VIEW intent, the way a tapped
        // e-mail link would arrive.
        app.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        return waitFor(app.get(), ResetPasswordFragment.class).requireView();
    }

    /** Asks the stand-in for a reset link as the forgot-password screen does; the link it mailed. */
    private static String resetLink(StubServer server, String email) throws Exception {
        // The same endpoint that the forgot-password screen calls, reached at the server's base
        // URL.
        HttpURLConnection request = (HttpURLConnection) new URL(server.baseUrl() + "api/v7/Account/SendResetPasswordLink").openConnection();
        request.setRequestMethod("POST");
        request.setRequestProperty("Content-Type", "application/json");
        request.setDoOutput(true);
        try (OutputStream out = request.getOutputStream()) {
            // The request body is a JSON object holding just the e-mail address.
            out.write(("{\"email\":\"" + email + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // The response code must be 200, and reading the body to the end finishes the exchange
        // before the mail is looked up.
        assertEquals(200, request.getResponseCode());
        request.getInputStream().readAllBytes();
        // The link from the mail the server has just sent to this address.
        return server.lastMailTo(email).link();
    }
}
