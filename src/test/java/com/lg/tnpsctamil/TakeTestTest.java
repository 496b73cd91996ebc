/*
 * Takes tests of pack 1001 through the real screens (list, instructions, quiz) and reads back what
 * the REST server stored after each step. The static helpers are shared with ResultsTest. user()
 * logs in and sets the selections, and list(), tapRow() and openTest() walk from the list to a
 * running quiz. row(), saved() and progress() query the server. Quizzes are kept as
 * ActivityControllers so a test can run pause, stop and destroy itself. The submit and the pause
 * save are sent from the quiz's lifecycle, so server checks come after those calls or inside a
 * wait.
 */
package com.lg.tnpsctamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lg.tnpsctamil.activity.NewTestAnalyticsActivity_;
import com.lg.tnpsctamil.activity.NewTestQuizActivity_;
import com.lg.tnpsctamil.activity.TestActivity_;
import com.lg.tnpsctamil.activity.TestInstructionActivity_;
import com.lg.tnpsctamil.constant.LGConstant;
import com.lg.tnpsctamil.pojos.response.GradeResponse.Grade;
import com.lg.tnpsctamil.pojos.response.LanguageResponse.Language;
import com.lg.tnpsctamil.pojos.response.TestPacksResponse.TestPack;
import com.lg.tnpsctamil.pojos.response.TestResponse.UserTest;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The instructions, then taking a test of pack 1001 (5001: sections 301, 303; 5002: section 302). */
public class TakeTestTest extends AppTestBase {

    // ---- helpers (ResultsTest uses them too) ----

    /** Logs a new user in and picks language 1, category 11; gives the user's id. */
    static int user(AppTestBase t, String socialId) {
        int id = t.newUser(socialId).getId();
        // The choices go into the LGConstant static fields, not into preferences as
        // SetupTest.select() stores them.
        LGConstant.selectedLanguage = SetupTest.fromJson(Language.class, 1, null);
        LGConstant.selectedGrade = SetupTest.fromJson(Grade.class, 11, null);
        return id;
    }

