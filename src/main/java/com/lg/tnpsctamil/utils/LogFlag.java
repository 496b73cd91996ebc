/*
 * Global static switches for logging and for uploading on logout.
 */
package com.lg.tnpsctamil.utils;

public class LogFlag {
    public static boolean bLogOn = false;
    public static boolean bUploadOnLogout = false;
}
