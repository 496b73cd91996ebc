/*
 * Holds process-wide static fields that screens read and write directly, with no locking and no
 * saving of their own; UserApiCalls replaces activeUser together with the copy it stores in
 * preferences.
 */
package com.lg.tnpsctamil.constant;

import com.lg.tnpsctamil.pojos.response.GetSubscriptionList.Subscriptions;
import com.lg.tnpsctamil.pojos.response.GradeResponse.Grade;
import com.lg.tnpsctamil.pojos.response.LanguageResponse.Language;
import com.lg.tnpsctamil.pojos.response.UserResponse.User;

/**
 * App-wide mutable state shared by the screens: the logged-in user and the current selections.
 * Each field is null until some screen sets it.
 */
public class LGConstant {
    /**
     * Lost when the process ends; the "ActiveUser" preference written by UserApiCalls is the copy
     * that survives.
     */
    public static User activeUser;
    public static Language selectedLanguage;
    public static Grade selectedGrade;
    public static Subscriptions selectedSubscription;
    /**
     * The channel link opened and shared from the videos tab; set with the lg.channel.link setting.
     */
    public static String subscription_link = System.getProperty("lg.channel.link", "");
}