    /** The server's row of a test of pack 1001 for the user. */
    static JsonObject row(AppTestBase t, int userId, int testId) {
        // The path carries the same ids that took() in ResultsTest sends (1, 11, 101, 1001), then
        // the user. Each element of data is one test's row for that user.
        for (JsonElement e : JsonParser.parseString(call("GET", t.server.getRestUrl() + "testpack/get/ofpack/1/11/101/1001/" + userId, null))
                .getAsJsonObject().getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("test_id").getAsInt() == testId) return e.getAsJsonObject();
        }
        // A missing test id fails the test instead of returning null.
        throw new AssertionError("no test " + testId);
    }

    static UserTest userTest(AppTestBase t, int userId, int testId) {
        // Gson maps the row onto UserTest, the type the quiz and solution screens take as their
        // "UserTestItem" extra.
        return new Gson().fromJson(row(t, userId, testId), UserTest.class);
    }

    /** The saved question as the server gives it to the quiz. */
    static JsonObject saved(AppTestBase t, int userId, int testId, int questionId) {
        // data holds one entry per section, each with its questions, so every section is searched
        // for the id.
        for (JsonElement s : JsonParser.parseString(call("GET", t.server.getRestUrl() + "testquestions/get/fortest/1/11/101/1001/" + testId + "/" + userId, null))
                .getAsJsonObject().getAsJsonArray("data")) {
            for (JsonElement q : s.getAsJsonObject().getAsJsonArray("questions")) {
                if (q.getAsJsonObject().get("id").getAsInt() == questionId) return q.getAsJsonObject();
            }
        }
        throw new AssertionError("no question " + questionId);
    }

    static int progress(AppTestBase t, int userId, int testId) {
        // In these tests the status reads 1 once the instructions open, 2 after a pause save, and
        // 3 after the submit.
        return row(t, userId, testId).get("progress_status").getAsInt();
    }

    static void layout(Activity a) {
        View decor = a.getWindow().getDecorView();
        // RecyclerView and GridView make children only when laid out. This forces a 1080×1920 pass
        // on the whole window, and waits repeat it because data may arrive between polls.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /** Pack 1001 of exam 101 built from the server's JSON for it. */
    static TestPack pack() {
        // Gson reads the unquoted names; only id, exam_id and title are set.
        return new Gson().fromJson("{id:1001,exam_id:101,title:\"VAO\"}", TestPack.class);
    }

    /** The pack 1001's test list, once its rows are shown. */
    static TestActivity_ list() {
        TestPack pack = pack();
        TestActivity_ a = start(TestActivity_.class, new Intent(context(), TestActivity_.class).putExtra("TestPackItem", pack));
        waitFor(() -> {
            layout(a);
            // The wait accepts three or more rows, not an exact count, and relayouts on every
            // poll.
            return ((RecyclerView) a.findViewById(R.id.recycler_view)).getChildCount() >= 3;
        });
        return a;
    }

    static View listRow(TestActivity_ a, int position) {
        // getChildAt counts laid-out children, which match adapter positions only while the list
        // is scrolled to its top.
        return ((RecyclerView) a.findViewById(R.id.recycler_view)).getChildAt(position);
    }

    static String label(int position) {
        // Each call opens a new list, so the label reflects the server's current progress for that
        // test.
        return ((TextView) listRow(list(), position).findViewById(R.id.displayText)).getText().toString();
    }

    /** Taps the row and gives the screen it opens. */
    static Intent tapRow(int position) {
        TestActivity_ a = list();
        listRow(a, position).performClick();
        // The tap's intent is returned but not started; callers start the screen themselves.
        return nextStarted(a);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static ActivityController<NewTestQuizActivity_> quiz(Intent intent) {
        // buildActivity with setup() keeps the controller, which tests need in order to drive
        // pause, stop and destroy.
        ActivityController<NewTestQuizActivity_> c = Robolectric.buildActivity(NewTestQuizActivity_.class, intent).setup();
        waitFor(() -> text(c.get(), R.id.questionNumber).startsWith("Q : "));
        return c;
    }

    /** Opens the test at the list's row: START, instructions, Ready. */
    static ActivityController<NewTestQuizActivity_> openTest(int position) {
        // The instruction screen runs with the row's intent. Ready then produces the intent the
        // quiz is built from.
        TestInstructionActivity_ instructions = start(TestInstructionActivity_.class, tapRow(position));
        instructions.findViewById(R.id.readyBtn).performClick();
        return quiz(nextStarted(instructions));
    }

    static void idle(long millis) {
        // Advances the main looper's clock, running timers and countdown ticks that fall due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A tap on a choice (its touch listener takes taps). */
    static void tap(View v) {
        // A down event and an up event 50 ms later, both at (10, 10) inside the view, make a tap
        // the touch listener sees. performClick never calls onTouch. The 10 ms idle runs whatever
        // the listener posts.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        idle(10);
    }

    /** Runs the action and waits for the server to answer the save it sends: the question clock restarts then. */
    static void andSave(Activity a, Runnable action) {
        // A restarted clock's base can't be below the time read before the action, so base >=
        // before shows that the save was answered.
        long before = SystemClock.elapsedRealtime();
        action.run();
        waitFor(() -> ((Chronometer) a.findViewById(R.id.simpleChronometer)).getBase() >= before);
    }

    static int drawable(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /** The question-number cell of the drawer's section (built by the list's own adapter). */
    static View cell(Activity a, int section, int question) {
        ExpandableListView list = a.findViewById(R.id.questionNumberList);
        // The group's child view is built straight from the adapter with no recycled view, so
        // cells exist whether or not the drawer is open. The tests rely on a click on a returned
        // cell moving the screen to that question.
        GridView grid = list.getExpandableListAdapter().getChildView(section, 0, true, null, list).findViewById(R.id.gridView);
        return grid.getAdapter().getView(question, null, grid);
    }

    /** The drawer's grid is sized for 30dp rows: a question-number cell's background must fit one. */
    static void assertFitsRow(View cell) {
        int height = cell.getBackground().getIntrinsicHeight();
        // The limit is 30 dp in pixels, rounded: 30 px at density 1.0 and 60 px at 2.0. The
        // failure message gives the actual height.
        assertTrue(height + " px", height <= Math.round(30 * cell.getResources().getDisplayMetrics().density));
    }

    /** The bottom sheet that asks (pause or submit). */
    static Dialog asked(String message) {
        // This reads the most recent dialog, so the action that shows the sheet must come just
        // before.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) sheet.findViewById(R.id.title)).getText().toString());
        return sheet;
    }

    /** The countdown shows the seconds (a tick may have just taken one off). */
    static void assertCountdown(int seconds, Activity a) {
        String[] hms = text(a, R.id.sectionTimer).split(":");
        // "00:20:00" gives 0*3600 + 20*60 + 0 = 1200 and is accepted for an expected 1200, as is
        // anything down to 1198.
        int shown = Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]);
        assertTrue(text(a, R.id.sectionTimer), shown <= seconds && shown >= seconds - 2);
    }

    static int analyticsOpened() {
        int n = 0;
        // Each getNextStartedActivity call removes the intent it returns. This loop drains the
        // queue, so a later call counts only screens started since.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (NewTestAnalyticsActivity_.class.getName().equals(i.getComponent().getClassName())) n++;
        }
        return n;
    }

    // ---- the instructions ----

    @Test
    public void instructionsEnrolOnOpenReadyOpensQuizDontAgreeCloses() {
        int uid = user(this, "g-7");
        Intent open = tapRow(0);
        assertEquals(TestInstructionActivity_.class.getName(), open.getComponent().getClassName());
        TestInstructionActivity_ instructions = start(TestInstructionActivity_.class, open);
        // Opening the instructions enrols the user in 5001 on the server (status 1) before Ready
        // is pressed.
        waitFor(() -> progress(this, uid, 5001) == 1);
        instructions.findViewById(R.id.readyBtn).performClick();
        Intent next = nextStarted(instructions);
        assertEquals(NewTestQuizActivity_.class.getName(), next.getComponent().getClassName());
        // The quiz gets 5001 as a UserTest, and the instructions finish so back skips them.
        assertEquals(5001, ((UserTest) next.getSerializableExtra("UserTestItem")).getTest_id());
        assertTrue(instructions.isFinishing());

        // The same intent reopens the instructions. Don't agree closes them and starts nothing.
        TestInstructionActivity_ again = start(TestInstructionActivity_.class, open);
        again.findViewById(R.id.dontAgreeBtn).performClick();
        assertTrue(again.isFinishing());
        assertNull(nextStarted(again));
    }

    // ---- taking the test ----

    @Test
    public void quizAnswersMovesJumpsPausesAndResumes() {
        int uid = user(this, "g-8");
        ActivityController<NewTestQuizActivity_> c = openTest(0);
        NewTestQuizActivity_ q = c.get();
        assertEquals("Sec : 1/2", text(q, R.id.sectionNumber));
        assertEquals("Q : 1/4", text(q, R.id.questionNumber));
        assertEquals("General Studies", text(q, R.id.sectionName));
        // Test 5001 starts with 20 minutes, and its four-choice first question hides E.
        assertCountdown(20 * 60, q);
        assertEquals(View.GONE, q.findViewById(R.id.txtChoiceE).getVisibility());

        // Ninety seconds pass before answering, and the resumed countdown later shows them spent.
        // Godavari is choice B of 3101.
        idle(90000);
        andSave(q, () -> tap(q.findViewById(R.id.txtChoiceB)));
        assertEquals(R.drawable.blue_square, drawable(q.findViewById(R.id.txtChoiceB)));
        assertEquals(R.drawable.button_border, drawable(q.findViewById(R.id.txtChoiceA)));
        assertEquals("Godavari", saved(this, uid, 5001, 3101).get("user_answer").getAsString());

        // drawer: answered Q1, jump to Q4, then to Q2; each save belongs to the question left
        cell(q, 0, 3).performClick();
        assertEquals("Q : 4/4", text(q, R.id.questionNumber));
        cell(q, 0, 1).performClick();
        assertEquals("Q : 2/4", text(q, R.id.questionNumber));
        waitFor(() -> saved(this, uid, 5001, 3104).get("visited").getAsInt() == 1);
        assertEquals("", saved(this, uid, 5001, 3104).get("user_answer").getAsString());
        // The answered Q1 is blue, the current Q2 a grey square, and the unvisited Q3 and section
        // two's Q2 are white.
        assertEquals(R.drawable.blue_rounded_corner, drawable(cell(q, 0, 0).findViewById(R.id.questionNumberLayout)));
        assertEquals(R.drawable.grey_square, drawable(cell(q, 0, 1).findViewById(R.id.questionNumberLayout)));
        assertEquals(R.drawable.white_rounded_corner, drawable(cell(q, 0, 2).findViewById(R.id.questionNumberLayout)));
        assertEquals(R.drawable.white_rounded_corner, drawable(cell(q, 1, 1).findViewById(R.id.questionNumberLayout)));
        assertFitsRow(cell(q, 0, 1));

        // next and previous across the sections
        q.findViewById(R.id.nextQnButton).performClick();
        q.findViewById(R.id.nextQnButton).performClick();
        q.findViewById(R.id.nextQnButton).performClick();
        assertEquals("Sec : 2/2", text(q, R.id.sectionNumber));
        assertEquals("Q : 1/3", text(q, R.id.questionNumber));
        q.findViewById(R.id.previousQnButton).performClick();
        assertEquals("Sec : 1/2", text(q, R.id.sectionNumber));
        assertEquals("Q : 4/4", text(q, R.id.questionNumber));

        // the drawer's pause: asks, saves, closes; the list shows RESUME, reopening shows the answer
        q.findViewById(R.id.pauseTest).performClick();
        // Yes finishes the quiz. Running the controller through pause, stop and destroy lets its
        // lifecycle save before the list is read again.
        asked(q.getString(R.string.pause_confirmation_msg)).findViewById(R.id.yesButton).performClick();
        assertTrue(q.isFinishing());
        c.pause().stop().destroy();
        assertEquals("RESUME", label(0));
        // The resumed quiz opens at Q1, not where it was paused. B is still marked, and 1200 − 90
        // = 1110 s remain.
        NewTestQuizActivity_ resumed = quiz(tapRow(0)).get();
        assertEquals("Q : 1/4", text(resumed, R.id.questionNumber));
        assertEquals(R.drawable.blue_square, drawable(resumed.findViewById(R.id.txtChoiceB)));
        assertCountdown(20 * 60 - 90, resumed);
    }

    /** Submit, asked and answered yes: the screen closes (its onPause sends the submit). */
    static void submit(NewTestQuizActivity_ q) {
        // toolbarButton is the button that asks to submit.
        q.findViewById(R.id.toolbarButton).performClick();
        asked(q.getString(R.string.submit_confirmation_msg)).findViewById(R.id.yesButton).performClick();
        assertTrue(q.isFinishing());
    }

    @Test
    public void submitAsksAndOpensAnalyticsOnceTheServerAccepted() {
        int uid = user(this, "g-9");
        ActivityController<NewTestQuizActivity_> c = openTest(1);
        submit(c.get());
        // Nothing is sent until onPause, so no analytics has opened yet. Once the lifecycle runs,
        // the server's accept brings the toast, status 3 and exactly one analytics screen.
        assertEquals(0, analyticsOpened());
        c.pause().stop().destroy();
        waitFor(() -> c.get().getString(R.string.submitted_test).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, progress(this, uid, 5002));
        assertEquals(1, analyticsOpened());
    }

    @Test
    public void aSubmitTheServerNeverGotIsToldAndOpensNoAnalytics() {
        user(this, "g-13");
        ActivityController<NewTestQuizActivity_> c = openTest(1);
        // With the server stopped, the submit can't arrive. The not-submitted toast appears and no
        // analytics screen opens.
        server.stop();
        submit(c.get());
        c.pause().stop().destroy();
        waitFor(() -> c.get().getString(R.string.not_submitted_test).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, analyticsOpened());
    }

    @Test
    public void backAsksToPauseAndTimeOutSavesAndSubmits() {
        int uid = user(this, "g-10");
        ActivityController<NewTestQuizActivity_> c = openTest(1);
        // Test 5002 allows 15 minutes.
        assertCountdown(15 * 60, c.get());
        c.get().onBackPressed();
        // No on the pause sheet keeps the quiz open with its countdown running.
        asked(c.get().getString(R.string.pause_confirmation_msg)).findViewById(R.id.noButton).performClick();
        // One second past the 15 minutes, the timeout saves the shown question (3201 becomes
        // visited) and submits on its own, opening analytics once.
        idle(15 * 60 * 1000 + 1000);
        waitFor(() -> c.get().getString(R.string.submitted_test).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, progress(this, uid, 5002));
        assertEquals(1, saved(this, uid, 5002, 3201).get("visited").getAsInt());
        assertEquals(1, analyticsOpened());
    }

    @Test
    public void secondTestStartsAtItsOwnFirstQuestionAndItsPauseDoesNotSubmit() {
        int uid = user(this, "g-11");
        ActivityController<NewTestQuizActivity_> first = openTest(0);
        // Five clicks from Q 1/4 go Q2, Q3, Q4, then Q1 and Q2 of section two.
        for (int i = 0; i < 5; i++) first.get().findViewById(R.id.nextQnButton).performClick();
        assertEquals("Q : 2/3", text(first.get(), R.id.questionNumber));
        submit(first.get());
        first.pause().stop().destroy();
        // The first test's submit must reach the server before the next test is opened.
        waitFor(() -> progress(this, uid, 5001) == 3);

        ActivityController<NewTestQuizActivity_> second = openTest(1);
        assertEquals("Sec : 1/1", text(second.get(), R.id.sectionNumber));
        assertEquals("Q : 1/4", text(second.get(), R.id.questionNumber));
        // A pause alone saves but leaves 5002 at status 2, and the screen does not finish.
        andSave(second.get(), second::pause);
        assertEquals(2, progress(this, uid, 5002));
        assertFalse(second.get().isFinishing());
    }

    @Test
    public void hiddenFifthChoiceShowsAgainForTheNextQuestion() {
        user(this, "g-12");
        NewTestQuizActivity_ q = openTest(0).get();
        assertEquals(View.GONE, q.findViewById(R.id.txtChoiceE).getVisibility());
        // Six clicks from Q 1/4 reach Q 3/3 of section two. Its fifth choice must show again even
        // though the first question hid it.
        for (int i = 0; i < 6; i++) q.findViewById(R.id.nextQnButton).performClick();
        assertEquals("Q : 3/3", text(q, R.id.questionNumber));
        assertEquals(View.VISIBLE, q.findViewById(R.id.txtChoiceE).getVisibility());
    }
}
