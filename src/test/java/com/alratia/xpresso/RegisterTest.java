/*
 * Drives the sign-up form under Robolectric against the stub server and checks each outcome. The
 * first test shows three things in turn: the terms check stops the request, the server rejects a
 * reused address, and a second address then registers. The second test shows that local field
 * checks and the password panel stop the request, and that recreating the activity while the
 * mismatch shows throws nothing. Every form is reached the same way: openForm taps the landing
 * screen's register link and waits for SignUpFragment, fill types the five fields, and then
 * Register is tapped. A mail recorded by the stub server for the address is the tests' proof that
 * a registration went through, and no such mail is the proof that none did.
 */
package com.alratia.xpresso;

import static com.alratia.xpresso.AccountSteps.alert;
import static com.alratia.xpresso.AccountSteps.alertMessage;
import static com.alratia.xpresso.AccountSteps.tap;
import static com.alratia.xpresso.AccountSteps.text;
import static com.alratia.xpresso.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import com.alratia.xpresso.global.R;
import com.alratia.xpresso.ui.activity.MainActivity;
import com.alratia.xpresso.ui.landingscreen.LandingScreenFragment;
import com.alratia.xpresso.ui.signup.SignUpFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import stubs.StubServer;

/** J2 (issue 10): register an account from the landing screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void registersTwoAccountsAndReturnsToTheLandingScreen() throws Exception {
        // Taken before the app starts so the assertions below can read the mails the stub server
        // records for each address.
        StubServer server = AppHarness.server();
        MainActivity activity = AccountSteps.startOnLanding();

        // The fragment is kept so its view model can still be checked after its view is gone.
        View form = openForm(activity);
        SignUpFragment first = (SignUpFragment) AppHarness.screen(activity);
        fill(form, "Rita", "Reg", "rita.reg@example.com", "Secret12", "Secret12");
        tap(form.findViewById(R.id.btnRegister));
        // With the terms box unticked, the form answers with an alert and sends nothing, as the
        // null mail below shows.
        assertEquals("Please accept the terms and conditions.", alertMessage());
        assertNull(server.lastMailTo("rita.reg@example.com"));
        // The alert is dismissed through its own button so that the next tap reaches the form and
        // not the dialog.
        alert().findViewById(R.id.btnNext).performClick();

        ((CheckBox) form.findViewById(R.id.chbTerms)).setChecked(true);
        tap(form.findViewById(R.id.btnRegister));
        // settle polls for up to 10 s, and assertTrue fails the test if no mail has arrived by
        // then.
        assertTrue(AppHarness.settle(() -> server.lastMailTo("rita.reg@example.com") != null, 10_000));
        assertEquals("Thank you for registering", alertMessage());
        alert().findViewById(R.id.btnNext).performClick();
        // Dismissing the thank-you alert is what takes the app back to the landing screen.
        assertTrue(AppHarness.settle(() -> AppHarness.screen(activity) instanceof LandingScreenFragment, 10_000));
        assertNull(alert());
        // The form's observers went with its view.
        assertFalse(first.getViewModel().getResults().hasObservers());

        // The same address again: the server's answer; then a second, new account.
        form = openForm(activity);
        // The reopened form is a new view, so all five fields are typed again.
        fill(form, "Rita", "Reg", "rita.reg@example.com", "Secret12", "Secret12");
        ((CheckBox) form.findViewById(R.id.chbTerms)).setChecked(true);
        tap(form.findViewById(R.id.btnRegister));
        // This message comes from the server's answer, because the fields themselves are valid.
        assertEquals("An account with this e-mail address already exists.", alertMessage());
        alert().findViewById(R.id.btnNext).performClick();
        // After the alert the form stays, so the names, passwords and ticked box from the two
        // lines above remain and only the address is retyped next.
        assertTrue(AppHarness.screen(activity) instanceof SignUpFragment);

        type(form, R.id.edtEmailAddress, "rob.reg@example.com");
        tap(form.findViewById(R.id.btnRegister));
        assertTrue(AppHarness.settle(() -> server.lastMailTo("rob.reg@example.com") != null, 10_000));
        // The mail for the new account must carry a link, not just exist.
        assertNotNull(server.lastMailTo("rob.reg@example.com").link());
        assertEquals("Thank you for registering", alertMessage());
    }

    @Test
    public void formChecksStopTheRequest() throws Exception {
        StubServer server = AppHarness.server();
        // start returns the controller rather than the activity so that recreate can be called
        // later.
        ActivityController<MainActivity> app = AccountSteps.start(null);
        View form = openForm(app.get());
        View panel = form.findViewById(R.id.llPasswordInfo);
        ((CheckBox) form.findViewById(R.id.chbTerms)).setChecked(true);

        // An address with nothing after the "@" fails the field check while the password panel
        // stays hidden.
        fill(form, "Vic", "Val", "vic.val@", "Secret12", "Secret12");
        assertEquals(View.INVISIBLE, panel.getVisibility());
        assertEquals("Please check this field.", tapRegister(form));

        // A password of six lowercase letters brings up the panel as soon as it is typed, and
        // Register is still refused.
        fill(form, "Vic", "Val", "vic.val@example.com", "secret", "secret");
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("Please check this field.", tapRegister(form));

        // Passwords that each pass but do not match keep the panel hidden until Register is
        // tapped.
        fill(form, "Vic", "Val", "vic.val@example.com", "Secret12", "Secret13");
        assertEquals(View.INVISIBLE, panel.getVisibility());
        tap(form.findViewById(R.id.btnRegister));
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(AppHarness.texts(panel).contains("At least 8 characters"));

        // The device turned while the mismatch shows (6 s): the old form's reset does not run on it.
        List<Throwable> crashes = new ArrayList<>();
        // Exceptions thrown on this thread during the recreate and the wait are collected instead
        // of failing the run, and the earlier handler is put back in finally.
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            app.recreate();
            // The condition is never true, so this waits the full 1 s and lets the old form's
            // delayed work come due.
            AppHarness.settle(() -> false, 1_000);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        // An empty ArrayList equals List.of() under List.equals, so any collected exception fails
        // here with its details shown.
        assertEquals(List.of(), crashes);
        assertTrue(AppHarness.screen(app.get()) instanceof SignUpFragment);
        // None of the refused attempts reached the server.
        assertNull(server.lastMailTo("vic.val@example.com"));
    }

    /**
     * Precondition: the current screen has a tvRegister view, which is the landing screen here.
     * The method returns the root view of the new SignUpFragment, or fails after 10 s.
     */
    private static View openForm(MainActivity activity) throws Exception {
        tap(AppHarness.screen(activity).requireView().findViewById(R.id.tvRegister));
        assertTrue(AppHarness.settle(() -> AppHarness.screen(activity) instanceof SignUpFragment, 10_000));
        return AppHarness.screen(activity).requireView();
    }

    private static void fill(View form, String first, String last, String email, String password, String confirm) {
        type(form, R.id.edtFirstName, first);
        type(form, R.id.edtLastName, last);
        type(form, R.id.edtEmailAddress, email);
        type(form, R.id.edtPassword, password);
        type(form, R.id.edtConfirmPassword, confirm);
    }

    /** Taps Register; the form's error text right after. */
    private static String tapRegister(View form) {
        // Visibility is asserted before the text is read, so a stale hidden message cannot pass
        // for the current error.
        tap(form.findViewById(R.id.btnRegister));
        assertEquals(View.VISIBLE, form.findViewById(R.id.tvErrorMessage).getVisibility());
        return text(form, R.id.tvErrorMessage);
    }
}
