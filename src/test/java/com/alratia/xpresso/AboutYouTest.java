/*
 * Robolectric tests, in landscape with the PDF renderer shadowed, of the details screen that
 * follows a whole test. One test enters the details and the other skips them; each then checks
 * what the stub server stores with the saved test. Both tests take a new account from log-in
 * through the test to this screen. Each then waits for the saved test and the report screen before
 * checking the details.
 */
package com.alratia.xpresso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import com.alratia.xpresso.global.R;
import com.alratia.xpresso.ui.aboutyou.AboutYouFragment;
import com.alratia.xpresso.ui.testreport.TestReportFragment;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.StubServer;

/** Issue 17: after a first test, the 'about you' details, given or skipped, and the test sent with them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land", shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
public class AboutYouTest {

    // The account id the stub server returned, set by testUpToAboutYou; savedTests and
    // abortedTests are looked up by it.
    private int user;

    // Logs in, plays the whole test, then waits up to 20 s for the details screen; the account is
    // made on the given server first.
    private TestSteps testUpToAboutYou(StubServer server, String email) throws Exception {
        user = server.addAccount(email, "Secret123", "Nora", "Ness", true);
        TestSteps app = new TestSteps();
        app.logIn(email, "Secret123");
        app.startTest();
        app.playWholeTest();
        app.await("about you", AboutYouFragment.class, 20_000);
        return app;
    }

    // Waits up to 5 s for the bottom sheet tagged option_bottom_sheet_dialog to have a showing
    // dialog. It then returns that dialog's decor view, so its rows and Done button can be found
    // by text.
    private static View sheet(TestSteps app) throws Exception {
        app.await("the option sheet", () -> {
            DialogFragment sheet = (DialogFragment) app.activity.getSupportFragmentManager().findFragmentByTag("option_bottom_sheet_dialog");
            return sheet != null && sheet.getDialog() != null && sheet.getDialog().isShowing();
        }, 5_000);
        return ((DialogFragment) app.activity.getSupportFragmentManager().findFragmentByTag("option_bottom_sheet_dialog"))
                .requireDialog().getWindow().getDecorView();
    }

    @Test
    public void detailsGivenAreSentWithTheTest() throws Exception {
        StubServer server = AppHarness.server();
        TestSteps app = testUpToAboutYou(server, "details@example.com");
        EditText age = (EditText) app.view(R.id.edtAge);
        // An age of 250 is refused and leaves the field empty, while 70 is kept.
        age.setText("250");
        assertEquals("", age.getText().toString());
        age.setText("70");
        app.view(R.id.edtGender).performClick();
        View sexes = sheet(app);
        // The field shows "Female", but the server receives the label key msg_female, as the last
        // assertion checks.
        TestSteps.withText(sexes, "Female").performClick();
        TestSteps.withText(sexes, "Done").performClick();
        TestSteps.advance(1_000);
        app.view(R.id.edtEducation).performClick();
        View years = sheet(app);
        TestSteps.editText(years).setText("12");
        TestSteps.withText(years, "Done").performClick();
        TestSteps.advance(500);
        assertEquals("Female", ((TextView) app.view(R.id.edtGender)).getText().toString());
        assertEquals("12", ((TextView) app.view(R.id.edtEducation)).getText().toString());
        app.next();

        app.await("the saved test", () -> !server.savedTests(user).isEmpty(), 20_000);
        app.await("the report", TestReportFragment.class, 10_000);
        // The details reach the server in the order age, years of education, sex.
        assertEquals(List.of("70", "12", "msg_female"), server.details("details@example.com"));
    }

    @Test
    public void skippingSendsTheTestWithoutDetails() throws Exception {
        StubServer server = AppHarness.server();
        TestSteps app = testUpToAboutYou(server, "skipper@example.com");
        AboutYouFragment aboutYou = (AboutYouFragment) app.screen();
        ((EditText) app.view(R.id.edtAge)).setText("70");
        app.view(R.id.llHeader).findViewById(R.id.btnSkip).performClick();
        TestSteps.advance(1_000);
        // Closed before the screen goes on by itself (2 s after Skip): it goes on once.
        app.view(R.id.llHeader).findViewById(R.id.imgCloseHeader).performClick();
        TestSteps.advance(300);
        app.answer("Yes");

        app.await("the saved test", () -> !server.savedTests(user).isEmpty(), 20_000);
        app.await("the report", TestReportFragment.class, 10_000);
        // Skipped details reach the server as three empty strings, even though an age of 70 was
        // typed before Skip.
        assertEquals(List.of("", "", ""), server.details("skipper@example.com"));
        // Close answered with Yes leaves exactly one aborted-test entry, false, yet the test is
        // still saved and the report shown.
        assertEquals(List.of(false), server.abortedTests(user));
        // Another 2 s runs past Skip's own timer; the report must still show, so the screen did
        // not go on a second time.
        TestSteps.advance(2_000);
        assertTrue(app.screen() instanceof TestReportFragment);
        // The screen's observer went with its view.
        assertFalse(aboutYou.getViewModel().getResult().hasObservers());
    }
}
