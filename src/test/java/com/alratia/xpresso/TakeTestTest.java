/*
 * Plays the memory test through TestSteps against the stub server, in landscape, and checks what
 * is saved and where the app ends up. The cases are a full three rounds, a test closed early, the
 * task timers, time spent in the background, tasks with missing audio addresses, a missing
 * question set, and the start date under an Arabic locale. question and memory read the server's
 * saved JSON. Each entry of try_data has test_try and memory, plus test_data, a string that holds
 * a further JSON array of questions. stored and database read and change the app's Room database
 * directly. Task timers are moved on with TestSteps.advance, but the background test sleeps for
 * real because that time is measured on the wall clock.
 */
package com.alratia.xpresso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.test.core.app.ApplicationProvider;
import app.common.AppUtils;
import com.alratia.xpresso.data.local.MocaDatabase;
import com.alratia.xpresso.global.R;
import com.alratia.xpresso.ui.instruction.InstructionFragment;
import com.alratia.xpresso.ui.landingscreen.LandingScreenFragment;
import com.alratia.xpresso.ui.numberorder.NumberOrderTwoFragment;
import com.alratia.xpresso.ui.shapeorder.ShapeOrderFragment;
import com.alratia.xpresso.ui.shapeorderrecall.ShapeOrderRecallFragment;
import com.alratia.xpresso.ui.testreport.TestReportFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.StubServer;

