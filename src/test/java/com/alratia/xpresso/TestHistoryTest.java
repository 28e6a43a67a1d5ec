/*
 * Robolectric tests in landscape that seed a stub server with accounts and saved tests, log in,
 * open the history screen and check what it lists and where its rows and buttons lead. Each test
 * first builds its data on the server, then clicks through the app, waiting for each target
 * fragment before asserting item counts, row texts, dialogs and spinner visibility. Several also
 * keep a reference to a fragment before leaving it, then check that its view model's live data has
 * no observers left, so observers must be tied to the fragment's view rather than to the fragment
 * itself.
 */
package com.alratia.xpresso;

import static com.alratia.xpresso.AppHarness.server;
import static com.alratia.xpresso.AppHarness.settle;
import static com.alratia.xpresso.AppHarness.texts;
import static com.alratia.xpresso.ResultsFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.alratia.xpresso.global.R;
import com.alratia.xpresso.ui.introduction.IntroductionFragment;
import com.alratia.xpresso.ui.patienttesthistory.PatientTestHistoryFragment;
import com.alratia.xpresso.ui.showtestdata.ShowTestDataFragment;
import com.alratia.xpresso.ui.testhistory.TestHistoryFragment;
import com.alratia.xpresso.ui.testhistory2.TestHistory2Fragment;
import com.alratia.xpresso.ui.testresult.TestResultFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.StubServer;

