/*
 * Checks the results screens after a test has been submitted. took() posts answers and a submit
 * straight to the REST server, and submitted() builds a two-user result on top of it. The tests
 * then open the first list row, the analytics activity and the solution activity, using helpers
 * from TakeTestTest. Every expected number is worked out by the server from the answers in
 * submitted(), so those answers and the asserted texts must change together. Each wait polls until
 * the server's reply has been bound to the views before anything is read.
 */
package com.lg.tnpsctamil;

import static com.lg.tnpsctamil.TakeTestTest.assertFitsRow;
import static com.lg.tnpsctamil.TakeTestTest.cell;
import static com.lg.tnpsctamil.TakeTestTest.drawable;
import static com.lg.tnpsctamil.TakeTestTest.label;
import static com.lg.tnpsctamil.TakeTestTest.layout;
import static com.lg.tnpsctamil.TakeTestTest.tapRow;
import static com.lg.tnpsctamil.TakeTestTest.text;
import static com.lg.tnpsctamil.TakeTestTest.user;
import static com.lg.tnpsctamil.TakeTestTest.userTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lg.tnpsctamil.activity.NewTestAnalyticsActivity_;
import com.lg.tnpsctamil.activity.NewTestSolutionActivity_;

import org.junit.Test;

/** Analytics and solutions of test 5001 (sections 301 and 303) of pack 1001. */
public class ResultsTest extends AppTestBase {

    /** Saves answers ("questionId=answer=seconds") for the user and submits the test, as the quiz would. */
    private void took(int userId, int testId, String... answers) {
        // These are the fields shared by every answer and by the submit; only the test and user
        // ids vary. For example, test 5001 and user 7 end the fragment with
        // "test_id":5001,"user_id":7.
        String ids = "\"server_id\":1,\"grade_id\":11,\"exam_id\":101,\"test_pack_id\":1001,\"test_id\":" + testId + ",\"user_id\":" + userId;
        for (String a : answers) {
            // split keeps inner empty fields, so "3302==0" gives ["3302", "", "0"]: an empty
            // answer, still sent as visited, with 0 seconds.
            String[] p = a.split("=");
            call("POST", server.getRestUrl() + "answer/add", "{" + ids + ",\"question_id\":" + p[0] + ",\"user_answer\":\"" + p[1]
                    + "\",\"visited\":1,\"time_taken\":" + p[2] + "}");
        }
        // With no answers, as in took(uid, 5002), only this submit is sent, which closes the test
        // (status 3) with nothing answered.
        call("PUT", server.getRestUrl() + "test/submit", "{" + ids + ",\"progress_status\":3}");
    }

    /** Another user did better (4 right); this one has 3 right, 1 wrong, 3 skipped, 100 s. */
    private int submitted() {
        // This second user's four right answers are what put g-me behind, so the overall rank
        // reads "2 / 2".
        took(newUser("g-other").getId(), 5001, "3101=Godavari=5", "3102=1969=5", "3104=Article 17=5", "3301=133=5");
        int uid = user(this, "g-me");
        // The times 30+40+20+10+0 give the 100 s total, and the first three give the 90 s of
        // section one. Kaveri is the one wrong answer. 3103 is never sent, 3302 is empty and one
        // second-section question is never sent, which makes the 3 skips.
        took(uid, 5001, "3101=Kaveri=30", "3102=1969=40", "3104=Article 17=20", "3301=133=10", "3302==0");
        return uid;
    }

