/*
 * Checks the history screen's e-mail dialog against the stub server, with the app in landscape.
 * Each test seeds one account with one saved test built by ResultsFlow.tries, and reaches the
 * history screen through openHistory. It then calls send, which opens the dialog, types the
 * address, submits and waits a fixed time. Sent mails are checked directly by address, or through
 * the server's mail count taken before sending.
 */
package com.alratia.xpresso;

import static com.alratia.xpresso.AppHarness.server;
import static com.alratia.xpresso.AppHarness.settle;
import static com.alratia.xpresso.ResultsFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import com.alratia.xpresso.global.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.StubServer;

/** E-mailing my test results (issue 21). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class ResultsEmailTest {

    /** Opens the e-mail dialog of the history screen, types the address and submits it. */
    private static Dialog send(FragmentActivity app, String address) throws InterruptedException {
        // Opens the dialog from the top screen, then waits a plain 300 ms, because dialog()
        // returns only a dialog that is already showing.
        click(app, R.id.btnEmail);
        settle(() -> false, 300);
        Dialog form = dialog();
        View view = form.getWindow().getDecorView();
        ((EditText) view.findViewById(R.id.edtEmail)).setText(address);
        view.findViewById(R.id.btnNext).performClick();
        // A fixed 3 s wait with no condition; the caller's assertions then check the outcome.
        settle(() -> false, 3000);
        return form;
    }

    @Test
    public void resultsAreMailedToEachTypedAddressWithTheUsersInitials() throws Exception {
        StubServer server = server();
        // addAccount returns the user id that addSavedTest needs to attach the saved test.
        int user = server.addAccount("mailer@example.com", PASSWORD, "Mia", "Iler", true);
        // One saved self-test dated a day back, so the history list has a row to send.
        server.addSavedTest(user, "", tries(3, 100, 1), daysAgo(1));
        FragmentActivity app = openHistory("mailer@example.com");

        send(app, "first@example.org");
        StubServer.Mail mail = server.lastMailTo("first@example.org");
        assertNotNull(mail);
        // The body opens with the initials of the first and last name, so Mia Iler gives "MI".
        assertTrue(mail.body(), mail.body().startsWith("MI - "));
        assertTrue(mail.body(), mail.body().contains("81 %"));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("The e-mail was sent."));
        // Closing the confirmation is needed so that the next send finds its own form as the
        // latest showing dialog.
        clickText(dialog().getWindow().getDecorView(), "OK");

        send(app, "second@example.org");
        assertNotNull(server.lastMailTo("second@example.org"));
    }

    @Test
    public void anEmptyAddressSendsNothingAndAWrongOneShowsTheServersMessage() throws Exception {
        StubServer server = server();
        int user = server.addAccount("typo@example.com", PASSWORD, "Ty", "Po", true);
        server.addSavedTest(user, "", tries(3, 100, 1), daysAgo(1));
        FragmentActivity app = openHistory("typo@example.com");
        // The baseline is taken after login, so only mails sent from the dialog change the count.
        int mails = server.mails().size();

        Dialog form = send(app, "  ");
        // A blank address leaves the same dialog showing and sends nothing.
        assertSame(form, dialog());
        assertEquals(mails, server.mails().size());
        // Cancel closes the form before the second send opens a new one.
        form.findViewById(R.id.btnCancel).performClick();

        // A malformed address also sends no mail; its message is shown in a dialog.
        send(app, "not-an-address");
        assertEquals(mails, server.mails().size());
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Please enter a valid e-mail address."));
    }
}
