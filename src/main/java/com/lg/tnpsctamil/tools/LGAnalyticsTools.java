/*
 * Forwards page views and click events to the injected LGGATools singleton.
 */
package com.lg.tnpsctamil.tools;

import android.app.Activity;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class LGAnalyticsTools {
    @Bean
    LGGATools lggaTools;

    public LGAnalyticsTools() {
    }

    public void reportPageViews(Activity activity, String page) {
        lggaTools.reportPageViewToGoogle(activity, page);
    }


    /**
     * Always reports category "UX" and action "Click", with eventId as the label. Any exception is
     * swallowed so an analytics failure never reaches the caller.
     */
    public void reportEvents(Activity activity, String eventId, String actionId, String studentid) {
        try {
            lggaTools.reportActionToGoogle(activity, "UX", "Click", eventId);
        } catch (Exception e) {
        }
    }
}
