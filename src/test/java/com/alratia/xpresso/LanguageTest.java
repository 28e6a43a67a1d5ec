/*
 * Robolectric tests of choosing a language, first on the landing screen's list and then on the
 * language screen reached after a first log-in. On the language screen they check the labels, the
 * audio checkbox, Next, Close, and the question audio it plays. startOnLanding and
 * openLanguageScreen drive the app to those screens. They keep the activity controller in a static
 * field, which the tests use to pause and resume the activity. boundBeforeNewest builds rows by
 * hand to check that a row bound late shows its own position's texts.
 */
package com.alratia.xpresso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.common.AppUtils;
import app.common.SoundPlayer;
import com.alratia.xpresso.global.R;
import com.alratia.xpresso.ui.activity.MainActivity;
import com.alratia.xpresso.ui.instruction.InstructionFragment;
import com.alratia.xpresso.ui.landingscreen.LandingScreenFragment;
import com.alratia.xpresso.ui.languageselectscreen.LanguageSelectFragment;
import com.alratia.xpresso.ui.login.LoginFragment;
import com.alratia.xpresso.ui.shapeorder.ShapeOrderFragment;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** J1: the language lists of the landing screen and of the language screen reached after log-in. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    /**
     * Static so the helpers can set it and the tests can pause and resume the same activity; each
     * start replaces it.
     */
    private static ActivityController<MainActivity> controller;

    @Test
    public void landingLanguageListSwitchesTheLabels() throws Exception {
        MainActivity activity = startOnLanding();
        View root = AppHarness.screen(activity).requireView();
        root.findViewById(R.id.tvLanguageEnglish).performClick();

        // The pick changes both the static AppUtils.languageCode and the labels already on screen,
        // without leaving the screen.
        AppHarness.pick(root.findViewById(R.id.rvLanguages), "Français");
        assertEquals("fr", AppUtils.languageCode);
        assertEquals("Connexion", text(root.findViewById(R.id.btnLogin)));
        assertEquals("Testez votre mémoire", text(root.findViewById(R.id.tvTitle)));
        // A row bound after another row was made shows its own language.
        RecyclerView languages = root.findViewById(R.id.rvLanguages);
        assertEquals(List.of("English"), AppHarness.texts(boundBeforeNewest(languages, 0)));

        // Picking English again checks that the labels follow the list both ways.
        AppHarness.pick(root.findViewById(R.id.rvLanguages), "English");
        assertEquals("en", AppUtils.languageCode);
        assertEquals("Log in", text(root.findViewById(R.id.btnLogin)));
    }

    @Test
    public void languageScreenSetsLanguageAndAudioThenGoesOnToTheInstructions() throws Exception {
        MainActivity activity = openLanguageScreen("next@example.com");
        View root = AppHarness.screen(activity).requireView();
        // Next belongs to the shared header layout, so it is looked up under llHeader.
        TextView next = root.findViewById(R.id.llHeader).findViewById(R.id.btnNext);
        assertEquals("Next", text(next));

        // This list shows codes such as FR, not the names the landing list shows.
        AppHarness.pick(root.findViewById(R.id.rlLanguageList), "FR");
        assertEquals("fr", AppUtils.languageCode);
        assertEquals("Suivant", text(next));

        CheckBox playAudio = root.findViewById(R.id.chbPlayAudio);
        // The checkbox starts checked and mirrors the static AppUtils.playAudio; one click clears
        // both.
        assertTrue(playAudio.isChecked() && AppUtils.playAudio);
        playAudio.performClick();
        assertFalse(AppUtils.playAudio);

        next.performClick();
        // The language carries over to the next screen: its Next also reads Suivant.
        assertTrue(AppHarness.settle(() -> AppHarness.screen(activity) instanceof InstructionFragment, 10_000));
        View instruction = AppHarness.screen(activity).requireView();
        assertEquals("Suivant", text(instruction.findViewById(R.id.llHeader).findViewById(R.id.btnNext)));
        // Question 11 of the French set: its two rows show; French hides its first text.
        assertTrue(AppHarness.settle(() -> AppHarness.texts(instruction.findViewById(R.id.rvInstructions)).equals(List.of(
                "D'abord, placez des formes dans des cases et retenez leur ordre.",
                "Ensuite, triez des formes par couleur et par taille, puis replacez les premières formes dans l'ordre.")), 5_000));
        // As on the landing list, row 0 bound after a newer row was made shows only its own text.
        assertEquals(List.of("D'abord, placez des formes dans des cases et retenez leur ordre."),
                AppHarness.texts(boundBeforeNewest(instruction.findViewById(R.id.rvInstructions), 0)));
        assertFalse(instruction.findViewById(R.id.llHeader).findViewById(R.id.tvInstruction).isShown());

        // On to the test: the instruction screen's observers went with its view.
        InstructionFragment instructions = (InstructionFragment) AppHarness.screen(activity);
        instruction.findViewById(R.id.llHeader).findViewById(R.id.btnNext).performClick();
        assertTrue(AppHarness.settle(() -> AppHarness.screen(activity) instanceof ShapeOrderFragment, 10_000));
        // The observers go with the view, which may be later than the new screen showing, hence
        // the wait of up to 3 s.
        assertTrue(AppHarness.settle(() -> !instructions.getViewModel().getEvents().hasObservers(), 3_000));
    }

    @Test
    public void closeOnTheLanguageScreenAsksBeforeReturningToLanding() throws Exception {
        MainActivity activity = openLanguageScreen("close@example.com");
        View header = AppHarness.screen(activity).requireView().findViewById(R.id.llHeader);

        // The alert's btnCancel keeps the language screen; its btnNext leaves for the landing
        // screen.
        header.findViewById(R.id.imgCloseHeader).performClick();
        Dialog ask = alert();
        assertEquals("Are you sure you want to exit?", text(ask.findViewById(R.id.txtMessage)));
        ask.findViewById(R.id.btnCancel).performClick();
        AppHarness.settle(() -> false, 500);
        assertFalse(ask.isShowing());
        assertTrue(AppHarness.screen(activity) instanceof LanguageSelectFragment);

        header.findViewById(R.id.imgCloseHeader).performClick();
        alert().findViewById(R.id.btnNext).performClick();
        assertTrue(AppHarness.settle(() -> AppHarness.screen(activity) instanceof LandingScreenFragment, 10_000));
    }

    @Test
    public void theLanguageScreenLeftAtOnceDoesNotPlayItsQuestionAudioLater() throws Exception {
        MainActivity activity = openLanguageScreen("leave@example.com");
        // Leaves within the 5 s before the question audio is due.
        AppHarness.screen(activity).requireView().findViewById(R.id.llHeader).findViewById(R.id.imgCloseHeader).performClick();
        alert().findViewById(R.id.btnNext).performClick();
        assertTrue(AppHarness.settle(() -> AppHarness.screen(activity) instanceof LandingScreenFragment, 10_000));
        // Its question audio, due 5 s after it opened, does not start over the landing screen.
        assertFalse(AppHarness.settle(SoundPlayer::isPlaying, 6_000));
    }

    @Test
    public void theAppInTheBackgroundPausesTheQuestionAudioAndGoesOnWithItButNotWithOneThatEnded() throws Exception {
        openLanguageScreen("sound@example.com");
        // The language screen plays its question 5 s after it opened.
        assertTrue(AppHarness.settle(SoundPlayer::isPlaying, 6_000));
        // Pausing the activity pauses the playing sound, and resuming carries it on.
        controller.pause();
        assertFalse(SoundPlayer.isPlaying());
        controller.resume();
        assertTrue(SoundPlayer.isPlaying());

        // Once it has ended, the player may not be started again (ASSERT: as a device, an illegal state).
        assertTrue(AppHarness.settle(() -> !SoundPlayer.isPlaying(), 3_000));
        // With ASSERT, a call the player's state does not allow throws, so the pause and resume
        // below fail if the ended sound is started again.
        shadowOf(SoundPlayer.player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        try {
            controller.pause().resume();
            assertFalse(SoundPlayer.isPlaying());
        } finally {
            // The player is released even if an assertion fails, so neither it nor its ASSERT
            // behaviour reaches later tests.
            SoundPlayer.release();
        }
    }

    private static MainActivity startOnLanding() throws Exception {
        // The static language code outlives earlier tests, so it is set to English before the
        // activity is built.
        AppHarness.server();
        AppUtils.languageCode = "en";
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Allows up to 60 s for start-up to reach the landing screen.
        assertTrue(AppHarness.settle(() -> AppHarness.screen(activity) instanceof LandingScreenFragment, 60_000));
        return activity;
    }

    /** Logs in (portrait: the landing screen asks to turn the device, then opens the language screen). */
    private static MainActivity openLanguageScreen(String email) throws Exception {
        // Each test adds its own account to the shared server, so each gets a first log-in.
        AppHarness.server().addAccount(email, "Secret123", "Lee", "Lang", true);
        // A new start syncs the sets, the question audio included, into this test's app folder.
        AppHarness.freshDatabase();
        MainActivity activity = startOnLanding();
        AppHarness.screen(activity).requireView().findViewById(R.id.btnLogin).performClick();
        // The log-in dialog is a child of the nav host, not its primary screen, so login() looks
        // it up.
        AppHarness.settle(() -> login(activity) != null, 5_000);
        View form = login(activity).requireView();
        ((EditText) form.findViewById(R.id.edtLoginEmail)).setText(email);
        ((EditText) form.findViewById(R.id.edtLoginPassword)).setText("Secret123");
        form.findViewById(R.id.btnLogin).performClick();
        // First log-in: "use your fingerprint next time?" - maybe later.
        assertTrue(AppHarness.settle(() -> alert() != null, 20_000));
        // btnCancel answers the fingerprint question with Maybe later.
        alert().findViewById(R.id.btnCancel).performClick();
        // Both conditions must hold: the log-in dialog is gone and the next alert is up.
        assertTrue(AppHarness.settle(() -> login(activity) == null && alert() != null, 10_000));
        assertEquals("Turn your device", text(alert().findViewById(R.id.txtMessage)));
        // The app paused and resumed meanwhile: the question shows once.
        controller.pause().resume();
        AppHarness.settle(() -> false, 300);
        // Counts the showing dialogs with that text; the pause and resume must not open a second
        // copy.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && AppHarness.texts(d.getWindow().getDecorView()).contains("Turn your device")).count());
        // btnNext accepts the turn prompt, and the language screen opens.
        alert().findViewById(R.id.btnNext).performClick();
        assertTrue(AppHarness.settle(() -> AppHarness.screen(activity) instanceof LanguageSelectFragment, 10_000));
        return activity;
    }

    /** A row of the list made for position, then another row made (as a scrolling list does), then the first bound. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static View boundBeforeNewest(RecyclerView list, int position) {
        // Rows are made and bound by hand through the adapter, outside the list's own layout. For
        // position 0: row A is made, row B is made, then A is bound to 0 and returned.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        return row.itemView;
    }

    /** The alert shown (AppUtils.showAlertDialog), or null. */
    private static Dialog alert() {
        // Takes the latest dialog of any kind, which counts only if it is showing and has a
        // txtMessage view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.txtMessage) != null ? dialog : null;
    }

    /**
     * Scans the nav host's children for a log-in dialog with a view. A fragment being removed
     * still counts here, which lets callers wait until the dialog has no view at all.
     */
    private static LoginFragment login(MainActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof LoginFragment && f.getView() != null) {
                return (LoginFragment) f;
            }
        }
        return null;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
