/*
 * Extends CaQuizActivity by binding its views and analytics bean through the AndroidAnnotations
 * view notifier. onCreate installs this instance's notifier, runs init_ (listener registration,
 * analytics bean, fullscreen flag), calls the parent onCreate, then restores the previous notifier
 * before setting the layout. Every setContentView variant then notifies the listener, so
 * onViewChanged looks up each view by id and finishes with InitViews.
 * fetchingQuestionProcessFinish is moved onto the UI thread. IntentBuilder_ starts the screen from
 * a context, a platform fragment or a support fragment.
 */
package com.lg.tnpsctamil.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.pojos.response.CaQuizResponse.CaQuizResponse;
import com.lg.tnpsctamil.tools.LGAnalyticsTools_;
import com.lg.tnpsctamil.utils.MathJaxWebView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CaQuizActivity_ extends CaQuizActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * One per instance; the registration in init_ lands here because this notifier is the current
     * one while init_ runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in only for the duration of init_ and the parent onCreate, then put back, so the
        // registration in init_ targets this instance alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The parent onCreate sees the injected bean but no layout yet, so view fields are still
        // null there.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored; that still works because the overrides below notify
        // onViewChangedNotifier_ directly.
        setContentView(R.layout.activity_ca_quiz);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        lgAnalyticsTools = LGAnalyticsTools_.getInstance_(this);
        // Set before any content view exists, so the window opens fullscreen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every call re-runs onViewChanged, so setting content a second time rebinds every field
        // and calls InitViews again.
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

    public static CaQuizActivity_.IntentBuilder_ intent(Context context) {
        return new CaQuizActivity_.IntentBuilder_(context);
    }

    public static CaQuizActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CaQuizActivity_.IntentBuilder_(fragment);
    }

    public static CaQuizActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new CaQuizActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * A missing id leaves its field null, and a view of another type makes the cast throw
     * ClassCastException. InitViews is called last so it sees every bound field.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tabanim_toolbar));
        toolBarTitle = ((TextView) hasViews.internalFindViewById(R.id.title));
        toolbarButton = ((Button) hasViews.internalFindViewById(R.id.toolbarButton));
        previousQnButton = ((Button) hasViews.internalFindViewById(R.id.previousQnButton));
        nextQnButton = ((Button) hasViews.internalFindViewById(R.id.nextQnButton));
        quizDirection = ((MathJaxWebView) hasViews.internalFindViewById(R.id.quizDirection));
        txtChoiceA = ((MathJaxWebView) hasViews.internalFindViewById(R.id.txtChoiceA));
        txtChoiceB = ((MathJaxWebView) hasViews.internalFindViewById(R.id.txtChoiceB));
        txtChoiceC = ((MathJaxWebView) hasViews.internalFindViewById(R.id.txtChoiceC));
        txtChoiceD = ((MathJaxWebView) hasViews.internalFindViewById(R.id.txtChoiceD));
        txtChoiceE = ((MathJaxWebView) hasViews.internalFindViewById(R.id.txtChoiceE));
        answerExplanationMCQ = ((MathJaxWebView) hasViews.internalFindViewById(R.id.answerExplanationMCQ));
        quizmainlayout = ((LinearLayout) hasViews.internalFindViewById(R.id.quizmainlayout));
        sectionName = ((TextView) hasViews.internalFindViewById(R.id.sectionName));
        questionNumber = ((TextView) hasViews.internalFindViewById(R.id.questionNumber));
        sectionTimer = ((TextView) hasViews.internalFindViewById(R.id.sectionTimer));
        scrollView = ((ScrollView) hasViews.internalFindViewById(R.id.scrollView));
        drawer_layout = ((DrawerLayout) hasViews.internalFindViewById(R.id.drawer_layout));
        simpleChronometer = ((Chronometer) hasViews.internalFindViewById(R.id.simpleChronometer));
        InitViews();
    }

    @Override
    public void fetchingQuestionProcessFinish(final CaQuizResponse caQuizResponse, final String refresh) {
        // Posts the parent's handling to the main thread with no delay and an empty id, so
        // responses delivered from worker threads can touch views.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // The qualified super call reaches CaQuizActivity's version; a plain call would
                // recurse into this override.
                CaQuizActivity_ .super.fetchingQuestionProcessFinish(caQuizResponse, refresh);
            }
        }, 0L);
    }

    /**
     * Holds at most one fragment; whichever constructor was used decides how startForResult
     * launches the screen.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<CaQuizActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CaQuizActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The host activity serves as the context, and the fragment is kept so a result
            // returns to the fragment rather than to its activity.
            super(fragment.getActivity(), CaQuizActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), CaQuizActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of preference: support fragment, then platform fragment, then an Activity
            // context, and finally plain startActivity.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive results, so requestCode
                        // is dropped here.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
