/*
 * Converts between the server's date strings, epoch millis and display text. getDateInLong is the
 * only parser and returns 0 for anything it can't read. getRelativeTime builds on it and treats
 * that 0 as no date, and plusDays shifts millis by calendar days. A new SimpleDateFormat is made
 * on every call, since that class is not thread-safe.
 */
package com.lg.tnpsctamil.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers. Every date string from the server (publishing_date, end_date,
 * test_subscription_end_date) has the form "yyyy-MM-dd HH:mm:ss" in the device's time zone.
 */
public class LGDateUtils {

    private static final String TAG = LGDateUtils.class.getName();
    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Month and AM/PM names are English, so "MMM dd,yyyy" gives "Jan 05,2024".
     */
    public static String formatDatePicker(long date, String pattern) {
        // The pattern is applied in the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(date));
    }

    /**
     * Epoch millis of a server date string; 0 when it is null, empty or not in the server format.
     */
    public static long getDateInLong(String date) {
        // Checked before parsing, so blank input gives 0 without an exception or a log line.
        if (date == null || date.trim().isEmpty()) {
            return 0;
        }
        try {
            // parse starts at the beginning and ignores text after the seconds; a string with only
            // the day part throws and gives 0.
            return new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.ENGLISH).parse(date.trim()).getTime();
        } catch (ParseException e) {
            // Logged only when LogFlag.bLogOn is set; the caller sees just 0.
            if (LogFlag.bLogOn)
                Log.e(TAG, e.toString());
            return 0;
        }
    }

    /**
     * Calendar days, so a daylight-saving change keeps the time of day.
     */
    public static long plusDays(long date, int days) {
        // The default time zone decides where day boundaries fall.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        // add carries overflow into the month: 3 days after the 30th of a 31-day month is the 2nd
        // of the next month. Negative days go back.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTimeInMillis();
    }

    /**
     * How long ago a server date string was, e.g. "just now", "5 minutes ago", "2 days ago";
     * "" when the date can not be read. A date in the future counts as "just now".
     */
    public static String getRelativeTime(String date) {
        long time = getDateInLong(date);
        if (time == 0) {
            return "";
        }
        // Whole seconds, truncated: 119 seconds gives minutes = 1, so the result is "1 minute
        // ago", and 7199 seconds gives "1 hour ago".
        long seconds = (System.currentTimeMillis() - time) / 1000;
        if (seconds < 60) {
            return "just now";
        }
        long minutes = seconds / 60;
        if (minutes < 60) {
            return ago(minutes, "minute");
        }
        long hours = minutes / 60;
        if (hours < 24) {
            return ago(hours, "hour");
        }
        long days = hours / 24;
        if (days < 30) {
            return ago(days, "day");
        }
        // Months are 30-day blocks: 45 days gives "1 month ago", and 364 days gives 364/30 = 12,
        // so "12 months ago".
        if (days < 365) {
            return ago(days / 30, "month");
        }
        // 400 days gives 400/365 = 1, so "1 year ago".
        return ago(days / 365, "year");
    }

    private static String ago(long count, String unit) {
        // Adds "s" unless the count is exactly 1: 1 gives "1 day ago", 2 gives "2 days ago".
        return count + " " + unit + (count == 1 ? "" : "s") + " ago";
    }
}
