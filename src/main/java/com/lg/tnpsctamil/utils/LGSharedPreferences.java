/*
 * Static helpers over Android SharedPreferences for booleans, strings, ints, longs and
 * Gson-serialised objects, all opened through LGApplication's application context. Booleans and
 * JSON objects share one file named after the app_name string resource. Strings, ints and longs
 * each go to a separate file named after the key itself, so a value can be read back only by the
 * getter for its type. Boolean writes and removals commit synchronously; the others apply in the
 * background.
 */
package com.lg.tnpsctamil.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.pojos.common.LGApplication;

import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class LGSharedPreferences {

    private static final String TAG = "InsLG:" + LGSharedPreferences.class.getName();

    Activity activity;
    /**
     * Shared by all callers; setResponsePreference replaces it with a fresh editor on each call
     * before using it.
     */
    static SharedPreferences.Editor prefsEditor;

    /**
     * Opens the app_name preference file, the same one the boolean helpers and clear use.
     */
    private static SharedPreferences getmPrefs() {
        return LGApplication.getContext().getSharedPreferences(LGApplication.getContext().getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    /**
     * Removes the key only from the app_name file, so values saved by saveString, saveInt or
     * saveLong, which live in per-key files, stay in place.
     */
    public static void clear(String Key) {
        SharedPreferences preference = LGApplication.getContext().getSharedPreferences(LGApplication.getContext().getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.remove(Key);
        editor.commit();
    }

    public static void saveBoolean(String Key, Boolean Value) {

        SharedPreferences preference = LGApplication.getContext().getSharedPreferences(LGApplication.getContext().getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putBoolean(Key, Value);
        editor.commit();
    }

    public static boolean getBoolean(String Key) {
        SharedPreferences preference = LGApplication.getContext().getSharedPreferences(LGApplication.getContext().getString(R.string.app_name), Context.MODE_PRIVATE);
        // Missing keys read as false.
        return preference.getBoolean(Key, false);
    }

    public static void saveString(String Key, String Value) {
        // The key doubles as the file name, so each string gets its own preference file.
        SharedPreferences preference = LGApplication.getContext().getSharedPreferences(Key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(Key, Value);
        editor.apply();
    }

    public static String getString(String Key) {
        SharedPreferences preference = LGApplication.getContext().getSharedPreferences(Key, Context.MODE_PRIVATE);
        // Returns null when nothing was saved under the key.
        return preference.getString(Key, null);
    }

    public static long getLong(String Key) {
        // Read from the same per-key file that saveLong writes to
        SharedPreferences preference = LGApplication.getContext().getSharedPreferences(Key, Context.MODE_PRIVATE);
        return preference.getLong(Key, 0);
    }

    public static void saveLong(String Key, long Value) {
        SharedPreferences preference = LGApplication.getContext().getSharedPreferences(Key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putLong(Key, Value);
        editor.apply();
    }

    public static void saveInt(String Key, int Value) {
        SharedPreferences preference = LGApplication.getContext().getSharedPreferences(Key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt(Key, Value);
        editor.apply();
    }

    public static int getInt(String Key) {
        SharedPreferences preference = LGApplication.getContext().getSharedPreferences(Key, Context.MODE_PRIVATE);
        return preference.getInt(Key, 0);
    }

    public static void setResponsePreference(Object object, String key) {
        prefsEditor = getmPrefs().edit();
        Gson gson = new Gson();
        String json = gson.toJson(object);
        prefsEditor.putString(key, json);
        prefsEditor.apply();
    }

    /**
     * Reads the JSON stored under key and rebuilds an instance of mClass; for the empty default
     * Gson returns null, which checkLogin treats as no stored user.
     */
    public static Object getResponsePreference(Class mClass, String key) {
        Gson gson = new Gson();
        String json = getmPrefs().getString(key, "");
        return gson.fromJson(json, mClass);
    }
}
