/*
 * Toggles connectivity with setOnline and checks that the app shows a padded no-internet toast.
 * Screens that need the network then do nothing when used: the instruction screen's ready button
 * starts nothing and the quiz's back press opens no dialog. Data the offline screens need is
 * fetched first, while still online.
 */
package com.lg.tnpsctamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lg.tnpsctamil.activity.LandingActivity_;
import com.lg.tnpsctamil.activity.LanguageActivity_;
import com.lg.tnpsctamil.activity.NewTestQuizActivity_;
import com.lg.tnpsctamil.activity.TestInstructionActivity_;
import com.lg.tnpsctamil.pojos.response.TestResponse.UserTest;
import com.lg.tnpsctamil.pojos.response.UserResponse.User;
import com.lg.tnpsctamil.service.RestTools;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Offline, a toast, and the screens that check the network do nothing. */
public class OfflineTest extends AppTestBase {

    /**
     * Two spaces on each side, because the toast text is compared exactly.
     */
    private static final String NO_INTERNET = "  " + "No internet connection. Please check your network and try again." + "  ";

    @Test
    public void losingTheConnectionShowsTheToastOnTheScreenShown() {
        start(LanguageActivity_.class, null);
        // Running queued main-thread work first means any toast raised at startup would be counted
        // before the zero check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
        setOnline(false);
        assertEquals(NO_INTERNET, ShadowToast.getTextOfLatestToast());
        int shown = ShadowToast.shownToastCount();
        setOnline(true);
        // Coming back online adds no toast, so the count stays where the offline toast left it.
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    @Test
    public void offlineReadyAndTheQuizDoNothing() {
        User user = newUser("g-100");
        SetupTest.select(1, 11);
        start(LandingActivity_.class, null);
        // The test item is fetched by a blocking call before going offline, with the same 1 and 11
        // that SetupTest.select saved.
        UserTest test = RestTools.get().getTestList(1, 11, 101, 1001, user.getId()).toBlocking().first().body().getData().get(0);
        setOnline(false);
        // Clearing the recorded toasts makes the next check see only the instruction screen's
        // toast.
        ShadowToast.reset();

        TestInstructionActivity_ instructions = start(TestInstructionActivity_.class,
                new Intent(context(), TestInstructionActivity_.class).putExtra("UserTestItem", test));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NO_INTERNET, ShadowToast.getTextOfLatestToast());
        instructions.findViewById(R.id.readyBtn).performClick();
        // No activity is started and the screen stays open, so the ready button did nothing while
        // offline.
        assertNull(nextStarted(instructions));
        assertFalse(instructions.isFinishing());

        NewTestQuizActivity_ quiz = start(NewTestQuizActivity_.class,
                new Intent(context(), NewTestQuizActivity_.class).putExtra("UserTestItem", test));
        // The dialog count is taken before the back press so that any dialog the press shows would
        // raise it.
        int dialogs = ShadowDialog.getShownDialogs().size();
        quiz.onBackPressed();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(View.GONE, quiz.findViewById(R.id.toolbarButton).getVisibility());
    }
}
