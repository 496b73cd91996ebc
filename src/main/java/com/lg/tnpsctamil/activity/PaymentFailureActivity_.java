/*
 * Wraps PaymentFailureActivity so that opening the screen fetches the analytics helper, makes the
 * window full screen, inflates activity_payment_failed and binds the toolbar, title and failure
 * text before calling init(). During onCreate this instance's notifier is made current so that
 * init_ registers the activity with it; the old notifier is restored after the parent's onCreate,
 * and the following setContentView fires the notifier to run onViewChanged. IntentBuilder_
 * launches the screen and routes any result to the launching fragment or activity.
 */
package com.lg.tnpsctamil.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.tools.LGAnalyticsTools_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaymentFailureActivity_ extends PaymentFailureActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Fired by each setContentView overload; holds this activity as a listener once init_ has run.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap routes registrations made during creation to this instance, and the saved value
        // allows the swap to be undone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Whatever the parent's onCreate does, it sees the analytics helper already set and the
        // window already full screen.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The view fields are bound here through the notifier, so the parent's onCreate cannot use
        // them yet.
        setContentView(R.layout.activity_payment_failed);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups resolve within the activity's content; a missing id gives null.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Adds this activity to the current notifier, which is onViewChangedNotifier_ only because
        // onCreate replaced it first.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        lgAnalyticsTools = LGAnalyticsTools_.getInstance_(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Calling setContentView again later also repeats the binding and the call to init().
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PaymentFailureActivity_.IntentBuilder_ intent(Context context) {
        return new PaymentFailureActivity_.IntentBuilder_(context);
    }

    public static PaymentFailureActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new PaymentFailureActivity_.IntentBuilder_(fragment);
    }

    public static PaymentFailureActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new PaymentFailureActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned in a fixed order; a missing view makes its field null and a wrong
        // widget type throws on the cast.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tabanim_toolbar));
        title = ((TextView) hasViews.internalFindViewById(R.id.title));
        failureText = ((TextView) hasViews.internalFindViewById(R.id.failureText));
        // Runs once toolbar, title and failureText are all set.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PaymentFailureActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PaymentFailureActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // Uses the platform fragment's host activity as context and keeps the fragment to
            // start from it.
            super(fragment.getActivity(), PaymentFailureActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), PaymentFailureActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Exactly one of the three start paths runs, picked by which launcher the builder was
            // created from.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        // ActivityCompat starts the activity with the options so that the result
                        // returns to this Activity.
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // requestCode has no effect here, because a non-activity context cannot
                        // receive a result.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
