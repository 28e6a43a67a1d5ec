/*
 * Checks app start against the stub server. The first test has the splash screen sync the language
 * and question sets into the app's Room database and then show the landing screen with the
 * server's labels. The second stops the server and expects the splash view model's error and its
 * alert, with the activity still running. The database checks go through codes, which runs raw SQL
 * and collects the first column of each row.
 */
package com.alratia.xpresso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.database.Cursor;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import app.common.AppUtils;
import app.common.ResourceDownloader;
import app.common.SoundPlayer;
import app.splash.sync.SplashViewModel;
import com.alratia.xpresso.data.local.MocaDatabase;
import com.alratia.xpresso.global.R;
import com.alratia.xpresso.ui.activity.MainActivity;
import com.alratia.xpresso.ui.landingscreen.LandingScreenFragment;
import com.alratia.xpresso.ui.splash.SplashFragment;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubs.StubServer;

/** J0: the splash screen syncs the language and question sets, then the landing screen shows the server's labels. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startSyncsTheSetsAndLandsWithTheServersLabels() throws Exception {
        StubServer server = AppHarness.server();
        // A fresh database means the sync has nothing stored to compare against.
        AppHarness.freshDatabase();
        // A new text raises the set's version, so the sync stores it even where an older set is stored.
        server.setLabel("en", "msg_test_your_memory", "How is your memory today?");
        // Set before the activity is built, so that start uses the English labels.
        AppUtils.languageCode = "en";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Right after setup, the splash screen is the one showing.
        assertTrue(AppHarness.screen(activity) instanceof SplashFragment);

        // The sync and the move to the landing screen may take up to 60 s.
        assertTrue(AppHarness.settle(() -> AppHarness.screen(activity) instanceof LandingScreenFragment, 60_000));
        LandingScreenFragment landing = (LandingScreenFragment) AppHarness.screen(activity);
        assertEquals("How is your memory today?", text(landing.requireView().findViewById(R.id.tvTitle)));
        assertEquals("Log in", text(landing.requireView().findViewById(R.id.btnLogin)));

        // Both languages' sets are stored, though only English was chosen.
        assertEquals(Set.of("en", "fr"), codes("SELECT langaugeCode FROM language_set_version_entity"));
        assertEquals(Set.of("en", "fr"), codes("SELECT languageCode FROM question_set_version_entity"));
        // The question set's audio is in the cache.
        assertTrue(SoundPlayer.soundFileExists(ResourceDownloader.getFileNameFromUrl(
                new URL(server.baseUrl() + "files/audio/en/en-q1-1.wav"))));
    }

    @Test
    public void serverUnreachableTakesTheErrorPath() throws Exception {
        // The server is created and then stopped. restartServer in finally brings it back for the
        // tests that follow.
        AppHarness.server();
        AppHarness.stopServer();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            SplashFragment splash = (SplashFragment) AppHarness.screen(activity);
            // The view model can be null until the fragment creates it, so both it and the error
            // value are polled for up to 30 s.
            assertTrue(AppHarness.settle(() -> splash.viewModel != null && splash.viewModel.getErrorLiveData().getValue() != null, 30_000));
            SplashViewModel viewModel = splash.viewModel;
            assertEquals("Server is unreachable, please try again later.", viewModel.getErrorLiveData().getValue().getErrorMessage());
            // The error alert is taken to be the most recent dialog.
            Dialog alert = ShadowDialog.getLatestDialog();
            assertEquals("Server is unreachable, please try again later.", text(alert.findViewById(R.id.txtMessage)));
            // The error path leaves the activity running rather than finishing it.
            assertFalse(activity.isFinishing());
        } finally {
            AppHarness.restartServer();
        }
    }

    private static String text(Object view) {
        // Fails with a ClassCastException if the view is not a TextView.
        return ((TextView) view).getText().toString();
    }

    private static Set<String> codes(String sql) {
        Set<String> rows = new HashSet<>();
        // The database is reached through its Kotlin companion's invoke. Each row's first column
        // goes into a set, so repeated codes collapse into one, and the cursor closes with the try
        // block.
        try (Cursor cursor = MocaDatabase.Companion.invoke(ApplicationProvider.getApplicationContext())
                .getOpenHelper().getReadableDatabase().query(sql)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0));
            }
        }
        return rows;
    }
}
