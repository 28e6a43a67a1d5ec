package com.alratia.xpresso;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import app.common.AppUtils;
import app.numberorder.NumberOrderViewModel;
import com.alratia.xpresso.global.R;
import com.alratia.xpresso.ui.activity.MainActivity;
import com.alratia.xpresso.ui.instruction.InstructionFragment;
import com.alratia.xpresso.ui.landingscreen.LandingScreenFragment;
import com.alratia.xpresso.ui.languageselectscreen.LanguageSelectFragment;
import com.alratia.xpresso.ui.login.LoginFragment;
import com.alratia.xpresso.ui.numberorder.NumberOrderFragment;
import com.alratia.xpresso.ui.numberorder.NumberOrderThreeFragment;
import com.alratia.xpresso.ui.numberorder.NumberOrderTwoFragment;
import com.alratia.xpresso.ui.shapeorder.ShapeOrderFragment;
import com.alratia.xpresso.ui.shapeorderrecall.ShapeOrderRecallFragment;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** What a user does during the test (issues 16, 17, 25): log in, drag shapes, answer dialogs; and the clock. */
final class TestSteps {
    final ActivityController<MainActivity> controller;
    final MainActivity activity;

    /** The app opened again (by this intent) in the process of an earlier start of this test. */
    TestSteps(Intent intent) throws Exception {
        // The stub server is set up before the activity is built and started.
        AppHarness.server();
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        // The first start gets a long allowance of 60 s.
        await("the landing screen", LandingScreenFragment.class, 60_000);
    }

    /** The app started in a new process: its own database, no institute test session from an earlier test. */
    TestSteps() throws Exception {
        // Java lets a static call in this(...)'s argument run before the other constructor, so the
        // reset happens before the activity is built.
        this(fresh());
    }

    private static Intent fresh() throws Exception {
        AppHarness.freshDatabase();
        // These statics outlive a test in the same JVM; an earlier token launch would otherwise
        // carry its session and show-result flag over.
        AppUtils.instituteTestId = 0;
        AppUtils.isShowResult = false;
        // A null intent builds the activity as a plain launch.
        return null;
    }

