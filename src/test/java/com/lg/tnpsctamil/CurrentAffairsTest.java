/*
 * Covers the landing screen's current affairs tab and the timed quiz it opens. For the tab, it
 * checks date, title, image and question count per chosen day, plus the error and empty states.
 * For the quiz, it checks choice highlighting, navigation, the question drawer, the countdown,
 * answer review, and timeout handling including after a restart. Tab helpers come from
 * NewsJobsTest. Time moves only when the main looper is idled for a duration, so timers fire at
 * once and no real waiting happens.
 */
package com.lg.tnpsctamil;

import static com.lg.tnpsctamil.NewsJobsTest.day;
import static com.lg.tnpsctamil.NewsJobsTest.openTab;
import static com.lg.tnpsctamil.NewsJobsTest.pickDay;
import static com.lg.tnpsctamil.NewsJobsTest.text;
import static com.lg.tnpsctamil.NewsJobsTest.waitForImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lg.tnpsctamil.activity.CaQuizActivity_;
import com.lg.tnpsctamil.activity.LoginActivity_;
import com.lg.tnpsctamil.constant.LGConstant;
import com.lg.tnpsctamil.pojos.response.CaQuizResponse.CaQuizResponse;
import com.lg.tnpsctamil.pojos.response.CurrentAffairsResponse.CurrentAffairs;
import com.lg.tnpsctamil.pojos.response.UserResponse.User;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The current affairs tab and its quiz. */
public class CurrentAffairsTest extends AppTestBase {

    private static String html(Activity a, int id) {
        // The page most recently loaded into the view, so assertions always see the current
        // question, choice or explanation.
        return shadowOf((WebView) a.findViewById(id)).getLastLoadDataWithBaseURL().data;
    }

