/*
 * Runs both social logins end to end and checks the request the app sends. Before each test, a JDK
 * HttpServer is put in front of the StubServer by pointing lg.rest.url at it. It keeps the JSON
 * body of every user/checkuser call and forwards each request, with its method and body, to the
 * StubServer, copying the status and reply back. System properties under stub. choose the sign-in
 * account and push token, and a shadowed Geocoder decides what place the splash screen finds for
 * the last GPS fix.
 */
package com.lg.tnpsctamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lg.tnpsctamil.activity.LandingActivity_;
import com.lg.tnpsctamil.activity.LoginActivity_;
import com.lg.tnpsctamil.activity.SplashActivity_;
import com.lg.tnpsctamil.activity.TestActivity_;
import com.lg.tnpsctamil.constant.LGConstant;
import com.lg.tnpsctamil.fcm.FCMRegistrationIntentService;
import com.lg.tnpsctamil.pojos.LGLocation;
import com.lg.tnpsctamil.pojos.response.GradeResponse.Grade;
import com.lg.tnpsctamil.pojos.response.LanguageResponse.Language;
import com.lg.tnpsctamil.pojos.response.TestPacksResponse.TestPack;
import com.lg.tnpsctamil.pojos.response.UserResponse.User;
import com.lg.tnpsctamil.utils.LGSharedPreferences;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in with Google or Facebook, and the location and push token sent with the login. */
public class LoginTest extends AppTestBase {
    /**
     * Fields are separated by a pipe: social id, email, first name, last name, then an empty last
     * field that tests append a profile image URL to.
     */
    static final String GOOGLE = "g-101|asha@example.com|Asha|Kumar|";
    static final String FACEBOOK = "fb-202|ravi@example.com|Ravi|Shankar|";

    /** Bodies of the user/checkuser requests, recorded on their way to the server. */
    final List<JsonObject> checkUser = new CopyOnWriteArrayList<>();
    private HttpServer recorder;

    /** The sign-in and push stand-ins' settings, unset: no account, no token. */
    static void clearAccounts() {
        // Called both before and after each test, so an account or token set in one test never
        // reaches the next.
        System.clearProperty("stub.google.account");
        System.clearProperty("stub.facebook.account");
        System.clearProperty("stub.push.token");
    }

