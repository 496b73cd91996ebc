package com.lg.tnpsctamil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.lg.stubserver.StubServer;
import com.lg.tnpsctamil.constant.LGConstant;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app under Robolectric against the replacement server (stubs/server) on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        server.start(0);
        server.setSystemProperties();
        System.setProperty("lg.youtube.playlist", "PLstubExamLessons");
        System.setProperty("lg.youtube.key", "test-key");
        LGConstant.activeUser = null;
        LGConstant.selectedLanguage = null;
        LGConstant.selectedGrade = null;
        LGConstant.selectedSubscription = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Saves a value the way LGSharedPreferences.setResponsePreference does (Gson JSON in the app_name file). */
    protected static void savePref(String key, Object value) {
        context().getSharedPreferences(context().getString(R.string.app_name), Context.MODE_PRIVATE)
                .edit().putString(key, new Gson().toJson(value)).commit();
    }

    /** Idles the main looper until the condition holds (RxJava results arrive there), at most 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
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
        return controller.setup().get();
    }

    /** The next activity the given one started, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