    private static int background(View v) {
        // Backgrounds are compared by the resource id the drawable was created from, which tells
        // which drawable was set.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A finger tap (down, up) on a choice; its answer is recorded a few ms later. */
    private static void tap(View v) {
        // The up event comes 50 ms after the down, well before a long press, so a GestureDetector
        // treats it as a single tap. Point (5, 5) lies inside the view.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idle(10);
    }

    /** Logged in, Start Quiz on today's item, and the quiz it opens, loaded. */
    private ActivityController<CaQuizActivity_> openQuiz() {
        View tab = openTab(R.id.action_item3, "Current Affairs");
        // An empty User in the static field is enough to count as logged in. It is set after the
        // tab has loaded and before the tap, so the tap opens the quiz instead of the login
        // screen.
        LGConstant.activeUser = new User();
        tab.findViewById(R.id.startQuiz).performClick();
        Intent intent = nextStarted((Activity) tab.getContext());
        assertEquals(CaQuizActivity_.class.getName(), intent.getComponent().getClassName());
        assertEquals(901, ((CurrentAffairs) intent.getSerializableExtra("CaItem")).getId());
        ActivityController<CaQuizActivity_> controller = Robolectric.buildActivity(CaQuizActivity_.class, intent).setup();
        // Waiting for the first counter text ensures the questions have arrived before any choice
        // is touched.
        waitFor(() -> "Q : 1/3".equals(((TextView) controller.get().findViewById(R.id.questionNumber)).getText().toString()));
        return controller;
    }

    @Test
    public void currentAffairsTab() {
        View tab = openTab(R.id.action_item3, "Current Affairs");
        assertEquals(day(0), text(tab, R.id.dateText));
        assertEquals("இன்றைய நடப்பு நிகழ்வுகள்", text(tab, R.id.caTitle));
        waitForImage(tab, R.id.caImage);
        // The count is followed by how long ago the item was made, and that age depends on when
        // the server data was created. The assertion message shows the actual text if it fails.
        assertTrue(text(tab, R.id.caQuestionCount), text(tab, R.id.caQuestionCount)
                .matches("3 questions --- (just now|\\d+ (minute|hour)s? ago)"));

        // No user is set yet, so Start Quiz leads to the login screen.
        tab.findViewById(R.id.startQuiz).performClick();
        assertEquals(LoginActivity_.class.getName(), nextStarted((Activity) tab.getContext()).getComponent().getClassName());

        pickDay(tab, 1);
        waitFor(() -> text(tab, R.id.caTitle).equals("நேற்றைய நடப்பு நிகழ்வுகள்"));
        assertTrue(text(tab, R.id.caQuestionCount).startsWith("2 questions --- "));

        // the server answers with an error status: a failure, not a day without current affairs
        System.setProperty("lg.rest.url", server.getBaseUrl() + "down/");
        // With the URL under the down/ prefix, the check waits for NewsJobsTest.idle and then
        // requires the no-content panel to stay hidden. setSystemProperties then puts the normal
        // URL back before the next pick.
        pickDay(tab, 2);
        waitFor(() -> NewsJobsTest.idle((Activity) tab.getContext()));
        assertEquals(View.GONE, tab.findViewById(R.id.failure).getVisibility());
        server.setSystemProperties();

        pickDay(tab, 3);
        // The day three days back gives the no-content panel in place of the main view.
        waitFor(() -> tab.findViewById(R.id.failure).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.findViewById(R.id.mainView).getVisibility());
        assertEquals("No Current Affairs Found", text(tab, R.id.noContent));
    }

    @Test
    public void quizAnswerNavigateAndViewAnswers() {
        CaQuizActivity_ quiz = openQuiz().get();
        View a = quiz.findViewById(R.id.txtChoiceA);
        View b = quiz.findViewById(R.id.txtChoiceB);
        View e = quiz.findViewById(R.id.txtChoiceE);
        assertTrue(html(quiz, R.id.quizDirection).contains("இந்தியாவின் தலைநகரம் எது?"));
        assertEquals(View.GONE, e.getVisibility());
        assertEquals(View.GONE, quiz.findViewById(R.id.previousQnButton).getVisibility());
        // The countdown starts at 15 minutes and may already have ticked, so both 00:15:xx and
        // 00:14:xx are accepted.
        assertTrue(((TextView) quiz.findViewById(R.id.sectionTimer)).getText().toString().matches("00:1[45]:\\d\\d"));

        tap(a);
        assertEquals(R.drawable.blue_square, background(a));
        assertEquals(R.drawable.button_border, background(b));

        // the fifth choice, hidden for the first question, shows for the second
        quiz.findViewById(R.id.nextQnButton).performClick();
        assertEquals("Q : 2/3", text(quiz.getWindow().getDecorView(), R.id.questionNumber));
        assertEquals(View.VISIBLE, e.getVisibility());
        assertTrue(html(quiz, R.id.txtChoiceE).contains("சிங்கம்"));
        quiz.findViewById(R.id.previousQnButton).performClick();
        assertEquals("Q : 1/3", text(quiz.getWindow().getDecorView(), R.id.questionNumber));
        // Going back keeps question one's answer highlighted.
        assertEquals(R.drawable.blue_square, background(a));
        quiz.findViewById(R.id.nextQnButton).performClick();

        // the question list: answered, visited (current), not visited; a tap jumps there
        DrawerLayout drawer = quiz.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        // The drawer animation needs looper time before its list of three items, one per question,
        // is laid out.
        idle(500);
        RecyclerView list = quiz.findViewById(R.id.questionNumberList);
        assertEquals(3, list.getChildCount());
        assertEquals(R.drawable.blue_rounded_corner, background(list.getChildAt(0).findViewById(R.id.questionNumberLayout)));
        assertEquals(R.drawable.grey_square, background(list.getChildAt(1).findViewById(R.id.questionNumberLayout)));
        assertEquals(R.drawable.white_rounded_corner, background(list.getChildAt(2).findViewById(R.id.questionNumberLayout)));
        list.getChildAt(2).findViewById(R.id.questionNumberLayout).performClick();
        idle(500);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals("Q : 3/3", text(quiz.getWindow().getDecorView(), R.id.questionNumber));
        // On the last question, the next button is hidden.
        assertEquals(View.GONE, quiz.findViewById(R.id.nextQnButton).getVisibility());

        // the timer runs
        String before = ((TextView) quiz.findViewById(R.id.sectionTimer)).getText().toString();
        idle(3000);
        String after = ((TextView) quiz.findViewById(R.id.sectionTimer)).getText().toString();
        // Three seconds of looper time must lower the clock while it still shows 00:14. Comparing
        // the strings works because both have the same fixed-width format.
        assertTrue(before + " -> " + after, after.matches("00:14:\\d\\d") && after.compareTo(before) < 0);

        // View Answer: from the first question, chosen (wrong) red, right green, explanation shown
        quiz.findViewById(R.id.toolbarButton).performClick();
        assertEquals("Q : 1/3", text(quiz.getWindow().getDecorView(), R.id.questionNumber));
        assertEquals(R.drawable.red_square, background(a));
        assertEquals(R.drawable.green_square, background(b));
        assertFalse(a.isEnabled());
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.answerExplanationMCQ).getVisibility());
        assertTrue(html(quiz, R.id.answerExplanationMCQ).contains("இந்தியாவின் தலைநகரம் புது தில்லி."));
        assertEquals(View.GONE, quiz.findViewById(R.id.sectionTimer).getVisibility());
        assertEquals(View.GONE, quiz.findViewById(R.id.toolbarButton).getVisibility());