    @Before
    public void recordLoginRequests() throws IOException {
        clearAccounts();
        recorder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        recorder.createContext("/", ex -> {
            // The leading slash is dropped so the path, including any query, can be appended to
            // the StubServer base URL, which ends in a slash.
            String path = ex.getRequestURI().toString().substring(1);
            byte[] body = readAll(ex.getRequestBody());
            if (path.endsWith("user/checkuser")) {
                checkUser.add(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
            }
            HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
            c.setRequestMethod(ex.getRequestMethod());
            // A body is forwarded only when one arrived, and it is always labelled as JSON.
            if (body.length > 0) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                c.getOutputStream().write(body);
            }
            int status = c.getResponseCode();
            // For status 400 and above, the reply body is on the error stream, which may be null.
            // readAll treats a null stream as empty.
            byte[] reply = readAll(status < 400 ? c.getInputStream() : c.getErrorStream());
            // For HttpServer, -1 means no body follows, which an empty reply needs; any other
            // length is sent exactly.
            ex.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply);
            }
        });
        recorder.start();
        // JUnit runs the base class's @Before first, so this overrides the URL it set. From here
        // on, the app's REST calls pass through the recorder.
        System.setProperty("lg.rest.url", "http://127.0.0.1:" + recorder.getAddress().getPort() + "/rest/");
    }

    @After
    public void stopRecorder() {
        clearAccounts();
        recorder.stop(0);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reads until read returns 0 or -1; a null stream gives an empty array.
        for (int n; in != null && (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        return bytes.toByteArray();
    }

    /** Saves a language and an exam category, as the setup screens do. */
    static void select() {
        Language language = SetupTest.fromJson(Language.class, 1, null);
        savePref("SelectedLanguage", language);
        Grade grade = SetupTest.fromJson(Grade.class, 11, "Group 4");
        savePref("SelectedGrade", grade);
    }

    static User savedUser() {
        return (User) LGSharedPreferences.getResponsePreference(User.class, "ActiveUser");
    }

    /** Runs the login screen the intent opens: taps the button and waits until the screen closes. */
    static LoginActivity_ logIn(Intent intent, int button) {
        LoginActivity_ login = start(LoginActivity_.class, intent);
        login.findViewById(button).performClick();
        // The login screen closes itself only after a successful login, so isFinishing marks the
        // end of sign-in, the checkuser call and the saving of the user.
        waitFor(login::isFinishing);
        return login;
    }

    @Test
    public void googleLoginFromTheLandingToolbarSavesTheUserAndReturns() {
        // The account's image URL ends in sz=50, and the request is expected to carry the same URL
        // with sz=450.
        System.setProperty("stub.google.account", GOOGLE + server.getBaseUrl() + "images/asha.png?sz=50");
        select();
        ActivityController<LandingActivity_> landing = Robolectric.buildActivity(LandingActivity_.class).setup();
        View loginButton = landing.get().findViewById(R.id.toolbarButton);
        assertEquals(View.VISIBLE, loginButton.getVisibility());
        loginButton.performClick();
        Intent opened = nextStarted(landing.get());
        assertEquals(LoginActivity_.class.getName(), opened.getComponent().getClassName());
        // Pausing and stopping the landing screen mirrors another screen covering it, so the later
        // restart and resume can refresh the toolbar.
        landing.pause().stop();

        logIn(opened, R.id.googleLogin);

        JsonObject sent = checkUser.get(0);
        assertEquals("g-101", sent.get("social_login_id").getAsString());
        assertEquals("google", sent.get("login_type").getAsString());
        assertEquals("asha@example.com", sent.get("email_id").getAsString());
        assertEquals(server.getBaseUrl() + "images/asha.png?sz=450", sent.get("profile_image").getAsString());
        assertEquals("Asha", savedUser().getF_name());
        assertEquals(savedUser().getId(), LGConstant.activeUser.getId());
        assertEquals("google", LGSharedPreferences.getString("LoginType"));

        landing.restart().resume();
        assertEquals(View.GONE, loginButton.getVisibility());
        assertEquals(View.VISIBLE, landing.get().findViewById(R.id.profileLayout).getVisibility());
    }

    @Test
    public void facebookLoginFromAttendSendsTheGraphProfileAndTheListFollows() {
        System.setProperty("stub.facebook.account", FACEBOOK + server.getBaseUrl() + "images/ravi.png");
        select();
        // The static selections are loaded by hand because the test list is started directly,
        // without passing through the landing screen.
        LGConstant.selectedLanguage = (Language) LGSharedPreferences.getResponsePreference(Language.class, "SelectedLanguage");
        LGConstant.selectedGrade = (Grade) LGSharedPreferences.getResponsePreference(Grade.class, "SelectedGrade");
        TestPack pack = TakeTestTest.pack();
        ActivityController<TestActivity_> tests = Robolectric.buildActivity(TestActivity_.class,
                new Intent(context(), TestActivity_.class).putExtra("TestPackItem", pack)).setup();
        RecyclerView list = tests.get().findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() > 0);
        assertEquals("ATTEND", ((TextView) list.getChildAt(0).findViewById(R.id.displayText)).getText().toString());
        list.getChildAt(0).performClick();
        Intent opened = nextStarted(tests.get());
        tests.pause().stop();

        logIn(opened, R.id.facebookLogin);

        JsonObject sent = checkUser.get(0);
        assertEquals("fb-202", sent.get("social_login_id").getAsString());
        assertEquals("facebook", sent.get("login_type").getAsString());
        assertEquals("ravi@example.com", sent.get("email_id").getAsString());
        assertEquals("Shankar", sent.get("l_name").getAsString());
        // The Facebook image URL is sent unchanged, unlike the Google one.
        assertEquals(server.getBaseUrl() + "images/ravi.png", sent.get("profile_image").getAsString());
        assertEquals("Ravi", savedUser().getF_name());
        assertEquals("facebook", LGSharedPreferences.getString("LoginType"));

        tests.restart().resume();
        // After returning, the list reloads for the logged-in user, and its first row changes from
        // ATTEND to START.
        waitFor(() -> "START".equals(((TextView) list.getChildAt(0).findViewById(R.id.displayText)).getText().toString()));
        assertEquals(View.GONE, tests.get().findViewById(R.id.toolbarButton).getVisibility());
    }

    @Test
    public void aDoubleTapOnFacebookLeavesNoWaitShowing() {
        System.setProperty("stub.facebook.account", FACEBOOK);
        LoginActivity_ login = start(LoginActivity_.class, null);
        login.findViewById(R.id.facebookLogin).performClick();
        login.findViewById(R.id.facebookLogin).performClick();
        // Both taps reach checkuser. The next wait requires every dialog shown so far, including
        // any progress dialogs from the two sign-ins, to be dismissed.
        waitFor(() -> checkUser.size() == 2 && login.isFinishing());
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) return false;
            }
            return true;
        });
    }

    @Test
    public void aCancelledSignInSendsNothingAndAFailedRequestSavesNothing() {
        LoginActivity_ login = start(LoginActivity_.class, null);
        // With no account property set, the Google sign-in fails and the Facebook one is
        // cancelled. The toast texts include the surrounding spaces.
        login.findViewById(R.id.googleLogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("  Google login failed  ", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.facebookLogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("  Facebook login cancelled  ", ShadowToast.getTextOfLatestToast());
        assertTrue(checkUser.isEmpty());

        // Signed in, but the server can not be reached: the user stays logged out on the login screen.
        System.setProperty("stub.facebook.account", FACEBOOK);
        // Port 1 is used directly, bypassing the recorder, so the checkuser call fails. Nothing is
        // saved, activeUser stays null and the screen stays open.
        System.setProperty("lg.rest.url", "http://127.0.0.1:1/rest/");
        login.findViewById(R.id.facebookLogin).performClick();
        waitFor(() -> "Unable to login, please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(savedUser());
        assertNull(LGConstant.activeUser);
        assertFalse(login.isFinishing());
    }

    /** The platform geocoder with one known place for every position (null: it gives null). */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        static List<Address> places = Collections.emptyList();
        static int asked;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            asked++;
            return places;
        }
    }

    /** The device's last GPS fix: Chennai. */
    private static void lastFix() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(13.0827);
        fix.setLongitude(80.2707);
        fix.setTime(System.currentTimeMillis());
        // The fix carries the current time, so it is recent when the splash reads it.
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @Test
    @Config(shadows = PlaceGeocoder.class)
    public void theSplashSavesNoLocationWithoutAnAddress() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        lastFix();
        // null makes the geocoder itself return null. asked is reset because the static count
        // persists across tests.
        PlaceGeocoder.places = null;
        PlaceGeocoder.asked = 0;
        start(SplashActivity_.class, null);
        // Exactly one geocoder call shows the splash has already done its lookup before the
        // preference is checked.
        waitFor(() -> PlaceGeocoder.asked == 1);
        assertNull(LGSharedPreferences.getResponsePreference(LGLocation.class, "CurrentLocation"));
    }

    @Test
    @Config(shadows = PlaceGeocoder.class)
    public void theSplashSavesTheLocationTheServiceTheTokenAndTheLoginSendsBoth() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        lastFix();
        Address chennai = new Address(Locale.ENGLISH);
        chennai.setLocality("Chennai");
        PlaceGeocoder.places = Collections.singletonList(chennai);

        start(SplashActivity_.class, null);
        waitFor(() -> LGSharedPreferences.getResponsePreference(LGLocation.class, "CurrentLocation") != null);
        LGLocation saved = (LGLocation) LGSharedPreferences.getResponsePreference(LGLocation.class, "CurrentLocation");
        assertEquals("Chennai", saved.getLocation());
        assertEquals(13.0827, saved.getLatitude(), 1e-9);

        // The application started the token service when it was created.
        System.setProperty("stub.push.token", "push-token-1");
        // Robolectric only records started services, so the intent is taken from the application's
        // queue and the service is then run by hand with create and startCommand.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FCMRegistrationIntentService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(FCMRegistrationIntentService.class, service).create().startCommand(0, 1);
        // The token may be saved from another thread, hence the wait on the DeviceToken
        // preference.
        waitFor(() -> "push-token-1".equals(LGSharedPreferences.getString("DeviceToken")));

        System.setProperty("stub.google.account", GOOGLE + "http://127.0.0.1/a.png?sz=50");
        // A null intent opens the login screen directly, so checkUser holds this single login
        // request.
        logIn(null, R.id.googleLogin);
        JsonObject sent = checkUser.get(0);
        // The coordinates arrive as strings equal to the fix's decimal values, and the token saved
        // above is sent as device_token.
        assertEquals("13.0827", sent.get("latitude").getAsString());
        assertEquals("80.2707", sent.get("longitude").getAsString());
        assertEquals("push-token-1", sent.get("device_token").getAsString());
    }
}
