/*
 * Base class for the app's Robolectric tests. Before each test it starts a StubServer on a free
 * port and publishes its addresses as system properties. It also sets the playlist properties,
 * clears the LGConstant selections, and collects uncaught main-thread exceptions so that a crash
 * fails the test at teardown. Subclasses use the helpers to start activities, call the server
 * directly, save a logged-in user, switch the network, and wait for asynchronous results by idling
 * the main looper.
 */
package com.lg.tnpsctamil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.lg.stubserver.StubServer;
import com.lg.tnpsctamil.constant.LGConstant;
import com.lg.tnpsctamil.pojos.response.UserResponse.User;
import com.lg.tnpsctamil.pojos.response.UserResponse.UserResponse;
import com.lg.tnpsctamil.utils.LGSharedPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Runs the app under Robolectric against the replacement server (stubs/server) on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;
    /** What reached the main thread's uncaught-exception handler: on a phone, each one ends the app. */
    private final List<Throwable> crashes = new CopyOnWriteArrayList<>();
    private Thread.UncaughtExceptionHandler platformHandler;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        // Port 0 lets the system choose a free port. setSystemProperties must come after start so
        // that it can publish the port that was actually bound.
        server.start(0);
        server.setSystemProperties();
        System.setProperty("lg.youtube.playlist", "PLstubExamLessons");
        System.setProperty("lg.youtube.key", "test-key");
        // These static fields would otherwise keep a user or selection left by an earlier test.
        LGConstant.activeUser = null;
        LGConstant.selectedLanguage = null;
        LGConstant.selectedGrade = null;
        LGConstant.selectedSubscription = null;
        // The previous handler is kept so teardown can restore it. Until then, every uncaught
        // exception on this thread goes into crashes.
        platformHandler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
    }

    @After
    public void stopServer() {
        server.stop();
        Thread.currentThread().setUncaughtExceptionHandler(platformHandler);
        // The server is stopped and the handler restored before throwing, so a crash does not
        // leave them in place. Only the first crash becomes the cause.
        if (!crashes.isEmpty()) {
            throw new AssertionError("the app crashed", crashes.get(0));
        }
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void savePref(String key, Object value) {
        LGSharedPreferences.setResponsePreference(value, key);
    }

    /** A call to the replacement server: the reply's body. */
    protected static String call(String method, String url, String json) {
        // A null json sends no body; otherwise the body is written as UTF-8 with a JSON content
        // type. Any IOException becomes an AssertionError, including the one getInputStream throws
        // for an error status, so the test fails at the call.
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod(method);
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                // The \A delimiter makes the scanner return the whole stream as one token, and an
                // empty body gives the empty string.
                return s.hasNext() ? s.next() : "";
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A user the replacement server creates at user/checkuser (a Google login), saved as the logged-in one. */
    protected User newUser(String socialId) {
        // Only the social id varies; the login type and both names are fixed in the body.
        return saveUser(call("POST", server.getRestUrl() + "user/checkuser",
                "{\"social_login_id\":\"" + socialId + "\",\"login_type\":\"google\",\"f_name\":\"Ravi\",\"l_name\":\"Kumar\"}"));
    }

    /** Saves the user of the server's user reply as the logged-in one, as the login does. */
    protected static User saveUser(String userReply) {
        // The user is stored in two places, the ActiveUser preference and LGConstant.activeUser,
        // matching what LoginTest checks after a real login.
        User user = new Gson().fromJson(userReply, UserResponse.class).getData();
        savePref("ActiveUser", user);
        LGConstant.activeUser = user;
        return user;
    }

    /** Switches the network on or off; the platform tells the app with its CONNECTIVITY_ACTION broadcast. */
    protected static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the shadow's active network changes. The arguments after the type are the subtype
        // and an availability flag, and the state chooses connected or disconnected.
        shadowOf(manager).setActiveNetworkInfo(online
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper delivers the broadcast before this method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (RxJava results arrive there), at most 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline uses wall-clock time, so the 10 s bound still holds when the looper has
        // nothing to run. The 10 ms sleep gives background threads time to post their results.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        // setup drives the activity through create, start, resume and visible, so the returned
        // activity already has its views.
        return controller.setup().get();
    }

    /** The next activity the given one started, or null. */
    protected static Intent nextStarted(Activity activity) {
        // Each call removes the intent it returns from the recorded queue, so a second call gives
        // a later start or null.
        return shadowOf(activity).getNextStartedActivity();
    }
}