/** Issue 16: the test itself, three rounds of shape order, number order and shape recall, saved on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class TakeTestTest {

    /**
     * The IOException is wrapped as unchecked so that server() can be called inside the lambdas
     * passed to await.
     */
    private static StubServer server() {
        try {
            return AppHarness.server();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** The QuestionData of one try, by question id (1 shape order, 2 number order, 3 recall). */
    private static JsonObject question(JsonObject test, int testTry, int questionId) {
        // test_data is stored as a string, so it is parsed a second time. The first question
        // matching the try and id is returned, or null if either is absent.
        for (var t : test.getAsJsonArray("try_data")) {
            if (t.getAsJsonObject().get("test_try").getAsInt() != testTry) continue;
            JsonArray questions = JsonParser.parseString(t.getAsJsonObject().get("test_data").getAsString()).getAsJsonArray();
            for (var q : questions) if (q.getAsJsonObject().get("QuestionId").getAsInt() == questionId) return q.getAsJsonObject();
        }
        return null;
    }

    private static List<Integer> memory(JsonObject test) {
        List<Integer> scores = new ArrayList<>();
        // Scores come in try_data order, which is the round order in the first test.
        for (var t : test.getAsJsonArray("try_data")) scores.add(t.getAsJsonObject().get("memory").getAsInt());
        return scores;
    }

    /** The app's database. */
    private static SupportSQLiteDatabase database() {
        // Writable, because some tests change the stored question set with UPDATE and DELETE.
        return MocaDatabase.Companion.invoke(ApplicationProvider.getApplicationContext()).getOpenHelper().getWritableDatabase();
    }

    /** The stored rows' one text column. */
    private static List<String> stored(String query) {
        List<String> values = new ArrayList<>();
        try (Cursor rows = database().query(query)) {
            while (rows.moveToNext()) values.add(rows.getString(0));
        }
        return values;
    }

    @Test
    public void threeRoundsArePlayedAndSavedWithTheirPlacements() throws Exception {
        int user = server().addAccount("rounds@example.com", "Secret123", "Rita", "Roe", true);
        server().setDetails("rounds@example.com", "64", "14", "msg_female");
        TestSteps app = new TestSteps();
        app.logIn("rounds@example.com", "Secret123");
        app.startTest();

        // Round 0: the bird, pushed out of slot 2 by the horse, is back in the top row; four animals
        // in slots 2-5; recall two right, two swapped.
        app.drag(R.id.imgShapeA5, R.id.imgShapeB2);
        // Dropping A1 on the occupied B2 is what pushes A5 out, so the two drags must come in this
        // order.
        app.drag(R.id.imgShapeA1, R.id.imgShapeB2);
        assertTrue(app.view(R.id.imgShapeA5).isShown());
        // Arguments come in pairs of shape and target slot, here filling B3 to B5.
        app.shapeOrder(R.id.imgShapeA2, R.id.imgShapeB3, R.id.imgShapeA3, R.id.imgShapeB4, R.id.imgShapeA4, R.id.imgShapeB5);
        app.numberOrder(0);
        // Kept so that round 1 can check that this fragment no longer holds an observer.
        ShapeOrderRecallFragment recall0 = (ShapeOrderRecallFragment) app.screen();
        app.recall(R.id.imgShapeA1, R.id.imgShapeB2, R.id.imgShapeA9, R.id.imgShapeB3,
                R.id.imgShapeA14, R.id.imgShapeB4, R.id.imgShapeA6, R.id.imgShapeB5);
        // Round 1: five pictures, all recalled in place. Round 0's recall keeps no observer.
        app.roundStarts(1);
        assertFalse(recall0.getViewModel().getResponseLiveData().hasObservers());
        app.shapeOrder(R.id.imgShapeA1, R.id.imgShapeB1, R.id.imgShapeA2, R.id.imgShapeB2, R.id.imgShapeA3, R.id.imgShapeB3,
                R.id.imgShapeA4, R.id.imgShapeB4, R.id.imgShapeA5, R.id.imgShapeB5);
        app.numberOrder(1);
        app.recall(R.id.imgShapeA1, R.id.imgShapeB1, R.id.imgShapeA9, R.id.imgShapeB2, R.id.imgShapeA6, R.id.imgShapeB3,
                R.id.imgShapeA14, R.id.imgShapeB4, R.id.imgShapeA5, R.id.imgShapeB5);
        // Round 2: Next with an empty slot gets its message; recall only the first three.
        app.roundStarts(2);
        // Four drags leave B5 empty, so the Next tap that follows is refused.
        app.drag(R.id.imgShapeA1, R.id.imgShapeB1);
        app.drag(R.id.imgShapeA3, R.id.imgShapeB2);
        app.drag(R.id.imgShapeA2, R.id.imgShapeB3);
        app.drag(R.id.imgShapeA4, R.id.imgShapeB4);
        app.next();
        assertNotNull(app.dialogWith("Please fill all the boxes."));
        app.answer("OK");
        // Filling B5 completes the round, and shapeOrder then confirms it.
        app.shapeOrder(R.id.imgShapeA5, R.id.imgShapeB5);
        app.numberOrder(2);
        app.recall(R.id.imgShapeA1, R.id.imgShapeB1, R.id.imgShapeA2, R.id.imgShapeB2, R.id.imgShapeA11, R.id.imgShapeB3);

        app.await("the saved test", () -> !server().savedTests(user).isEmpty(), 20_000);
        app.await("the report", TestReportFragment.class, 20_000);
        JsonObject saved = server().savedTests(user).get(0);
        // One test is saved, and its aborted flag is false.
        assertEquals(List.of(false), server().abortedTests(user));
        // The memory scores expected below are 30, 50 and 30. Round 0 has two in place and two
        // swapped: 2×10 + 2×5 = 30. Round 1 has five in place: 50. Round 2 has three in place: 30.
        assertEquals(3, saved.getAsJsonArray("try_data").size());
        // The recall scores (10 in place, 5 elsewhere) of what was placed in each round.
        assertEquals(List.of(30, 50, 30), memory(saved));
        // Round 0 sends slots 2-5 only, each with the animal's code; the recall sends all five slots.
        assertEquals(JsonParser.parseString("{\"2\":1,\"3\":2,\"4\":3,\"5\":4}"), question(saved, 0, 1).get("ShapeData"));
        // Recall slot 1 is empty and sent as 0, and slots 4 and 5 hold the two swapped codes.
        assertEquals(JsonParser.parseString("{\"1\":0,\"2\":1,\"3\":2,\"4\":4,\"5\":3}"), question(saved, 0, 3).get("ShapeData"));
        // In round 2 all five slots are filled, so all five are sent.
        assertEquals(JsonParser.parseString("{\"1\":1,\"2\":2,\"3\":3,\"4\":4,\"5\":5}"), question(saved, 2, 1).get("ShapeData"));
        // Number-order ShapeData is keyed by slot number.
        assertEquals(16, question(saved, 0, 2).getAsJsonObject("ShapeData").get("16").getAsInt());
        // The bird's one drag of round 0 is saved under its code 5.
        JsonObject bird = null;
        // Each execution is scanned, and the last one with code 5 is the one kept.
        for (var e : question(saved, 0, 1).getAsJsonArray("ShapeExecution")) {
            if (e.getAsJsonObject().get("shapeId").getAsInt() == 5) bird = e.getAsJsonObject();
        }
        assertNotNull(bird);
        assertEquals(1, bird.get("shapeDragCount").getAsInt());
    }

    @Test
    public void closingAfterTheFirstTaskSavesTheTestAsAborted() throws Exception {
        int user = server().addAccount("leaver@example.com", "Secret123", "Leo", "Vance", true);
        TestSteps app = new TestSteps();
        app.logIn("leaver@example.com", "Secret123");
        app.startTest();
        // Two shapes are placed before closing, so the saved try has data.
        app.drag(R.id.imgShapeA1, R.id.imgShapeB2);
        app.drag(R.id.imgShapeA2, R.id.imgShapeB3);
        app.view(R.id.llHeader).findViewById(R.id.imgCloseHeader).performClick();
        // Answering No keeps the test on shape order.
        app.answer("No");
        assertTrue(app.screen() instanceof ShapeOrderFragment);
        TestSteps.advance(1_000);
        app.view(R.id.llHeader).findViewById(R.id.imgCloseHeader).performClick();
        // Answering Yes ends the test, which is then saved as aborted.
        app.answer("Yes");

        app.await("the saved test", () -> !server().savedTests(user).isEmpty(), 20_000);
        app.await("the landing screen", LandingScreenFragment.class, 10_000);
        assertEquals(List.of(true), server().abortedTests(user));
        // The two slots left empty are sent as 0.
        assertEquals(JsonParser.parseString("{\"2\":1,\"3\":2,\"4\":0,\"5\":0}"),
                question(server().savedTests(user).get(0), 0, 1).get("ShapeData"));
    }

    @Test
    public void timersMoveTheTestOnAndEndItWhenSlotsAreEmpty() throws Exception {
        int user = server().addAccount("timers@example.com", "Secret123", "Tim", "Sand", true);
        TestSteps app = new TestSteps();
        app.logIn("timers@example.com", "Secret123");
        app.startTest();
        // Confirmed shapes are shown for 15 s to memorise, then number order follows by itself.
        app.drag(R.id.imgShapeA1, R.id.imgShapeB2);
        app.drag(R.id.imgShapeA2, R.id.imgShapeB3);
        app.drag(R.id.imgShapeA3, R.id.imgShapeB4);
        app.drag(R.id.imgShapeA4, R.id.imgShapeB5);
        // Confirms the four placements, which starts the 15 s display.
        app.answer("Yes");
        // At 14 s the shapes are still on show; 1.5 s more passes 15 s.
        TestSteps.advance(14_000);
        assertTrue(app.screen() instanceof ShapeOrderFragment);
        TestSteps.advance(1_500);
        app.await("number order", NumberOrderTwoFragment.class, 5_000);
        // Number order runs for 3 minutes; then the time-up notice moves on to recall.
        TestSteps.advance(180_500);
        assertNotNull(app.dialogWith("Time is up. On to the next task."));
        // 5.5 s lets the time-up notice close and the app move on.
        TestSteps.advance(5_500);
        app.await("recall", ShapeOrderRecallFragment.class, 5_000);
        // Recall runs for 2 minutes, then the next round starts.
        TestSteps.advance(125_500);
        app.await("round 1", ShapeOrderFragment.class, 5_000);
        // Shape order with empty slots when its 2 minutes are up ends the test, with nothing sent.
        TestSteps.advance(120_500);
        assertNotNull(app.dialogWith("Time is up and some boxes are empty. The test will end."));
        TestSteps.advance(5_500);
        app.await("the landing screen", LandingScreenFragment.class, 5_000);
        // The test ended without sending anything to the server.
        assertTrue(server().savedTests(user).isEmpty());
    }

    @Test
    public void tenSecondsInTheBackgroundEndTheTest() throws Exception {
        server().addAccount("away@example.com", "Secret123", "Ada", "Way", true);
        TestSteps app = new TestSteps();
        app.logIn("away@example.com", "Secret123");
        app.startTest();
        // The time away is measured on the wall clock.
        app.controller.pause().stop();
        Thread.sleep(4_000);
        app.controller.restart().resume();
        TestSteps.advance(300);
        // 4 s away is under the 10 s limit, so no notice appears.
        assertTrue(app.dialogWith("The app was in the background too long. The test will end.") == null);
        app.controller.pause().stop();
        // 10.5 s away is past the 10 s limit.
        Thread.sleep(10_500);
        app.controller.restart().resume();
        TestSteps.advance(300);
        app.answer("OK");
        app.await("the landing screen", LandingScreenFragment.class, 5_000);
    }

    @Test
    public void withAudioOnTasksWhoseFirstAudioHasNoAddressStillRun() throws Exception {
        int user = server().addAccount("mute@example.com", "Secret123", "Mia", "Ute", true);
        server().setDetails("mute@example.com", "64", "14", "msg_female");
        TestSteps app = new TestSteps();
        // The query depends on the start sync having stored the English set, so the test waits for
        // that first.
        String query = "SELECT questionData FROM question_set_version_entity WHERE languageCode = 'en'";
        app.await("the stored question set", () -> !stored(query).isEmpty(), 10_000);
        // The shape order (1, 4, 7), number order (2, 5, 8) and recall (3, 6, 9) tasks' first audio entries come without an address.
        JsonObject set = JsonParser.parseString(stored(query).get(0)).getAsJsonObject();
        for (var q : set.getAsJsonArray("questions")) {
            int id = q.getAsJsonObject().get("questionId").getAsInt();
            // Question ids below 10 cover the nine tasks named above, and each loses audio_url
            // from its first audio entry.
            if (id < 10) {
                q.getAsJsonObject().getAsJsonObject("questionExecution").getAsJsonArray("listQuestionAudio")
                        .get(0).getAsJsonObject().remove("audio_url");
            }
        }
        // The changed set is written back in place of the stored one, before login.
        database().execSQL("UPDATE question_set_version_entity SET questionData = ? WHERE languageCode = 'en'", new Object[] {set.toString()});
        app.logIn("mute@example.com", "Secret123");
        // Precondition: audio is on, so the tasks do try to play their audio.
        assertTrue(AppUtils.playAudio);
        app.startTest();
        app.playWholeTest();
        app.await("the saved test", () -> !server().savedTests(user).isEmpty(), 20_000);
    }

    @Test
    public void withNoQuestionSetStoredTheFirstRoundRunsWithoutTaskTexts() throws Exception {
        server().addAccount("noset@example.com", "Secret123", "Nina", "Set", true);
        TestSteps app = new TestSteps();
        app.logIn("noset@example.com", "Secret123");
        // No question set is stored for the language (none came at start).
        database().execSQL("DELETE FROM question_set_version_entity");
        // What a coroutine leaves uncaught ends the app on a device; here the main thread only prints it.
        List<Throwable> crashes = new ArrayList<>();
        // Exceptions left uncaught on the main thread are collected here, and the earlier handler
        // is put back in finally.
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            app.next();
            app.await("the instructions", InstructionFragment.class, 10_000);
            app.next();
            app.roundStarts(0);
            app.shapeOrder(R.id.imgShapeA1, R.id.imgShapeB2, R.id.imgShapeA2, R.id.imgShapeB3,
                    R.id.imgShapeA3, R.id.imgShapeB4, R.id.imgShapeA4, R.id.imgShapeB5);
            app.await("number order", NumberOrderTwoFragment.class, 10_000);
            // The clock is moved on after each screen so that its delayed work runs while the
            // handler is in place.
            TestSteps.advance(1_000);
            app.drag(R.id.imgNumberA1, R.id.imgNumberB16);
            app.next();
            app.await("recall", ShapeOrderRecallFragment.class, 10_000);
            TestSteps.advance(1_000);
            TestSteps.catchUp(300);
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
        // Fails with the collected exceptions if any were thrown.
        assertEquals(List.of(), crashes);
    }

    @Test
    public void theTestsStartTimeIsStoredInPlainDigitsWhateverTheDeviceLocale() throws Exception {
        server().addAccount("arabic@example.com", "Secret123", "Amal", "Arab", true);
        TestSteps app = new TestSteps();
        app.logIn("arabic@example.com", "Secret123");
        // The locale is changed only around startTest and restored in finally, so other tests keep
        // the default.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.forLanguageTag("ar"));
        try {
            app.startTest();
        } finally {
            Locale.setDefault(before);
        }
        // startTest stores a single parent test row, whose testEntity is a JSON array.
        List<String> tests = stored("SELECT testEntity FROM parent_test_entity");
        assertEquals(1, tests.size());
        String date = JsonParser.parseString(tests.get(0)).getAsJsonArray().get(0).getAsJsonObject().get("testDate").getAsString();
        // In Java, \d matches only ASCII digits by default, so a date written in Arabic-Indic
        // digits fails this check.
        assertTrue(date, date.matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d"));
    }
}
