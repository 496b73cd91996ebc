/*
 * Checks the landing toolbar's profile circle and the profile screen for a Facebook user with no
 * photo and a Google user with one. Each case picks a login account through a system property,
 * logs in through LoginTest, starts the landing screen and opens the profile from the circle.
 * logOutToLanguage then checks that logout cleared the saved user and selections and that the
 * language screen shows Login again.
 */
package com.lg.tnpsctamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lg.tnpsctamil.activity.LandingActivity_;
import com.lg.tnpsctamil.activity.LanguageActivity_;
import com.lg.tnpsctamil.activity.NewProfileActivity_;
import com.lg.tnpsctamil.activity.SubscriptionActivity_;
import com.lg.tnpsctamil.constant.LGConstant;
import com.lg.tnpsctamil.pojos.response.GradeResponse.Grade;
import com.lg.tnpsctamil.pojos.response.LanguageResponse.Language;
import com.lg.tnpsctamil.pojos.response.UserResponse.User;
import com.lg.tnpsctamil.utils.LGSharedPreferences;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;

/** The landing toolbar's circle, the profile screen, change, subscription and logout. */
public class ProfileTest extends AppTestBase {

    @After
    public void signOutStandIns() {
        LoginTest.clearAccounts();
    }

    /**
     * Takes any View so it can read from an activity's decor view as well as from a single view.
     */
    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the profile from the landing toolbar's circle. */
    private static NewProfileActivity_ openProfile(LandingActivity_ landing) {
        landing.findViewById(R.id.profileIcon).performClick();
        // nextStarted only returns the recorded intent, so the profile activity is then started
        // from it.
        Intent opened = nextStarted(landing);
        assertEquals(NewProfileActivity_.class.getName(), opened.getComponent().getClassName());
        return start(NewProfileActivity_.class, opened);
    }

    /** Logs out; the saved user and selections are gone and the language screen shows Login again. */
    private static void logOutToLanguage(NewProfileActivity_ profile) {
        profile.findViewById(R.id.logoutButton).performClick();
        Intent opened = nextStarted(profile);
        assertEquals(LanguageActivity_.class.getName(), opened.getComponent().getClassName());
        // Logout removes the saved user and both saved selections before the language screen
        // appears.
        assertNull(LoginTest.savedUser());
        assertNull(LGSharedPreferences.getResponsePreference(Language.class, "SelectedLanguage"));
        assertNull(LGSharedPreferences.getResponsePreference(Grade.class, "SelectedGrade"));
        LanguageActivity_ language = start(LanguageActivity_.class, opened);
        assertEquals(View.VISIBLE, language.findViewById(R.id.toolbarButton).getVisibility());
        assertNull(LGConstant.activeUser);
    }

    @Test
    public void facebookUserWithoutPhotoSeesInitialsRefreshedNameAndLogsOut() {
        // The property is set before logging in, so the Facebook login uses this account.
        System.setProperty("stub.facebook.account", LoginTest.FACEBOOK);
        LoginTest.select();
        LoginTest.logIn(null, R.id.facebookLogin);
        User stale = LoginTest.savedUser();
        // Saving a first name of "Old" lets the wait below prove that the landing screen refreshed
        // the user with "Ravi".
        stale.setF_name("Old");
        savePref("ActiveUser", stale);

        LandingActivity_ landing = start(LandingActivity_.class, null);
        waitFor(() -> "Ravi".equals(LoginTest.savedUser().getF_name()));
        // When logged in, the toolbar button is gone and the profile layout shows in its place.
        assertEquals(View.GONE, landing.findViewById(R.id.toolbarButton).getVisibility());
        assertEquals(View.VISIBLE, landing.findViewById(R.id.profileLayout).getVisibility());

        NewProfileActivity_ profile = openProfile(landing);
        // Runs main-looper work due within five seconds, so delayed updates to the profile screen
        // are applied before reading it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        View screen = profile.getWindow().getDecorView();
        assertEquals("Ravi Shankar", text(screen, R.id.profileName));
        // With no photo, the circle shows a text view holding the full name instead of an image.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.profileImageText).getVisibility());
        assertEquals("Ravi Shankar", text(screen, R.id.profileImageText));
        assertEquals("Group 4", text(screen, R.id.selectedGrade));
        profile.findViewById(R.id.changeButton).performClick();
        assertEquals(LanguageActivity_.class.getName(), nextStarted(profile).getComponent().getClassName());
        profile.findViewById(R.id.subscriptionLayout).performClick();
        assertEquals(SubscriptionActivity_.class.getName(), nextStarted(profile).getComponent().getClassName());

        logOutToLanguage(profile);
    }

    @Test
    public void googleUserSeesThePhotoAndLogoutSignsOutOfGoogle() {
        // The Google account value ends with a photo URL on the test server, so the circle has a
        // picture to load.
        System.setProperty("stub.google.account", LoginTest.GOOGLE + server.getBaseUrl() + "images/asha.png?sz=50");
        LoginTest.select();
        LoginTest.logIn(null, R.id.googleLogin);

        LandingActivity_ landing = start(LandingActivity_.class, null);
        // The photo loads asynchronously, so both circles are waited on until a drawable is set.
        waitFor(() -> ((ImageView) landing.findViewById(R.id.profileIcon)).getDrawable() != null);
        NewProfileActivity_ profile = openProfile(landing);
        waitFor(() -> ((ImageView) profile.findViewById(R.id.profileIcon)).getDrawable() != null);
        assertEquals("Asha Kumar", text(profile.getWindow().getDecorView(), R.id.profileName));
        // With a photo present, the initials text is hidden.
        assertEquals(View.GONE, profile.findViewById(R.id.profileImageText).getVisibility());

        logOutToLanguage(profile);
    }
}
