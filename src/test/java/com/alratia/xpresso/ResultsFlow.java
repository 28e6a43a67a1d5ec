package com.alratia.xpresso;

import static com.alratia.xpresso.AppHarness.settle;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.alratia.xpresso.global.R;
import com.alratia.xpresso.ui.activity.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The user's way to the result and history screens, for the results tests. */
final class ResultsFlow {
    /**
     * logIn always types this password, so every account in the results tests must be added with
     * it.
     */
    static final String PASSWORD = "Secret#123";

    private ResultsFlow() {
    }

    /** The top screen of the navigation host: the last fragment added, dialogs included. */
    static Fragment top(FragmentActivity activity) {
        // The screens live in the navigation host's child fragment manager, not the activity's.
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        List<Fragment> shown = host.getChildFragmentManager().getFragments();
        // null when the host holds no fragment yet.
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    static boolean on(FragmentActivity activity, Class<?> screen) {
        // isInstance(null) is false, so an empty host counts as not being on the screen.
        return screen.isInstance(top(activity));
    }

    static View view(FragmentActivity activity) {
        return top(activity).requireView();
    }

    /** Waits for the screen, then for its calls to settle. */
    static void await(FragmentActivity activity, Class<?> screen) throws InterruptedException {
        // Up to 20 s for the screen, then a fixed 1.5 s for its requests to finish.
        if (!settle(() -> on(activity, screen), 20000)) {
            throw new AssertionError("expected " + screen.getSimpleName() + " but on " + top(activity));
        }
        settle(() -> false, 1500);
    }

    static void click(FragmentActivity activity, int id) {
        view(activity).findViewById(id).performClick();
    }

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed latest dialog counts as no dialog.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    static List<String> dialogTexts() {
        Dialog dialog = dialog();
        return dialog == null ? List.of() : AppHarness.texts(dialog.getWindow().getDecorView());
    }

    static boolean clickText(View view, String text) {
        // contentEquals compares with any CharSequence, including styled text. Hidden views are
        // skipped; the first match, depth-first, is clicked and the search stops there.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (clickText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Starts the app and logs the user in from the landing screen; it stops on the instruction screen. */
    static FragmentActivity logIn(String email) throws InterruptedException {
        // setup() takes the activity through create, start and resume.
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(activity, com.alratia.xpresso.ui.landingscreen.LandingScreenFragment.class);
        click(activity, R.id.btnLogin);
        await(activity, com.alratia.xpresso.ui.login.LoginFragment.class);
        // The log-in screen is a DialogFragment; its fields are in the dialog's window.
        View form = ((DialogFragment) top(activity)).getDialog().getWindow().getDecorView();
        ((EditText) form.findViewById(R.id.edtLoginEmail)).setText(email);
        ((EditText) form.findViewById(R.id.edtLoginPassword)).setText(PASSWORD);
        form.findViewById(R.id.btnLogin).performClick();
        // Up to 15 s for the fingerprint offer; "Maybe later" declines it, so the flow goes on to
        // the language screen.
        settle(() -> dialogTexts().contains("Maybe later"), 15000);
        clickText(dialog().getWindow().getDecorView(), "Maybe later");
        await(activity, com.alratia.xpresso.ui.languageselectscreen.LanguageSelectFragment.class);
        // Next on the language screen leads to the instructions.
        click(activity, R.id.btnNext);
        await(activity, com.alratia.xpresso.ui.instruction.InstructionFragment.class);
        return activity;
    }

    /** Logs in and opens the test history from the instruction screen. */
    static FragmentActivity openHistory(String email) throws InterruptedException {
        FragmentActivity activity = logIn(email);
        if (!clickText(view(activity), "Test history")) {
            throw new AssertionError("no Test history button shown on the instructions");
        }
        await(activity, com.alratia.xpresso.ui.testhistory.TestHistoryFragment.class);
        return activity;
    }

    static RecyclerView list(FragmentActivity activity) {
        return view(activity).findViewById(R.id.rvTestHistory);
    }

    /** The texts of the list's row at position, scrolled into view. */
    static List<String> row(FragmentActivity activity, int position) throws InterruptedException {
        RecyclerView list = list(activity);
        // RecyclerView creates holders only for rows in view. The test scrolls first, then waits
        // for the holder.
        list.scrollToPosition(position);
        settle(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
        return AppHarness.texts(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The texts of every row of the screen's list. */
    static List<List<String>> rows(FragmentActivity activity) throws InterruptedException {
        List<List<String>> rows = new java.util.ArrayList<>();
        // The item count is read again on each pass.
        for (int i = 0; i < list(activity).getAdapter().getItemCount(); i++) {
            rows.add(row(activity, i));
        }
        return rows;
    }

    /**
     * The "TestData" of a finished self-test as the app saves it: one try of shape order (4
     * shapes), number order (slots 1-4 right) and recall with `recalled` shapes in their slots;
     * each question took `seconds`, with `outside` clicks outside the shapes (400 ms each) and one
     * shape clicked twice and dragged once.
     */
    static JsonArray tries(int recalled, int seconds, int outside) {
        JsonArray questions = new JsonArray();
        // Question 1 is shape order, 2 number order and 3 recall.
        for (int q = 1; q <= 3; q++) {
            JsonObject question = new JsonObject();
            question.addProperty("QuestionId", q);
            question.addProperty("QuestionTime", seconds);
            question.addProperty("OutSideTotalClick", outside);
            // 400 ms per outside click: with outside = 1 this is 400.
            question.addProperty("OutSideClickTime", 400 * outside);
            JsonObject shape = new JsonObject();
            shape.addProperty("shapeId", 1);
            shape.addProperty("shapeClickCount", 2);
            shape.addProperty("shapeClickTime", 1500);
            shape.addProperty("shapeDragCount", 1);
            shape.addProperty("shapeDragTime", 900);
            JsonArray executions = new JsonArray();
            executions.add(shape);
            question.add("ShapeExecution", executions);
            JsonObject slots = new JsonObject();
            for (int k = 1; k <= 4; k++) {
                // Question 2 uses keys "1" to "4", the others "s1" to "s4". In question 3 the
                // slots past recalled hold 0: with recalled = 3, s1 to s3 are 1 to 3 and s4 is 0.
                slots.addProperty(q == 2 ? String.valueOf(k) : "s" + k, q == 3 && k > recalled ? 0 : k);
            }
            question.add("ShapeData", slots);
            questions.add(question);
        }
        JsonObject attempt = new JsonObject();
        // TestTry 0 is the single try.
        attempt.addProperty("TestTry", 0);
        attempt.add("QuestionData", questions);
        JsonArray tries = new JsonArray();
        tries.add(attempt);
        return tries;
    }

    static Instant daysAgo(int days) {
        // 86400 s per day. The long keeps the product from overflowing int, which would happen
        // past 24855 days.
        return Instant.now().minusSeconds(86400L * days);
    }
}
