/*
 * Subclass of NewTestQuizActivity that binds its views, sets up its analytics bean, makes the
 * window fullscreen, moves four callbacks onto the main thread and supplies an intent builder for
 * launching it. onCreate swaps in this instance's notifier around init_ and super.onCreate, then
 * sets the layout. Every setContentView fires the notifier, which calls onViewChanged; that method
 * looks up each view into the parent's fields and then calls InitViews. IntentBuilder_ can launch
 * the screen from a Context, a framework Fragment or a support Fragment.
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
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.pojos.response.CommonResponse;
import com.lg.tnpsctamil.pojos.response.TestQuestionResponse.TestQuestionResponse;
import com.lg.tnpsctamil.tools.LGAnalyticsTools_;
import com.lg.tnpsctamil.utils.MathJaxWebView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewTestQuizActivity_
        extends NewTestQuizActivity
        implements HasViews, OnViewChangedListener {

    /**
     * One notifier per instance, so view-change listeners registered for this activity are kept
     * apart from other screens.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was active, so listeners registered during
        // init_ and the parent's onCreate go to this instance's notifier, and the old one is
        // restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate has run, and the setContentView override
        // below then triggers onViewChanged.
        setContentView(R.layout.activity_test_quiz);
    }

    @Override
    public <T
            extends View>T internalFindViewById(int id) {
        // The cast is unchecked, so the caller's type T must match the real view class or a
        // ClassCastException follows at the use site.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The analytics bean is assigned before super.onCreate runs.
        lgAnalyticsTools= LGAnalyticsTools_.getInstance_(this);
        // The fullscreen flag is applied before any content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after super.setContentView, so the views exist when onViewChanged looks
        // them up.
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These fields belong to the parent, and an id missing from the layout leaves its field
        // null because findViewById returns null. InitViews runs only after all twenty fields are
        // assigned.
        toolbar = (androidx.appcompat.widget.Toolbar) hasViews.internalFindViewById(R.id.tabanim_toolbar);
        toolBarTitle = (TextView) hasViews.internalFindViewById(R.id.title);
        toolbarButton = (Button) hasViews.internalFindViewById(R.id.toolbarButton);
        previousQnButton = (Button) hasViews.internalFindViewById(R.id.previousQnButton);
        nextQnButton = (Button) hasViews.internalFindViewById(R.id.nextQnButton);
        quizDirection = (MathJaxWebView) hasViews.internalFindViewById(R.id.quizDirection);
        txtChoiceA = (MathJaxWebView) hasViews.internalFindViewById(R.id.txtChoiceA);
        txtChoiceB = (MathJaxWebView) hasViews.internalFindViewById(R.id.txtChoiceB);
        txtChoiceC = (MathJaxWebView) hasViews.internalFindViewById(R.id.txtChoiceC);
        txtChoiceD = (MathJaxWebView) hasViews.internalFindViewById(R.id.txtChoiceD);
        txtChoiceE = (MathJaxWebView) hasViews.internalFindViewById(R.id.txtChoiceE);
        answerExplanationMCQ = (MathJaxWebView) hasViews.internalFindViewById(R.id.answerExplanationMCQ);
        quizmainlayout = (LinearLayout) hasViews.internalFindViewById(R.id.quizmainlayout);
        sectionName = (TextView) hasViews.internalFindViewById(R.id.sectionName);
        questionNumber = (TextView) hasViews.internalFindViewById(R.id.questionNumber);
        sectionNumber = (TextView) hasViews.internalFindViewById(R.id.sectionNumber);
        sectionTimer = (TextView) hasViews.internalFindViewById(R.id.sectionTimer);
        scrollView = (ScrollView) hasViews.internalFindViewById(R.id.scrollView);
        drawer_layout = (DrawerLayout) hasViews.internalFindViewById(R.id.drawer_layout);
        simpleChronometer = (Chronometer) hasViews.internalFindViewById(R.id.simpleChronometer);
        InitViews();
    }

    @Override
    public void setTestQuestionNumbersListAdapterData(final ExpandableListView expandableListView) {
        // Posts the parent's method to the main thread with zero delay, so callers on any thread
        // can use it and the view work happens on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // The qualified super call goes to the parent's version, so this override does not
                // call itself again.
                NewTestQuizActivity_.super.setTestQuestionNumbersListAdapterData(expandableListView);
            }
        }, 0L);
    }

    @Override
    public void fetchingQuestionProcessFinish(final TestQuestionResponse testQuestionResponse, final String refresh) {
        // Same main-thread handoff as above; both arguments are final so the Runnable can capture
        // them.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                NewTestQuizActivity_.super.fetchingQuestionProcessFinish(testQuestionResponse, refresh);
            }
        }, 0L);
    }

    @Override
    public void testAddAnswerResponse(final CommonResponse submitTestQuestionResponse, final String buttonClick) {
        // Hands the answer response and the button label unchanged to the parent method on the
        // main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                NewTestQuizActivity_.super.testAddAnswerResponse(submitTestQuestionResponse, buttonClick);
            }
        }, 0L);
    }

    @Override
    public void submitTestProcessFinish(final CommonResponse submitTestResponse) {
        // The submit result is also delivered on the main thread, in the order the tasks were
        // posted.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                NewTestQuizActivity_.super.submitTestProcessFinish(submitTestResponse);
            }
        }, 0L);
    }

    /**
     * Builds the launch intent for this activity; at most one of the two fragment fields is set,
     * depending on the constructor used.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, NewTestQuizActivity_.class);
        }

        /**
         * The fragment's activity becomes the context, so the fragment must be attached for
         * getActivity to return non-null.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), NewTestQuizActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), NewTestQuizActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The order is support fragment, then framework fragment, then Activity context, so
            // the result goes back to whichever fragment built the intent.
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
                        // A non-Activity context cannot receive a result, so requestCode is
                        // ignored and the screen is started normally.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter is bound to the builder's context, for any transition call made
            // after the launch.
            return new PostActivityStarter(context);
        }
    }
}