        // the quiz's 15 minutes end while the answers are read: the question shown stays
        quiz.findViewById(R.id.nextQnButton).performClick();
        // The full quiz time passes while question two is shown, so a timeout that moved the
        // position or restarted review would change the counter.
        idle(15 * 60 * 1000);
        assertEquals("Q : 2/3", TakeTestTest.text(quiz, R.id.questionNumber));
        quiz.onBackPressed();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void quizTimeOutShowsAnswers() {
        ActivityController<CaQuizActivity_> controller = openQuiz();
        CaQuizActivity_ quiz = controller.get();
        // One second past the 15 minutes, so the timeout has fired and the review state shows
        // without any tap.
        idle(15 * 60 * 1000 + 1000);
        assertEquals(View.GONE, quiz.findViewById(R.id.sectionTimer).getVisibility());
        assertEquals(R.drawable.green_square, background(quiz.findViewById(R.id.txtChoiceB)));
        assertFalse(quiz.findViewById(R.id.txtChoiceA).isEnabled());

        // back on the screen after the time ran out: no countdown starts again
        quiz.findViewById(R.id.nextQnButton).performClick();
        // The five seconds idled after the restart would let any newly started countdown tick or
        // end, which the counter check would catch.
        controller.pause().stop().restart().start().resume();
        idle(5000);
        assertEquals("Q : 2/3", TakeTestTest.text(quiz, R.id.questionNumber));
        quiz.onBackPressed();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void aChoiceWithOnlyAPictureShowsItAndCanBeChosen() {
        CaQuizActivity_ quiz = openQuiz().get();
        // Replaces the loaded questions by calling fetchingQuestionProcessFinish directly. The
        // single question's choice B is only an image on the test server, and no new request is
        // made.
        quiz.fetchingQuestionProcessFinish(new Gson().fromJson("{data:[{question:{id:1,question:'Which one?',choicea:'Lion',"
                + "choiceb_image:'" + server.getBaseUrl() + "images/tiger.png',answer:'Lion',user_answer:''}}]}", CaQuizResponse.class), "");
        // The image must appear in choice B's page before the tap, which shows that an image-only
        // choice is rendered, not hidden, and can be selected.
        waitFor(() -> html(quiz, R.id.txtChoiceB).contains("images/tiger.png"));
        tap(quiz.findViewById(R.id.txtChoiceB));
        assertEquals(R.drawable.blue_square, background(quiz.findViewById(R.id.txtChoiceB)));
    }
}