    /**
     * This overload reads a view inside a fragment or row; TakeTestTest.text reads from an
     * Activity.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Row 0 opens analytics once the test is submitted. The wait needs the "Test" fragment and a
     * score containing "/", which appears only after the server's summary is bound.
     */
    private static NewTestAnalyticsActivity_ analytics() {
        Intent open = tapRow(0);
        assertEquals(NewTestAnalyticsActivity_.class.getName(), open.getComponent().getClassName());
        NewTestAnalyticsActivity_ a = start(NewTestAnalyticsActivity_.class, open);
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("Test") != null
                && text(a.getSupportFragmentManager().findFragmentByTag("Test").getView(), R.id.score).contains("/"));
        return a;
    }

    private static NewTestSolutionActivity_ solution(Intent open) {
        NewTestSolutionActivity_ s = start(NewTestSolutionActivity_.class, open);
        // The "Q : " prefix shows that the first question has been loaded and displayed.
        waitFor(() -> TakeTestTest.text(s, R.id.questionNumber).startsWith("Q : "));
        return s;
    }

    @Test
    public void analyticsShowsTheServersSummaryAndSectionsFromTheListsAnalyticsRow() {
        submitted();
        // After the submit, the first row's label reads ANALYTICS instead of START or RESUME.
        assertEquals("ANALYTICS", label(0));
        NewTestAnalyticsActivity_ a = analytics();
        View summary = a.getSupportFragmentManager().findFragmentByTag("Test").getView();
        assertEquals("VAO மாதிரித் தேர்வு 1", text(summary, R.id.title));
        assertEquals("Ravi Kumar", text(summary, R.id.name));
        // The score is 3 of 7 (3102, 3104 and 3301 right). The rank is 2 of 2 behind the other
        // user's 4. The time is the sum of the seconds sent, 100, out of 1200.
        assertEquals("3.0 / 7", text(summary, R.id.score));
        assertEquals("2 / 2", text(summary, R.id.rank));
        assertEquals("100.0 / 1200", text(summary, R.id.time));
        assertEquals("3 / 7", text(summary, R.id.correct));
        assertEquals("1 / 7", text(summary, R.id.wrong));
        assertEquals("3 / 7", text(summary, R.id.skip));

        ((BottomNavigationView) a.findViewById(R.id.navigation)).setSelectedItemId(R.id.action_item2);
        waitFor(() -> {
            layout(a);
            return a.findViewById(R.id.sectionList) != null && ((RecyclerView) a.findViewById(R.id.sectionList)).getChildCount() == 2;
        });
        View first = ((RecyclerView) a.findViewById(R.id.sectionList)).getChildAt(0);
        View second = ((RecyclerView) a.findViewById(R.id.sectionList)).getChildAt(1);
        assertEquals("General Studies", text(first, R.id.sectionTitle));
        // In section one, 3102 and 3104 are right out of 4. The other user's 3 right there rank
        // this one second, and 30+40+20 makes the 90 s.
        assertEquals("2.0 / 4", text(first, R.id.sectionScore));
        assertEquals("2 / 2", text(first, R.id.sectionRank));
        assertEquals("90.0 / 600", text(first, R.id.sectionTime));
        assertEquals("1 / 4", text(first, R.id.sectionWrong));
        assertEquals("1 / 4", text(first, R.id.sectionSkip));
        assertEquals("பொதுத் தமிழ்", text(second, R.id.sectionTitle));
        // In the second section both users got only 3301 right, and the equal score ranks this
        // user first of 2.
        assertEquals("1 / 2", text(second, R.id.sectionRank));
        assertEquals("1 / 3", text(second, R.id.sectionCorrect));
        assertEquals("2 / 3", text(second, R.id.sectionSkip));
    }

    @Test
    public void solutionsMarkTheRightAndChosenAnswersWithExplanations() {
        submitted();
        NewTestAnalyticsActivity_ a = analytics();
        a.findViewById(R.id.viewSolution).performClick();
        NewTestSolutionActivity_ s = solution(nextStarted(a));
        assertEquals("Q : 1/4", TakeTestTest.text(s, R.id.questionNumber));
        // On 3101 the chosen Kaveri (A) is red and the right answer (B) is green. An unchosen
        // wrong choice keeps the plain border, and a four-choice question hides E.
        assertEquals(R.drawable.red_square, drawable(s.findViewById(R.id.txtChoiceA)));
        assertEquals(R.drawable.green_square, drawable(s.findViewById(R.id.txtChoiceB)));
        assertEquals(R.drawable.button_border, drawable(s.findViewById(R.id.txtChoiceC)));
        assertEquals(View.GONE, s.findViewById(R.id.txtChoiceE).getVisibility());
        assertEquals(View.VISIBLE, s.findViewById(R.id.answerExplanationMCQ).getVisibility());
        assertTrue(shadowOf((WebView) s.findViewById(R.id.answerExplanationMCQ)).getLastLoadDataWithBaseURL().data.contains("Dakshin Ganga"));

        // the drawer lists the questions: chosen wrong, right, never seen; a number opens its question
        assertEquals(R.drawable.red_square, drawable(cell(s, 0, 0).findViewById(R.id.questionNumberLayout)));
        assertEquals(R.drawable.green_rounded_corner, drawable(cell(s, 0, 1).findViewById(R.id.questionNumberLayout)));
        assertEquals(R.drawable.white_rounded_corner, drawable(cell(s, 0, 2).findViewById(R.id.questionNumberLayout)));
        assertFitsRow(cell(s, 0, 0));
        // Clicking a cell built by cell() jumps straight to that question.
        cell(s, 0, 2).performClick();
        assertEquals("Q : 3/4", TakeTestTest.text(s, R.id.questionNumber));
        assertEquals(R.drawable.green_square, drawable(s.findViewById(R.id.txtChoiceB)));

        // a skipped question with a fifth choice: the right one marked, the hidden choice shown again
        for (int i = 0; i < 4; i++) s.findViewById(R.id.nextQnButton).performClick();
        assertEquals("Sec : 2/2", TakeTestTest.text(s, R.id.sectionNumber));
        assertEquals("Q : 3/3", TakeTestTest.text(s, R.id.questionNumber));
        assertEquals(View.VISIBLE, s.findViewById(R.id.txtChoiceE).getVisibility());
        assertEquals(R.drawable.green_square, drawable(s.findViewById(R.id.txtChoiceA)));
        assertEquals(R.drawable.button_border, drawable(s.findViewById(R.id.txtChoiceE)));
    }

    @Test
    public void secondSolutionsStartAtTheirOwnFirstQuestion() {
        int uid = submitted();
        took(uid, 5002);
        // The solution screen is opened directly with the UserTestItem that userTest() builds for
        // 5001, without going through the list.
        NewTestSolutionActivity_ first = solution(new Intent(context(), NewTestSolutionActivity_.class).putExtra("UserTestItem", userTest(this, uid, 5001)));
        // Four clicks from Q 1/4 reach the first question of section two, so this screen has moved
        // off its start before it is finished.
        for (int i = 0; i < 4; i++) first.findViewById(R.id.nextQnButton).performClick();
        assertEquals("Sec : 2/2", TakeTestTest.text(first, R.id.sectionNumber));
        first.finish();
        // Test 5002 has one section. It must open at its own first question, not at the second
        // section left on the earlier screen.
        NewTestSolutionActivity_ second = solution(new Intent(context(), NewTestSolutionActivity_.class).putExtra("UserTestItem", userTest(this, uid, 5002)));
        assertEquals("Sec : 1/1", TakeTestTest.text(second, R.id.sectionNumber));
        assertEquals("Q : 1/4", TakeTestTest.text(second, R.id.questionNumber));
    }
}
