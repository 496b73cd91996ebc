/*
 * Checks where the splash screen sends the user. Each test saves none, one or both setup choices
 * to preferences and expects the matching next screen: language, category or landing.
 * routeFromSplash() runs the splash, advances the clock past its delay and returns the class it
 * started.
 */
package com.lg.tnpsctamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.lg.tnpsctamil.activity.GradeActivity_;
import com.lg.tnpsctamil.activity.LandingActivity_;
import com.lg.tnpsctamil.activity.LanguageActivity_;
import com.lg.tnpsctamil.activity.SplashActivity_;
import com.lg.tnpsctamil.pojos.response.GradeResponse.Grade;
import com.lg.tnpsctamil.pojos.response.LanguageResponse.Language;

import java.time.Duration;

import org.junit.Test;

/** The splash routes to the first setup step still missing. */
public class StartTest extends AppTestBase {

    private String routeFromSplash() {
        SplashActivity_ splash = start(SplashActivity_.class, null);
        // only the app's name shows on the coloured screen: no image in the background's colour
        assertEquals(1, ((ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0)).getChildCount());
        // Two seconds of looper time lets the splash's delayed start run. The splash must also
        // finish, so back never returns to it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = nextStarted(splash);
        assertTrue(splash.isFinishing());
        return next.getComponent().getClassName();
    }

    @Test
    public void withNothingSavedOpensLanguage() {
        assertEquals(LanguageActivity_.class.getName(), routeFromSplash());
    }

    @Test
    public void withLanguageOnlyOpensGrade() {
        Language language = SetupTest.fromJson(Language.class, 1, null);
        savePref("SelectedLanguage", language);
        assertEquals(GradeActivity_.class.getName(), routeFromSplash());
    }

    @Test
    public void withLanguageAndGradeOpensLanding() {
        Language language = SetupTest.fromJson(Language.class, 1, null);
        savePref("SelectedLanguage", language);
        Grade grade = SetupTest.fromJson(Grade.class, 11, null);
        savePref("SelectedGrade", grade);
        assertEquals(LandingActivity_.class.getName(), routeFromSplash());
    }
}
