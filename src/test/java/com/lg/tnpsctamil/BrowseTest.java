/*
 * Walks from the landing screen into an exam and its first test pack. It checks what each test row
 * says and which screen a tap on that row opens: first logged out, then logged in, before and
 * after progress is written to the server through RestTools. The last test covers the exam
 * screen's empty message twice: once for an exam with no packs, and once with the REST URL
 * pointing at an unused port.
 */
package com.lg.tnpsctamil;

import static com.lg.tnpsctamil.SetupTest.rows;
import static com.lg.tnpsctamil.SetupTest.select;
import static com.lg.tnpsctamil.SetupTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lg.tnpsctamil.activity.ExamDetailsActivity_;
import com.lg.tnpsctamil.activity.LandingActivity_;
import com.lg.tnpsctamil.activity.LoginActivity_;
import com.lg.tnpsctamil.activity.NewTestAnalyticsActivity_;
import com.lg.tnpsctamil.activity.NewTestQuizActivity_;
import com.lg.tnpsctamil.activity.SubscriptionActivity_;
import com.lg.tnpsctamil.activity.TestActivity_;
import com.lg.tnpsctamil.activity.TestInstructionActivity_;
import com.lg.tnpsctamil.pojos.request.TestAnswerAdd;
import com.lg.tnpsctamil.pojos.request.TestEntroll;
import com.lg.tnpsctamil.pojos.request.TestSubmit;
import com.lg.tnpsctamil.pojos.response.ExamResponse.Exam;
import com.lg.tnpsctamil.pojos.response.TestResponse.UserTest;
import com.lg.tnpsctamil.pojos.response.UserResponse.User;
import com.lg.tnpsctamil.service.RestTools;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** An exam's test packs, a pack's tests with the label and the screen each state gives. */
public class BrowseTest extends AppTestBase {

    /** Home of Tamil / Group 4 & VAO, tap the exam VAO (101), then its first pack (1001: tests 5001, 5002, paid 5003). */
    private ActivityController<TestActivity_> openFirstPack() {
        select(1, 11);
        LandingActivity_ landing = start(LandingActivity_.class, null);
        // Taps do not start screens here. Each click only records an intent, and the next screen
        // is built from that intent with start or buildActivity.
        rows(landing, 2).getChildAt(0).findViewById(R.id.linearItemView).performClick();
        ExamDetailsActivity_ exam = start(ExamDetailsActivity_.class, nextStarted(landing));
        assertEquals("கிராம நிர்வாக அலுவலர் (VAO)", ((TextView) exam.findViewById(R.id.title)).getText().toString());
        RecyclerView packs = rows(exam, 2);
        assertEquals("VAO பாடவாரித் தேர்வுகள்", text(packs.getChildAt(1), R.id.examTitle));
        packs.getChildAt(0).findViewById(R.id.linearItemView).performClick();
        // The controller is returned instead of just the activity, so the logged-in test can later
        // cycle the list through pause, stop, restart and resume.
        ActivityController<TestActivity_> tests = Robolectric.buildActivity(TestActivity_.class, nextStarted(exam)).setup();
        assertEquals("VAO மாதிரித் தேர்வுகள்", ((TextView) tests.get().findViewById(R.id.title)).getText().toString());
        return tests;
    }

    /** Taps the row and gives the screen it opens and the test it hands on. */
    private static String tap(TestActivity_ activity, int row) {
        rows(activity, 3).getChildAt(row).findViewById(R.id.linearItemView).performClick();
        Intent next = nextStarted(activity);
        // For example, tapping the third row while logged out gives the login activity's class
        // name, a space, then 5003 from the UserTestItem extra.
        return next.getComponent().getClassName() + " " + ((UserTest) next.getSerializableExtra("UserTestItem")).getTest_id();
    }

    private static void waitForLabels(TestActivity_ activity, String... labels) {
        // Rows arrive from an asynchronous load, so the check repeats until the list has exactly
        // one child per label and the labels match in order.
        waitFor(() -> {
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            if (list.getChildCount() != labels.length) {
                return false;
            }
            for (int i = 0; i < labels.length; i++) {
                if (!labels[i].equals(text(list.getChildAt(i), R.id.displayText))) {
                    return false;
                }
            }
            return true;
        });
    }

