/*
 * Robolectric tests of the result screen for one saved test and of the all-results screen with its
 * accuracy and speed bar charts. Each test seeds the stub server, then either opens a history row
 * or navigates to the result directly with a test id. It checks shown texts, bar entries, their
 * colours and stored percentages, a French band label, and the dialog shown when the session has
 * been taken over by a login on another device.
 */
package com.alratia.xpresso;

import static com.alratia.xpresso.AppHarness.server;
import static com.alratia.xpresso.AppHarness.settle;
import static com.alratia.xpresso.AppHarness.texts;
import static com.alratia.xpresso.ResultsFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;
import app.common.AppUtils;
import com.alratia.xpresso.global.R;
import com.alratia.xpresso.ui.alltestresult.AllTestResultFragment;
import com.alratia.xpresso.ui.introduction.IntroductionFragment;
import com.alratia.xpresso.ui.testresult.TestResultFragment;
import com.alratia.xpresso.util.charting.charts.BarChart;
import com.alratia.xpresso.util.charting.data.BarDataSet;
import com.alratia.xpresso.util.charting.data.BarEntry;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.StubServer;

/** The result of a test and its two charts (issue 19). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class TestResultTest {
    /**
     * Expected colours of the low, medium and high accuracy bands, as ARGB ints compared with the
     * data set's colour list.
     */
    private static final int LOW = 0xFFE53935, MEDIUM = 0xFFFFB300, HIGH = 0xFF43A047;

    private static BarDataSet bars(FragmentActivity app, int chart) {
        // The chart's first data set, with the view cast to the app's own BarChart.
        return ((BarChart) view(app).findViewById(chart)).getData().dataSets.get(0);
    }

    @Test
    public void resultShowsTheTestsScoresAndTheChartsHaveABarForEachTest() throws Exception {
        StubServer server = server();
        int user = server.addAccount("scores@example.com", PASSWORD, "Sam", "Cores", true);
        server.addSavedTest(user, "", tries(0, 200, 1), daysAgo(2));
        server.addSavedTest(user, "", tries(4, 80, 1), daysAgo(1));
        FragmentActivity app = openHistory("scores@example.com");
        // Row 1 is the older test, since the history lists the newest first.
        row(app, 1);
        list(app).findViewHolderForAdapterPosition(1).itemView.performClick();
        await(app, TestResultFragment.class);
        TestResultFragment result = (TestResultFragment) top(app);
        List<String> shown = texts(view(app));
        // The older test: 23 % (below average), 10 min in all (below average).
        assertTrue(shown.toString(), shown.containsAll(List.of("Sam", "23", "Below Average", "10:00 min")));

        click(app, R.id.btnInstructionsNext);
        await(app, AllTestResultFragment.class);
        // The result screen keeps no observer once its view is gone.
        assertFalse(result.getViewModel().getLiveData().hasObservers());
        // Each chart has one bar per saved test.
        assertEquals(2, bars(app, R.id.barChart_view).entries.size());
        assertEquals(2, bars(app, R.id.barChart_view_speed).entries.size());
        // Today's score is the opened test's 23, not the newer test's.
        assertEquals("23", texts(view(app).findViewById(R.id.tvTodayScore)).get(0));

        click(app, R.id.btnClose);
        await(app, IntroductionFragment.class);
    }

    @Test
    public void aFrenchResultNamesAnAboveAverageScoreApartFromAnAverageOne() throws Exception {
        StubServer server = server();
        int user = server.addAccount("haut@example.com", PASSWORD, "Henri", "Aut", true);
        // 100 % in 4 min: above average on every count.
        server.addSavedTest(user, "", tries(4, 80, 1), daysAgo(1));
        FragmentActivity app = openHistory("haut@example.com");
        // The language is switched only after login and the history, and it is restored in finally
        // so a failed assertion does not leave French in this static field.
        AppUtils.languageCode = "fr";
        try {
            row(app, 0);
            list(app).findViewHolderForAdapterPosition(0).itemView.performClick();
            await(app, TestResultFragment.class);
            List<String> shown = texts(view(app));
            // The above-average label must show, and the plain average label must not show as a
            // text of its own.
            assertTrue(shown.toString(), shown.contains("Au-dessus de la moyenne") && !shown.contains("Moyenne"));
        } finally {
            AppUtils.languageCode = "en";
        }
    }

    @Test
    public void accuracyBarsAreColouredByTheirBand() throws Exception {
        StubServer server = server();
        int user = server.addAccount("bands@example.com", PASSWORD, "Bea", "Ands", true);
        // 23 %, 42 %, 62 %, 81 % and 100 %, oldest first: scaled per band to 17, 32, 57, 80 and 99.
        for (int recalled = 0; recalled <= 4; recalled++) {
            server.addSavedTest(user, "", tries(recalled, 100, 1), daysAgo(10 - recalled));
        }
        FragmentActivity app = openHistory("bands@example.com");
        row(app, 0);
        list(app).findViewHolderForAdapterPosition(0).itemView.performClick();
        await(app, TestResultFragment.class);
        click(app, R.id.btnInstructionsNext);
        await(app, AllTestResultFragment.class);
        BarDataSet accuracy = bars(app, R.id.barChart_view);
        // The bar heights are scaled per band, while each entry's data keeps the unscaled
        // percentage as a long.
        assertEquals(List.of(17f, 32f, 57f, 80f, 99f), accuracy.entries.stream().map(e -> e.y).toList());
        // 23 and 42 fall in the low band, 62 in the medium band, and 81 and 100 in the high band.
        assertEquals(List.of(LOW, LOW, MEDIUM, HIGH, HIGH), accuracy.colors);
        assertEquals(List.of(23L, 42L, 62L, 81L, 100L), accuracy.entries.stream().map(e -> e.data).toList());
    }

    @Test
    public void aResultAskedForAfterLoggingInElsewhereShowsTheLoggedInOnAnotherDeviceMessage() throws Exception {
        StubServer server = server();
        int user = server.addAccount("twice@example.com", PASSWORD, "Tom", "Wice", true);
        // addSavedTest returns the id passed below as the "testId" argument.
        int test = server.addSavedTest(user, "", tries(2, 100, 1), daysAgo(1));
        FragmentActivity app = logIn("twice@example.com");
        // The server records a login elsewhere after this app has logged in, so the app's session
        // is no longer the current one.
        server.signInElsewhere("twice@example.com");
        Bundle args = new Bundle();
        args.putInt("testId", test);
        app.runOnUiThread(() -> Navigation.findNavController(app, R.id.nav_host_fragment).navigate(R.id.testResultFragment, args));
        await(app, TestResultFragment.class);
        // The settle result is not checked here; the assertion after it repeats the check and
        // prints the dialog texts if it fails.
        settle(() -> dialogTexts().contains("You are logged in on another device. Please log in again."), 5000);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("You are logged in on another device. Please log in again."));
    }
}
