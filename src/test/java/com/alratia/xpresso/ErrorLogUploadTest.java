/*
 * Robolectric tests of the error log when tracking is switched on. Failed API calls become rows of
 * app_track_entity, and once logged in the app sends them to the server and deletes them. The
 * first test stores two failed sign-ins, logs in correctly, and checks that the table empties and
 * that both attempts arrive. The second lets the table empty after log-in, then stops the server,
 * so the history screen's call fails and its row stays. Tracking is switched off after each test.
 */
package com.alratia.xpresso;

import static com.alratia.xpresso.AppHarness.server;
import static com.alratia.xpresso.AppHarness.settle;
import static com.alratia.xpresso.ResultsFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;
import app.common.GlobalFlags;
import com.alratia.xpresso.data.local.MocaDatabase;
import com.alratia.xpresso.global.R;
import com.alratia.xpresso.ui.activity.MainActivity;
import com.alratia.xpresso.ui.landingscreen.LandingScreenFragment;
import com.alratia.xpresso.ui.login.LoginFragment;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.StubServer;

/** The stored error log goes to the server after log-in (issue 26). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class ErrorLogUploadTest {

    /**
     * GlobalFlags.enabled is static and outlives the test, so it is reset here even when a test
     * fails.
     */
    @After
    public void switchTrackingOff() {
        GlobalFlags.enabled = false;
    }

    /**
     * Counts rows by plain SQL through Room's open helper, not through the app's DAO;
     * try-with-resources closes the cursor.
     */
    private static int storedRows() {
        try (Cursor rows = MocaDatabase.Companion.invoke(ApplicationProvider.getApplicationContext())
                .getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM app_track_entity")) {
            rows.moveToFirst();
            return rows.getInt(0);
        }
    }

    /** Types the address and password into the open login dialog and submits them. */
    private static void submitLogin(FragmentActivity app, String email, String password) throws InterruptedException {
        // The form lives in the window of the topmost fragment, taken as a DialogFragment, so its
        // views are looked up under that window's decor view.
        View form = ((DialogFragment) top(app)).getDialog().getWindow().getDecorView();
        ((EditText) form.findViewById(R.id.edtLoginEmail)).setText(email);
        ((EditText) form.findViewById(R.id.edtLoginPassword)).setText(password);
        form.findViewById(R.id.btnLogin).performClick();
        // Always idles for the full 3 s, so each failed call and its stored row land before the
        // next submission.
        settle(() -> false, 3000);
    }

    /** This test's rows: failed sign-ins, sent under the account's session (rows left by other tests may go along). */
    private static boolean failedSignIn(JsonObject log) {
        return log.get("headerEmail").getAsString().equals("tracked@example.com")
                && log.get("apiName").getAsString().equals("api/v7/Account/SignIn");
    }

    @Test
    public void failedCallsAreStoredAndSentAfterLogInThenDeleted() throws Exception {
        StubServer server = server();
        // A fresh database keeps other tests' rows out; the count is still taken after start-up,
        // as the start may write rows too.
        AppHarness.freshDatabase();
        server.addAccount("tracked@example.com", PASSWORD, "Tra", "Cked", true);
        GlobalFlags.enabled = true;
        FragmentActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(screen, LandingScreenFragment.class);
        int before = storedRows();
        // Matching logs already on the server from earlier runs are counted so they can be skipped
        // below.
        long sent = server.errorLogs().stream().filter(ErrorLogUploadTest::failedSignIn).count();

        click(screen, R.id.btnLogin);
        await(screen, LoginFragment.class);
        submitLogin(screen, "tracked@example.com", "Wrong#111");
        submitLogin(screen, "tracked@example.com", "Wrong#222");
        // Two wrong passwords give exactly two new rows, e.g. from 0 to 2.
        assertTrue(settle(() -> storedRows() == before + 2, 5000));

        submitLogin(screen, "tracked@example.com", PASSWORD);
        settle(() -> dialogTexts().contains("Maybe later"), 15000);
        clickText(dialog().getWindow().getDecorView(), "Maybe later");
        await(screen, com.alratia.xpresso.ui.languageselectscreen.LanguageSelectFragment.class);
        // Sent with the signed-in session once logged in, each row deleted when the server took it.
        assertTrue(settle(() -> storedRows() == 0, 10000));
        // skip(sent) leaves only the logs sent since this test began.
        List<JsonObject> logs = server.errorLogs().stream().filter(ErrorLogUploadTest::failedSignIn).skip(sent).toList();
        // The log's observer sends every stored row on each change, so a row may go twice before its
        // deletion lands: each failed sign-in (its own time) arrives.
        assertEquals(2, logs.stream().map(log -> log.get("deviceInfo").toString()).distinct().count());
        // The last log holds the sign-in API name and the error text, with its double space after
        // "Api Failure".
        JsonObject last = logs.get(logs.size() - 1);
        assertEquals("api/v7/Account/SignIn", last.get("apiName").getAsString());
        assertEquals("Api Failure  The e-mail address or password is wrong.", last.get("errorDesc").getAsString());
    }

    @Test
    public void aRowTheServerDidNotTakeStaysStored() throws Exception {
        server().addAccount("offline@example.com", PASSWORD, "Off", "Line", true);
        GlobalFlags.enabled = true;
        FragmentActivity app = logIn("offline@example.com");
        // Waits for rows left over to be sent and deleted; the result is not asserted.
        settle(() -> storedRows() == 0, 10000);
        // With the server down, the history screen's call fails and stores one row that cannot be
        // sent.
        AppHarness.stopServer();
        try {
            click(app, R.id.btnTestHistory);
            await(app, com.alratia.xpresso.ui.testhistory.TestHistoryFragment.class);
            assertTrue(settle(() -> storedRows() == 1, 10000));
            // A further 3 s shows that the row is kept after its send fails, not deleted.
            settle(() -> false, 3000);
            assertEquals(1, storedRows());
        } finally {
            // The server comes back on its old port even if an assertion fails, so later tests
            // reach the app's base URL again.
            AppHarness.restartServer();
        }
    }
}