    /** A request body for a test of pack 1001 as the app's classes carry it. */
    private static <T> T request(Class<T> type, int testId, User user, String more) {
        // Gson accepts the unquoted keys. The extra text is appended just before the closing
        // brace, so it must start with a comma, and an empty string adds nothing.
        return new Gson().fromJson("{server_id:1,grade_id:11,exam_id:101,test_pack_id:1001,test_id:" + testId + ",user_id:" + user.getId() + more + "}", type);
    }

    @Test
    public void loggedOutEveryTestIsAttendAndOpensLogin() {
        TestActivity_ tests = openFirstPack().get();
        waitForLabels(tests, "ATTEND", "ATTEND", "ATTEND");
        View first = rows(tests, 3).getChildAt(0);
        assertEquals("VAO மாதிரித் தேர்வு 1", text(first, R.id.testTitle));
        assertEquals("2 sections", text(first, R.id.sectionsCount));
        assertEquals("7 questions", text(first, R.id.questionsCount));
        // The expected date is computed from today at run time with English month abbreviations,
        // so the check holds on any day.
        String till = LocalDate.now().plusDays(90).format(DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH));
        assertEquals(" Available till " + till, text(first, R.id.availableDate));
        // Logged out, even the paid test leads to the login screen, not to the subscription
        // screen.
        assertEquals(LoginActivity_.class.getName() + " 5003", tap(tests, 2));
    }

    @Test
    public void loggedInEachStateGivesItsLabelAndScreen() {
        User user = newUser("g-100");

        ActivityController<TestActivity_> controller = openFirstPack();
        TestActivity_ tests = controller.get();
        waitForLabels(tests, "START", "START", "SUBSCRIBE");
        assertEquals(TestInstructionActivity_.class.getName() + " 5001", tap(tests, 0));
        assertEquals(SubscriptionActivity_.class.getName() + " 5003", tap(tests, 2));

        // through the server: 5001 enrolled and one answer saved, 5002 submitted
        assertTrue(RestTools.get().testEntroll(request(TestEntroll.class, 5001, user, "")).toBlocking().first().body().isSuccess());
        assertTrue(RestTools.get().addTestAnswer(request(TestAnswerAdd.class, 5001, user, ",question_id:3101,user_answer:Godavari,visited:1"))
                .toBlocking().first().body().isSuccess());
        assertTrue(RestTools.get().testSubmit(request(TestSubmit.class, 5002, user, ",progress_status:3")).toBlocking().first().body().isSuccess());

        // back on the list from another screen: it asks the server again
        controller.pause().stop().restart().start().resume();
        waitForLabels(tests, "RESUME", "ANALYTICS", "SUBSCRIBE");
        // The reload must not stack another divider: the list still has exactly one item
        // decoration.
        assertEquals(1, ((RecyclerView) tests.findViewById(R.id.recycler_view)).getItemDecorationCount());
        // An enrolled test with a saved answer opens the quiz directly and skips the instructions.
        // A submitted test, progress_status 3, opens its analytics.
        assertEquals(NewTestQuizActivity_.class.getName() + " 5001", tap(tests, 0));
        assertEquals(NewTestAnalyticsActivity_.class.getName() + " 5002", tap(tests, 1));
    }

    @Test
    public void examWithoutPacksOrServerSaysNoTestFound() {
        select(1, 11);
        start(LandingActivity_.class, null);
        // The exam is built by hand and passed as the ExamItem extra. Id 109 is one for which the
        // screen ends with No Test Found.
        Exam exam = new Gson().fromJson("{id:109,title:\"VAO\"}", Exam.class);
        ExamDetailsActivity_ details = start(ExamDetailsActivity_.class, new Intent(context(), ExamDetailsActivity_.class).putExtra("ExamItem", exam));
        TextView noContent = details.findViewById(R.id.noContent);
        waitFor(() -> "No Test Found".contentEquals(noContent.getText()));

        // With the REST URL on port 1, the pack request fails. The screen must still show the same
        // message and hide the list. The next test's setup calls setSystemProperties again, which
        // restores the URL.
        System.setProperty("lg.rest.url", "http://127.0.0.1:1/rest/");
        exam = new Gson().fromJson("{id:101,title:\"VAO\"}", Exam.class);
        details = start(ExamDetailsActivity_.class, new Intent(context(), ExamDetailsActivity_.class).putExtra("ExamItem", exam));
        TextView none = details.findViewById(R.id.noContent);
        waitFor(() -> "No Test Found".contentEquals(none.getText()));
        assertEquals(View.GONE, details.findViewById(R.id.recycler_view).getVisibility());
    }
}
