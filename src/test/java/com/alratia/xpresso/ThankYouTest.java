/*
 * Robolectric test in landscape that runs a whole institute test whose result is hidden and checks
 * the thank-you screen. A first TestSteps logs in an account and is torn down. A second is started
 * from an invitation intent carrying the token, passes the introduction and instructions and plays
 * the whole test. The test then checks the completion text and its single bold span, the test
 * saved on the server, and that OK finishes the activity.
 */
package com.alratia.xpresso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;
import com.alratia.xpresso.global.R;
import com.alratia.xpresso.ui.activity.MainActivity;
import com.alratia.xpresso.ui.instruction.InstructionFragment;
import com.alratia.xpresso.ui.introduction.IntroductionFragment;
import com.alratia.xpresso.ui.thankyou.ThankyouFragment;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.StubServer;

/** Issue 25: an institute test whose result is not shown ends on the thank-you screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class ThankYouTest {

    @Test
    public void instituteTestEndsWithItsNameAndOkFinishes() throws Exception {
        StubServer server = AppHarness.server();
        server.addAccount("clinic@example.com", "Secret123", "Cleo", "Hart", true);
        server.setDetails("clinic@example.com", "58", "16", "msg_male");
        // The false flag hides the result, so the run ends on the thank-you screen; 4242 is the id
        // later passed to savedTests.
        server.addTestToken("LAKE-CLINIC-TEST", 4242, "Lake Clinic", false, Duration.ofDays(1));
        TestSteps first = new TestSteps();
        first.logIn("clinic@example.com", "Secret123");
        TestSteps.advance(6_000);
        // The first activity is fully destroyed before the invitation launch, so only the second
        // one is live when the token is handled.
        first.controller.pause().stop().destroy();

        // The invitation link opens the app with the test token.
        Intent invitation = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("$token", "LAKE-CLINIC-TEST");
        TestSteps app = new TestSteps(invitation);
        app.activity.findViewById(R.id.btnLogin).performClick();
        app.await("the introduction", IntroductionFragment.class, 20_000);
        app.next();
        app.await("the instructions", InstructionFragment.class, 10_000);
        app.next();
        // Waits for round index 0, the first round, before the whole test is played.
        app.roundStarts(0);
        app.playWholeTest();

        app.await("the thank-you screen", ThankyouFragment.class, 20_000);
        TextView complete = (TextView) app.view(R.id.tvTestComplete);
        assertEquals("You have completed the test Lake Clinic", complete.getText().toString());
        Spanned text = (Spanned) complete.getText();
        StyleSpan[] bold = text.getSpans(0, text.length(), StyleSpan.class);
        // Exactly one StyleSpan must exist, it must be bold, and it must cover only the institute
        // name, not the lead-in text.
        assertEquals(1, bold.length);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        assertEquals("Lake Clinic", text.subSequence(text.getSpanStart(bold[0]), text.getSpanEnd(bold[0])).toString());
        assertEquals("Thank you", ((TextView) app.view(R.id.tvThankyou)).getText().toString());
        // One saved test for id 4242 shows the run was stored even though its result is not shown.
        assertEquals(1, server.savedTests(4242).size());
        app.view(R.id.btnTextComplete).performClick();
        // OK ends the activity itself rather than moving to another screen.
        assertTrue(app.activity.isFinishing());
    }
}