/** Browsing the test history (issue 20), each try's data (22) and the institute's patients (24). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class TestHistoryTest {

    @Test
    public void historyShowsEverySavedTestOverTwoPagesAndARowOpensItsResult() throws Exception {
        StubServer server = server();
        int user = server.addAccount("pages@example.com", PASSWORD, "Paula", "Ages", true);
        // Twelve tests are dated 20 down to 9 days ago, so i == 11 is the newest, and only it gets
        // a first argument of 4, which the row assertion below reads as a score of 100.
        for (int i = 0; i < 12; i++) {
            server.addSavedTest(user, "", tries(i == 11 ? 4 : 0, 100, 1), daysAgo(20 - i));
        }
        FragmentActivity app = openHistory("pages@example.com");
        // The first page holds ten rows, and the spinner is already hidden once that page is in.
        assertEquals(10, list(app).getAdapter().getItemCount());
        assertEquals(View.GONE, view(app).findViewById(R.id.pbDataLoading).getVisibility());
        // The newest test (all recalled: 100 %) heads the first page.
        assertEquals("100", row(app, 0).get(2));
        // Scrolling far past the end asks for the next page, and settle waits up to 10 s for the
        // count to reach 12.
        list(app).scrollBy(0, 10000);
        settle(() -> list(app).getAdapter().getItemCount() == 12, 10000);
        // A second scroll to the end, followed by a 2 s wait whose condition never holds, checks
        // that no third page is added and that the spinner stays hidden once all 12 are in.
        list(app).scrollBy(0, 10000);
        settle(() -> false, 2000);
        assertEquals(12, list(app).getAdapter().getItemCount());
        assertEquals(View.GONE, view(app).findViewById(R.id.pbDataLoading).getVisibility());

        // Its result is discarded; the call is kept for its effect before the holder at position 0
        // is looked up.
        row(app, 0);
        list(app).findViewHolderForAdapterPosition(0).itemView.performClick();
        await(app, TestResultFragment.class);
        // The opened result is the newest test's, with the account's first name.
        assertEquals("100", texts(view(app).findViewById(R.id.tvAccuracyScore)).get(0));
        assertEquals("Paula", texts(view(app).findViewById(R.id.tvNickName)).get(0));
    }

    @Test
    public void historyOfAUserWithoutTestsIsEmptyAndItsButtonsLeadOn() throws Exception {
        // An account with no saved tests.
        server().addAccount("none@example.com", PASSWORD, "Nora", "One", true);
        FragmentActivity app = openHistory("none@example.com");
        assertEquals(0, list(app).getAdapter().getItemCount());
        assertEquals(View.GONE, view(app).findViewById(R.id.pbDataLoading).getVisibility());

        // Next on an empty history brings up an information dialog, and the 500 ms settle can
        // never end early, so it simply lets the dialog appear.
        click(app, R.id.btnInstructionsNext);
        settle(() -> false, 500);
        assertTrue(dialogTexts().contains("Results are for information only and are not a diagnosis."));
        // Once the dialog is closed with OK, Restart leads back to the introduction.
        clickText(dialog().getWindow().getDecorView(), "OK");
        click(app, R.id.btnRestart);
        await(app, IntroductionFragment.class);
    }

    @Test
    public void showDataListsEachTryWithItsCountsAndOpensItsQuestions() throws Exception {
        StubServer server = server();
        int user = server.addAccount("tries@example.com", PASSWORD, "Tina", "Ries", true);
        // Two saved tests with different arguments, one two days ago and one yesterday, each
        // giving one try row.
        server.addSavedTest(user, "", tries(2, 100, 1), daysAgo(2));
        server.addSavedTest(user, "", tries(3, 90, 5), daysAgo(1));
        FragmentActivity app = openHistory("tries@example.com");
        // The history fragment is kept so its view model can still be checked after another screen
        // replaces it.
        TestHistoryFragment history = (TestHistoryFragment) top(app);
        click(app, R.id.btnShowData);
        await(app, TestHistory2Fragment.class);
        // A screen left for the next keeps no observer once its view is gone.
        assertFalse(history.getViewModel().getTestsLiveData().hasObservers());
        TestHistory2Fragment data = (TestHistory2Fragment) top(app);

        // A row per try (with its outside clicks and time, shape clicks and time, drags and time)
        // and a separator per test.
        assertEquals(4, list(app).getAdapter().getItemCount());
        List<List<String>> rows = rows(app);
        // Column 0 is skipped. Columns 1 to 7 hold the six counts and times and the button label,
        // and rows 0 and 2 differ only in outside clicks and their time.
        assertEquals(List.of("15", "06:00", "6", "04:500", "3", "02:700", "Show data"), rows.get(0).subList(1, 8));
        // A separator row has no text at all.
        assertEquals(List.of(), rows.get(1));
        assertEquals(List.of("3", "01:200", "6", "04:500", "3", "02:700", "Show data"), rows.get(2).subList(1, 8));

        row(app, 0);
        list(app).findViewHolderForAdapterPosition(0).itemView.performClick();
        await(app, ShowTestDataFragment.class);
        // The tries screen likewise drops its observer once the questions screen replaces it.
        assertFalse(data.getViewModel().getHistoriesLiveData().hasObservers());
        assertEquals(3, list(app).getAdapter().getItemCount());
        // The three question rows are named by task, in order.
        assertEquals(List.of("Task 1", "Task 2", "Task 3"), rows(app).stream().map(r -> r.get(0)).toList());
        // Back returns one screen at a time: from the questions to the tries, then to the history.
        click(app, R.id.btnBack);
        await(app, TestHistory2Fragment.class);
        click(app, R.id.btnBack);
        await(app, TestHistoryFragment.class);
    }

    /**
     * The adapter is used without its holder type so that a holder can be created and bound at any
     * position directly.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    @Test
    public void aSeparatorRowReusedForATryAtAnOddPositionLosesItsGrey() throws Exception {
        StubServer server = server();
        int user = server.addAccount("twotries@example.com", PASSWORD, "Theo", "Tries", true);
        // One saved test with two tries: the try from tries(2, 100, 1), plus the try from tries(3,
        // 90, 5) relabelled as try 1. Rows 0 and 1 are then the tries and row 2 the separator.
        JsonArray twoTries = tries(2, 100, 1);
        JsonObject second = tries(3, 90, 5).get(0).getAsJsonObject();
        second.addProperty("TestTry", 1);
        twoTries.add(second);
        server.addSavedTest(user, "", twoTries, daysAgo(1));
        FragmentActivity app = openHistory("twotries@example.com");
        click(app, R.id.btnShowData);
        await(app, TestHistory2Fragment.class);
        // The two tries, then the test's separator.
        assertEquals(List.of(), rows(app).get(2));

        RecyclerView list = list(app);
        RecyclerView.Adapter adapter = list.getAdapter();
        // A holder of view type 0 is made by hand, outside the list's own recycling.
        RecyclerView.ViewHolder reused = adapter.createViewHolder(list, 0);
        // Binding the holder first to the separator and then to the try at odd position 1 mimics a
        // recycled view. The second bind must replace the grey that the separator set, so the
        // background may be anything but a ColorDrawable of dialog_gray.
        adapter.bindViewHolder(reused, 2);
        adapter.bindViewHolder(reused, 1);
        Drawable background = reused.itemView.getBackground();
        assertFalse(background instanceof ColorDrawable
                && ((ColorDrawable) background).getColor() == ContextCompat.getColor(app, R.color.dialog_gray));
    }

    @Test
    public void patientsListTheUsersTestsWithTheirDatesAndIdsAndARowOpensTheHistory() throws Exception {
        StubServer server = server();
        int user = server.addAccount("clinic@example.com", PASSWORD, "Clara", "Linic", true);
        // The same user saves three tests, one per patient id, all dated three days ago.
        for (String patient : new String[] {"P-101", "P-102", "P-103"}) {
            server.addSavedTest(user, patient, tries(1, 100, 1), daysAgo(3));
        }
        FragmentActivity app = openHistory("clinic@example.com");
        click(app, R.id.btnBack);
        await(app, PatientTestHistoryFragment.class);
        PatientTestHistoryFragment patients = (PatientTestHistoryFragment) top(app);
        List<List<String>> rows = rows(app);
        assertEquals(3, rows.size());
        // The rows list the patients in the reverse of the order their tests were added.
        assertEquals(List.of("P-103", "P-102", "P-101"), rows.stream().map(r -> r.get(1)).toList());
        // The first saved test's date is read back from the server, and its first ten characters
        // are taken as the day.
        String day = server.savedTests(user).get(0).get("date").getAsString().substring(0, 10);
        // Only the day's first eight characters must open the row's date text, and that text is
        // also the failure message.
        assertTrue(rows.get(0).get(0), rows.get(0).get(0).startsWith(day.substring(0, 8)));
        row(app, 0);
        list(app).findViewHolderForAdapterPosition(0).itemView.performClick();
        await(app, TestHistoryFragment.class);
        // The history opens at the tapped row's test.
        assertEquals(server.savedTests(user).get(0).get("testId").getAsInt(), top(app).requireArguments().getInt("testId"));
        // The patients screen, now left, keeps no observer on its results.
        assertFalse(patients.getViewModel().getResults().hasObservers());
    }

    @Test
    public void patientsOfAUserWithoutTestsShowTheEmptyViewAndTheMessageAndRestartLeadsOn() throws Exception {
        server().addAccount("noclinic@example.com", PASSWORD, "Nils", "Clinic", true);
        FragmentActivity app = openHistory("noclinic@example.com");
        click(app, R.id.btnBack);
        await(app, PatientTestHistoryFragment.class);
        // With no tests, the patients screen shows its empty view and also a dialog with the
        // message, and all dialog texts are printed if the message is missing.
        assertEquals(View.VISIBLE, view(app).findViewById(R.id.emptyView).getVisibility());
        assertTrue(dialogTexts().toString(), dialogTexts().contains("No tests yet."));
        clickText(dialog().getWindow().getDecorView(), "OK");
        click(app, R.id.btnRestart);
        await(app, IntroductionFragment.class);
    }
}
