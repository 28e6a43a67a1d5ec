/*
 * Robolectric tests that launch MainActivity with a "$token" extra against the stub server and
 * check what token validation leads to. open resets AppUtils.instituteTestId, starts the activity
 * and taps Log in. launchWith then waits for the token screen and the introduction screen, and the
 * test reads the static AppUtils fields that validation filled in. messageFor instead waits for
 * the token screen's message to change from its checking text. The AppUtils fields are static and
 * shared across launches, so each launch overwrites what the one before it left.
 */
package com.alratia.xpresso;

import static com.alratia.xpresso.AccountSteps.alertMessage;
import static com.alratia.xpresso.AccountSteps.tap;
import static com.alratia.xpresso.AccountSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import app.common.AppUtils;
import com.alratia.xpresso.global.R;
import com.alratia.xpresso.ui.activity.MainActivity;
import com.alratia.xpresso.ui.introduction.IntroductionFragment;
import com.alratia.xpresso.ui.tokenvalidate.TokenValidateFragment;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.StubServer;

/** J6 (issue 14): open an institute test invitation (the launch intent's $token). */
@RunWith(RobolectricTestRunner.class)
public class TestTokenTest {

    @Test
    public void validTokensOpenTheirInstituteTests() throws Exception {
        StubServer server = AppHarness.server();
        // The assertions tie each argument to a result: the user id to tokenUserId, the name to
        // instituteName and the flag to isShowResult; the returned id is what instituteTestId must
        // equal.
        int north = server.addTestToken("NORTH-7001", 7001, "North Clinic", true, Duration.ofDays(7));
        int south = server.addTestToken("SOUTH-7002", 7002, "South Clinic", false, Duration.ofDays(7));

        launchWith("NORTH-7001");
        assertEquals(north, AppUtils.instituteTestId);
        assertEquals(Integer.valueOf(7001), AppUtils.tokenUserId);
        assertTrue(AppUtils.isShowResult);
        assertEquals("North Clinic", AppUtils.instituteName);

        // A second launch in the same test, so passing proves the static fields are overwritten
        // rather than kept from the north token.
        launchWith("SOUTH-7002");
        assertEquals(south, AppUtils.instituteTestId);
        assertEquals(Integer.valueOf(7002), AppUtils.tokenUserId);
        assertEquals(false, AppUtils.isShowResult);
        assertEquals("South Clinic", AppUtils.instituteName);
    }

    @Test
    public void takenExpiredAndUnknownTokensShowTheirMessages() throws Exception {
        StubServer server = AppHarness.server();
        server.addTestToken("TAKEN-7003", 7003, "East Clinic", true, Duration.ofDays(7));
        // Marks the token as already used, so validating it reports the test as taken.
        server.useTestToken("TAKEN-7003");
        // A negative duration makes a token that is already past its validity, which is the
        // expired case.
        server.addTestToken("OLD-7004", 7004, "West Clinic", true, Duration.ofDays(-1));

        assertEquals("This test has already been taken.", messageFor("TAKEN-7003"));
        assertEquals("This test link has expired.", messageFor("OLD-7004"));
        assertEquals("This test link is not valid.", messageFor("NO-SUCH-TOKEN"));
        // The unknown token's message must also appear in the alert that alertMessage reads, not
        // only in tvMessage.
        assertEquals("This test link is not valid.", alertMessage());
    }

    /** Launches the app with the token, taps Log in and waits for the introduction screen. */
    private static void launchWith(String token) throws Exception {
        MainActivity activity = open(token);
        // Each wait asserts settle's result, so a screen that never appears fails the test instead
        // of being skipped.
        assertTrue(AppHarness.settle(() -> AppHarness.screen(activity) instanceof TokenValidateFragment, 10_000));
        // The fragment is kept before navigation so its ViewModel can still be inspected after the
        // screen has gone.
        TokenValidateFragment check = (TokenValidateFragment) AppHarness.screen(activity);
        assertTrue(AppHarness.settle(() -> AppHarness.screen(activity) instanceof IntroductionFragment, 15_000));
        // The token screen's observer went with its view.
        assertFalse(check.getViewModel().getResult().hasObservers());
    }

    /** Launches the app with the token, taps Log in; the token screen's message once validated. */
    private static String messageFor(String token) throws Exception {
        MainActivity activity = open(token);
        assertTrue(AppHarness.settle(() -> AppHarness.screen(activity) instanceof TokenValidateFragment, 10_000));
        String checking = "Checking your test link...";
        // The interim text is asserted first, and the wait below then looks for any change away
        // from it, so the returned text is the final message.
        assertEquals(checking, text(AppHarness.screen(activity).requireView(), R.id.tvMessage));
        assertTrue(AppHarness.settle(() -> !checking.equals(text(AppHarness.screen(activity).requireView(), R.id.tvMessage)), 15_000));
        return text(AppHarness.screen(activity).requireView(), R.id.tvMessage);
    }

    private static MainActivity open(String token) throws Exception {
        // Reset, so a test id left by an earlier launch cannot satisfy the next instituteTestId
        // assertion.
        AppUtils.instituteTestId = 0;
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("$token", token);
        MainActivity activity = AccountSteps.start(launch).get();
        // Validation starts only after Log in is tapped on the first screen.
        tap(AppHarness.screen(activity).requireView().findViewById(R.id.btnLogin));
        return activity;
    }
}