    /** Runs the main looper's clock forward by ms, letting the other threads work meanwhile. */
    static void advance(long ms) throws InterruptedException {
        // The clock moves in 100 ms steps, so ms is rounded up (250 runs 300), and 0 or less does
        // nothing.
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // A little real time each step lets background threads post their results.
            Thread.sleep(3);
        }
    }

    /** Lets the app's background work (Room, the server) catch up for ms of real time, the clock standing still. */
    static void catchUp(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            // idle() runs only tasks already due; the clock does not move.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The start of a shape-order round: its test record is written 1.5 s in. */
    void roundStarts(int round) throws InterruptedException {
        await("shape order of round " + round, ShapeOrderFragment.class, 10_000);
        // 2 s passes the 1.5 s mark where the record is written, and catchUp lets that write
        // finish.
        advance(2_000);
        catchUp(500);
    }

    Fragment screen() {
        return AppHarness.screen(activity);
    }

    void await(String what, BooleanSupplier done, long ms) throws InterruptedException {
        // On timeout the message carries the screen, its texts, the round and the try to show
        // where it stalled.
        assertTrue("waiting for " + what + ", on " + screen() + " " + shownTexts() + " round " + AppUtils.round
                + " try " + AppUtils.tryIndex, AppHarness.settle(done, ms));
    }

    void await(String what, Class<? extends Fragment> screen, long ms) throws InterruptedException {
        await(what, () -> screen.isInstance(screen()), ms);
    }

    View view(int id) {
        return screen().requireView().findViewById(id);
    }

    /** Texts of the screen and of the dialogs showing over it. */
    String shownTexts() {
        StringBuilder all = new StringBuilder(String.valueOf(AppHarness.texts(activity.getWindow().getDecorView())));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The shown-dialogs list also keeps dismissed dialogs, so only those still showing are
            // read.
            if (d.isShowing()) all.append(" + dialog ").append(AppHarness.texts(d.getWindow().getDecorView()));
        }
        return all.toString();
    }

    /** The topmost showing dialog with this text, or null. */
    Dialog dialogWith(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walking back from the end, the most recently shown matching dialog wins.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && AppHarness.texts(d.getWindow().getDecorView()).contains(text)) return d;
        }
        return null;
    }

    /** Taps the dialog button with this label. */
    void answer(String label) throws InterruptedException {
        Dialog d = dialogWith(label);
        assertNotNull("a dialog with " + label + ", shown: " + shownTexts(), d);
        withText(d.getWindow().getDecorView(), label).performClick();
        // 300 ms of clock lets the work the click posts run.
        advance(300);
    }

    /** The header's Next (or Submit) button. */
    void next() throws InterruptedException {
        view(R.id.llHeader).findViewById(R.id.btnNext).performClick();
        advance(300);
    }

    static View withText(View root, String text) {
        // Matches the whole text exactly, depth first; the first match wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static EditText editText(View root) {
        if (root instanceof EditText) return (EditText) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = editText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static DragEvent dragEvent(int action, View dragged) {
        // DragEvent has no public constructor, so it is built and filled through its framework
        // fields.
        DragEvent event = ReflectionHelpers.callConstructor(DragEvent.class);
        ReflectionHelpers.setField(event, "mAction", action);
        ReflectionHelpers.setField(event, "mLocalState", dragged);
        String tag = String.valueOf(dragged.getTag());
        // The dragged view's tag is both the clip's label and its text.
        ReflectionHelpers.setField(event, "mClipData", ClipData.newPlainText(tag, tag));
        return event;
    }

    private static void deliver(View target, DragEvent event) {
        // No public getter exposes a view's drag listener, so it is read from the view's listener
        // info; a view with none fails the assertion.
        Object info = ReflectionHelpers.getField(target, "mListenerInfo");
        View.OnDragListener listener = info == null ? null : ReflectionHelpers.getField(info, "mOnDragListener");
        assertNotNull("a drop target: " + target.getTag(), listener);
        listener.onDrag(target, event);
    }

    /** A drag as the system delivers it: touch the shape, carry it over the target and drop it there. */
    void drag(int fromId, int toId) throws InterruptedException {
        View from = view(fromId);
        View to = view(toId);
        long now = SystemClock.uptimeMillis();
        // The drag begins, as on a device, with a touch on the shape.
        from.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The events come in the order a real drop target sees them: started, entered, drop,
        // ended.
        deliver(to, dragEvent(DragEvent.ACTION_DRAG_STARTED, from));
        deliver(to, dragEvent(DragEvent.ACTION_DRAG_ENTERED, from));
        advance(200);
        deliver(to, dragEvent(DragEvent.ACTION_DROP, from));
        deliver(to, dragEvent(DragEvent.ACTION_DRAG_ENDED, from));
        advance(300);
    }

    /** Logs in from the landing screen; landscape goes on to the language screen. */
    void logIn(String email, String password) throws InterruptedException {
        activity.findViewById(R.id.btnLogin).performClick();
        await("the login dialog", () -> loginDialog() != null, 10_000);
        View form = loginDialog();
        ((EditText) form.findViewById(R.id.edtLoginEmail)).setText(email);
        ((EditText) form.findViewById(R.id.edtLoginPassword)).setText(password);
        form.findViewById(R.id.btnLogin).performClick();
        // After login the app asks about fingerprint login; "Maybe later" declines it.
        await("the fingerprint question", () -> dialogWith("Maybe later") != null, 10_000);
        answer("Maybe later");
        await("the language screen", LanguageSelectFragment.class, 20_000);
    }

    private View loginDialog() {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            // The login form is a dialog fragment of the nav host; its dialog is null until shown.
            if (f instanceof LoginFragment && ((DialogFragment) f).getDialog() != null) {
                return ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        return null;
    }

    /** From the language screen through the instructions to round 0 of shape order. */
    void startTest() throws InterruptedException {
        next();
        await("the instructions", InstructionFragment.class, 10_000);
        // The screen switches before its text appears, so the instruction text is awaited
        // separately.
        await("question 11's instruction", () -> shownTexts().contains("You will do three short tasks, three times."), 5_000);
        next();
        roundStarts(0);
    }

    /** A shape-order round with the given shape -> slot placements, confirmed as done, then Next. */
    void shapeOrder(int... placements) throws InterruptedException {
        // Placements are pairs: shape id at even index, target at odd; an odd count runs past the
        // end.
        for (int i = 0; i < placements.length; i += 2) drag(placements[i], placements[i + 1]);
        answer("Yes");
        next();
    }

    /** Shape -> box placements that fill every box of number order in round 0 and in round 2. */
    private static final int[][] NUMBER_ORDER_FILLS = {
        {R.id.imgNumberA1, R.id.imgNumberB16, R.id.imgNumberA2, R.id.imgNumberB11, R.id.imgNumberA3, R.id.imgNumberB15,
            R.id.imgNumberA4, R.id.imgNumberB8, R.id.imgNumberA5, R.id.imgNumberB13, R.id.imgNumberA6, R.id.imgNumberB12},
        null,
        {R.id.imgNumberA1, R.id.imgNumberB6, R.id.imgNumberA2, R.id.imgNumberB7, R.id.imgNumberA3, R.id.imgNumberB8,
            R.id.imgNumberA4, R.id.imgNumberB10, R.id.imgNumberA5, R.id.imgNumberB11, R.id.imgNumberA6, R.id.imgNumberB12,
            R.id.imgNumberA7, R.id.imgNumberB13, R.id.imgNumberA9, R.id.imgNumberB14, R.id.imgNumberA10, R.id.imgNumberB15,
            R.id.imgNumberA11, R.id.imgNumberB16}};

    /** A finger's tap: down and up on the view, which a disabled view does not take as a click. */
    void tap(View v) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        advance(300);
    }

    /**
     * Past the round's number-order task (its text shown), on to recall. Round 1 answers No to its empty board's done question, then confirms it;
     * in rounds 0 and 2 Next does nothing until every box is filled, and the filled board's done question is confirmed.
     */
    void numberOrder(int round) throws InterruptedException {
        // Each round has its own number-order screen class.
        Class<? extends Fragment> task = round == 0 ? NumberOrderTwoFragment.class
                : round == 1 ? NumberOrderThreeFragment.class : NumberOrderFragment.class;
        await("number order of round " + round, task, 10_000);
        await("the number order task text", () -> shownTexts().contains("Fill the empty boxes so each row follows the pattern"), 5_000);
        advance(1_000);
        catchUp(300);
        // Round 1's screen gives no view model here, so its observer check is skipped.
        NumberOrderViewModel model = round == 0 ? ((NumberOrderTwoFragment) screen()).getViewModel()
                : round == 2 ? ((NumberOrderFragment) screen()).getViewModel() : null;
        int[] fills = NUMBER_ORDER_FILLS[round];
        if (fills == null) {
            next();
            answer("No");
            // Six seconds of clock after No show that the screen does not move on by itself.
            advance(6_000);
            assertTrue("No to the done question stays on " + screen(), task.isInstance(screen()));
            next();
            answer("Yes");
        } else {
            drag(fills[0], fills[1]);
            // With one box filled, a real tap on Next must leave the task in place.
            tap(view(R.id.llHeader).findViewById(R.id.btnNext));
            assertTrue("Next with empty boxes stays on " + screen(), task.isInstance(screen()));
            for (int i = 2; i < fills.length; i += 2) drag(fills[i], fills[i + 1]);
            answer("Yes");
        }
        await("recall of round " + round, ShapeOrderRecallFragment.class, 10_000);
        advance(1_000);
        catchUp(300);
        // The task's observers went with its view, not staying on the activity.
        if (model != null) {
            for (LiveData<?> event : List.of(model.getFinishEvent(), model.getRecallEvent(), model.getTerminateEvent(), model.getExitEvent())) {
                assertFalse("an observer left on round " + round + "'s task", event.hasObservers());
            }
        }
    }

    /** A recall with the given placements; confirmed (on Next, or on the dialog full slots bring up). */
    void recall(int... placements) throws InterruptedException {
        for (int i = 0; i < placements.length; i += 2) drag(placements[i], placements[i + 1]);
        // Full slots bring up a confirm dialog by themselves; Next is pressed only when none is
        // showing.
        if (dialogWith("Yes") == null && dialogWith("Well done, you completed the task.") == null) next();
        // The try index is read before answering, so its change marks the round as stored.
        int tryIndex = AppUtils.tryIndex;
        answer(dialogWith("Yes") != null ? "Yes" : "Next");
        // The round is stored, and the try counted, before the app goes on.
        long end = System.currentTimeMillis() + 10_000;
        while (AppUtils.tryIndex == tryIndex && System.currentTimeMillis() < end) catchUp(20);
    }

    /** All three rounds from shape order of round 0, every slot filled, to the end of the last recall. */
    void playWholeTest() throws InterruptedException {
        for (int round = 0; round < 3; round++) {
            // Round 0 was already started by startTest.
            if (round > 0) roundStarts(round);
            if (round == 0) {
                // Round 0 places four shapes into slots B2 to B5; later rounds place five into B1
                // to B5.
                shapeOrder(R.id.imgShapeA1, R.id.imgShapeB2, R.id.imgShapeA2, R.id.imgShapeB3,
                        R.id.imgShapeA3, R.id.imgShapeB4, R.id.imgShapeA4, R.id.imgShapeB5);
            } else {
                shapeOrder(R.id.imgShapeA1, R.id.imgShapeB1, R.id.imgShapeA2, R.id.imgShapeB2, R.id.imgShapeA3,
                        R.id.imgShapeB3, R.id.imgShapeA4, R.id.imgShapeB4, R.id.imgShapeA5, R.id.imgShapeB5);
            }
            numberOrder(round);
            // Recall fills only two slots in every round.
            recall(R.id.imgShapeA1, R.id.imgShapeB1, R.id.imgShapeA2, R.id.imgShapeB2);
        }
    }
}
