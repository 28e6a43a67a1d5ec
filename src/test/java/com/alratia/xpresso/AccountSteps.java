package com.alratia.xpresso;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.alratia.xpresso.global.R;
import com.alratia.xpresso.ui.activity.MainActivity;
import com.alratia.xpresso.ui.landingscreen.LandingScreenFragment;
import com.alratia.xpresso.ui.login.LoginFragment;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The steps the account tests share: start on the landing screen, open the log-in dialog, read alerts. */
final class AccountSteps {
    /**
     * Only static steps, so there are no instances.
     */
    private AccountSteps() {
    }

    /** Launches the app (with the given launch intent, or none) and waits for the landing screen. */
    static ActivityController<MainActivity> start(Intent intent) throws Exception {
        // Starts the server, or reuses it, and sets the base-URL property before the activity is
        // built, so the app's first calls reach it.
        AppHarness.server();
        ActivityController<MainActivity> controller =
                (intent == null ? Robolectric.buildActivity(MainActivity.class) : Robolectric.buildActivity(MainActivity.class, intent)).setup();
        // Fails the test if the landing screen has not shown within 60 s of looper settling.
        assertTrue(AppHarness.settle(() -> AppHarness.screen(controller.get()) instanceof LandingScreenFragment, 60_000));
        return controller;
    }

    static MainActivity startOnLanding() throws Exception {
        return start(null).get();
    }

    /** The shown fragment of that class among the nav host's children (screens and dialogs), or null. */
    static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            // A fragment with no view yet, or one being removed (a closing dialog), does not count
            // as shown.
            if (type.isInstance(f) && f.getView() != null && !f.isRemoving()) {
                return type.cast(f);
            }
        }
        return null;
    }

    static <T extends Fragment> T waitFor(FragmentActivity activity, Class<T> type) throws Exception {
        assertTrue(type.getSimpleName(), AppHarness.settle(() -> shown(activity, type) != null, 10_000));
        // Looks the fragment up again, because settle gives only true or false.
        return shown(activity, type);
    }

    /** Taps Log in on the landing screen; the log-in dialog's view. */
    static View openLogin(MainActivity activity) throws Exception {
        tap(AppHarness.screen(activity).requireView().findViewById(R.id.btnLogin));
        return waitFor(activity, LoginFragment.class).requireView();
    }

    /** Types the e-mail and password into the log-in dialog and taps its Log in button. */
    static void logIn(View form, String email, String password) {
        type(form, R.id.edtLoginEmail, email);
        type(form, R.id.edtLoginPassword, password);
        tap(form.findViewById(R.id.btnLogin));
    }

    /** The alert (AppUtils.showAlertDialog) that shows, or null. */
    static Dialog alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing dialog with a txtMessage view counts as an alert. Any other latest
        // dialog, or a dismissed one, gives null.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.txtMessage) != null ? dialog : null;
    }

    /** Waits for an alert and gives its message. */
    static String alertMessage() throws Exception {
        assertTrue("an alert", AppHarness.settle(() -> alert() != null, 15_000));
        return text(alert(), R.id.txtMessage);
    }

    /** Answers the first log-in's "use your fingerprint next time?" with Maybe later. */
    static void notNowFingerprint() throws Exception {
        assertTrue(AppHarness.settle(() -> alert() != null, 15_000));
        // Compares the English text, so this only matches while English is set. Any other alert is
        // left open.
        if ("Use your fingerprint to log in next time?".equals(text(alert(), R.id.txtMessage))) {
            alert().findViewById(R.id.btnCancel).performClick();
            // With a condition that is never true, this just runs the looper for about 300 ms. The
            // false result is ignored.
            AppHarness.settle(() -> false, 300);
        }
    }

    /** Taps a view as a user would: a second after the last tap (the app's click listeners drop faster ones). */
    static void tap(View view) {
        // Advancing the main looper's clock by 1 s puts the tap outside the window in which clicks
        // are dropped. The idle that follows runs what the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws ClassCastException if the view is not an EditText, and NullPointerException if no
     * view has the id.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
