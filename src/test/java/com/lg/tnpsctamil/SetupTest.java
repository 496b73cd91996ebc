/*
 * Covers the setup flow: picking a language, picking an exam category, the landing screen built
 * from both choices, and the double back press that exits. The choices are stored in preferences
 * under "SelectedLanguage" and "SelectedGrade", either by tapping a row or by select(). The
 * landing screen then asks the server for that category's exams. fromJson() is also used by
 * StartTest and TakeTestTest to build the same objects.
 */
package com.lg.tnpsctamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lg.tnpsctamil.activity.GradeActivity_;
import com.lg.tnpsctamil.activity.LandingActivity_;
import com.lg.tnpsctamil.activity.LanguageActivity_;
import com.lg.tnpsctamil.pojos.response.ExamResponse.Exam;
import com.lg.tnpsctamil.pojos.response.GradeResponse.Grade;
import com.lg.tnpsctamil.pojos.response.LanguageResponse.Language;
import com.lg.tnpsctamil.utils.LGSharedPreferences;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Choose the language and the exam category, the home tab, exit. */
public class SetupTest extends AppTestBase {

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The list's rows once the server's answer is shown. */
    static RecyclerView rows(Activity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waiting for the exact row count means the server's list has arrived and been bound; an
        // adapter alone may still be empty.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == count);
        return list;
    }

    static void select(int languageId, int gradeId) {
        // Language n gets the title "L" + n and category n gets "G & " + n. Both are stored as a
        // tap on the setup screens would store them.
        Language language = fromJson(Language.class, languageId, "L" + languageId);
        savePref("SelectedLanguage", language);
        Grade grade = fromJson(Grade.class, gradeId, "G & " + gradeId);
        savePref("SelectedGrade", grade);
    }

    /** A language or an exam category built from the server's JSON for it: the id, and the title unless null. */
    static <T> T fromJson(Class<T> type, int id, String title) {
        // Gson reads unquoted names, so (Language.class, 2, null) parses {id:2} and
        // (Language.class, 1, "L1") parses {id:1,title:"L1"}.
        return new Gson().fromJson("{id:" + id + (title == null ? "" : ",title:\"" + title + "\"") + "}", type);
    }

    static String started(Activity activity) {
        // This throws a NullPointerException when the activity started nothing, because
        // nextStarted then gives null.
        return nextStarted(activity).getComponent().getClassName();
    }

    @Test
    public void chooseLanguageSavesItAndOpensExamCategories() {
        LanguageActivity_ activity = start(LanguageActivity_.class, null);
        RecyclerView list = rows(activity, 2);
        // The two languages are shown in a grid of two columns.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals("தமிழ்", text(list.getChildAt(0), R.id.title));
        assertEquals("Study in English", text(list.getChildAt(1), R.id.description));
        // Tapping the second row must both save language 2 and open the category screen.
        list.getChildAt(1).findViewById(R.id.linearItemView).performClick();
        assertEquals(2, ((Language) LGSharedPreferences.getResponsePreference(Language.class, "SelectedLanguage")).getId());
        assertEquals(GradeActivity_.class.getName(), started(activity));
    }

    @Test
    public void chooseExamCategorySavesItAndOpensLanding() {
        Language language = fromJson(Language.class, 2, null);
        savePref("SelectedLanguage", language);
        GradeActivity_ activity = start(GradeActivity_.class, null);
        RecyclerView list = rows(activity, 2);
        assertEquals("Group 4 & VAO", text(list.getChildAt(0), R.id.title));
        list.getChildAt(1).findViewById(R.id.linearItemView).performClick();
        // The second category offered for language 2 has id 22.
        assertEquals(22, ((Grade) LGSharedPreferences.getResponsePreference(Grade.class, "SelectedGrade")).getId());
        assertEquals(LandingActivity_.class.getName(), started(activity));

        // Back on the category screen reopens the language screen and finishes this one, instead
        // of exiting.
        activity.onBackPressed();
        assertEquals(LanguageActivity_.class.getName(), started(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeShowsTheCategorysExamsAndChangeOpensLanguage() {
        select(1, 11);
        LandingActivity_ activity = start(LandingActivity_.class, null);
        RecyclerView list = rows(activity, 2);
        // the titles are HTML, as in the lists
        assertEquals("L1", ((TextView) activity.findViewById(R.id.selectedServer)).getText().toString());
        assertEquals("G & 11", ((TextView) activity.findViewById(R.id.selectedGrade)).getText().toString());
        assertEquals("G & 11", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("கிராம நிர்வாக அலுவலர் (VAO)", text(list.getChildAt(0), R.id.examTitle));
        // the server's logo, which stays after the 5 s that would put the title in a circle in its place
        View row = list.getChildAt(0);
        // waitForImage waits for the server's logo to load. Idling 6 s, past the 5 s fallback,
        // checks that the logo stays and the text circle stays hidden.
        NewsJobsTest.waitForImage(row, R.id.logoImage);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(row.findViewById(R.id.logoImage).isShown());
        assertFalse(row.findViewById(R.id.logoText).isShown());
        list.getChildAt(0).findViewById(R.id.linearItemView).performClick();
        // The tapped exam is passed as a Serializable "ExamItem" extra.
        assertEquals(101, ((Exam) nextStarted(activity).getSerializableExtra("ExamItem")).getId());

        activity.findViewById(R.id.changeButton).performClick();
        assertEquals(LanguageActivity_.class.getName(), started(activity));
    }

    @Test
    public void homeWithoutExamsOrServerSaysNoExamFound() {
        select(1, 21); // a category of the other language
        // The first call reaches the server and gets no exams. The property is changed only after
        // it, so only the second call fails to connect. Both must end in the same message.
        showsNoExamFound();
        select(1, 11);
        System.setProperty("lg.rest.url", "http://127.0.0.1:1/rest/"); // nothing answers there
        showsNoExamFound();
    }

    private static void showsNoExamFound() {
        LandingActivity_ activity = start(LandingActivity_.class, null);
        TextView noContent = activity.findViewById(R.id.noContent);
        // The message is set after the request ends, so it has to be waited for.
        waitFor(() -> "No Exam Found".contentEquals(noContent.getText()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.failure).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_view).getVisibility());
    }

    @Test
    public void backTwiceWithinTenSecondsExits() {
        // The array initializer runs in order, so the language screen starts before startLanding()
        // saves the selections.
        for (Activity activity : new Activity[] {start(LanguageActivity_.class, null), startLanding()}) {
            // This clears toasts left by the other screen, so the assertion reads this screen's
            // toast.
            ShadowToast.reset();
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("  Press again to exit  ", ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
            // After 11 s the first press has expired, so the next press only counts as a new first
            // press. The third press comes 9 s later, inside the 10 s window, and finishes the
            // screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
            activity.onBackPressed();
            assertFalse(activity.isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
        }
    }

    private static Activity startLanding() {
        // The selections are saved before the landing screen starts, so it has a language and
        // category to show.
        select(1, 11);
        return start(LandingActivity_.class, null);
    }
}
