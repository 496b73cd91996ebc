/*
 * Adds view binding, analytics injection, fullscreen mode and main-thread dispatch to
 * NewTestSolutionActivity, and supplies a builder for launching it. In onCreate, init_ registers
 * this activity with a notifier, fetches the analytics instance and sets the fullscreen flag, all
 * before the parent's onCreate runs. The layout is set after that. Each setContentView overload
 * fires the notifier, and onViewChanged then looks up every view field and calls InitViews. Two
 * parent callbacks are re-posted to the UI thread. IntentBuilder_ starts the activity from a
 * Context, a platform Fragment or a support Fragment.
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
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.pojos.response.TestQuestionResponse.TestQuestionResponse;
import com.lg.tnpsctamil.tools.LGAnalyticsTools_;
import com.lg.tnpsctamil.utils.MathJaxWebView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewTestSolutionActivity_
    extends NewTestSolutionActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during init_. Every setContentView overload notifies it, so
     * the view fields are bound again whenever the content changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current static one, so the
        // registerOnViewChangedListener call inside init_ adds this activity to it. The previous
        // notifier is put back on the next lines.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so lgAnalyticsTools and the fullscreen flag are already set
        // when the parent's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Calls the overridden setContentView, which triggers onViewChanged. The view fields stay
        // null until this line has run.
        setContentView(R.layout.activity_test_result);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        lgAnalyticsTools = LGAnalyticsTools_.getInstance_(this);
        // Passing FLAG_FULLSCREEN as both the value and the mask turns only that flag on and
        // leaves the other window flags unchanged.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    /**
     * Static entry point. Choosing the Fragment overloads makes startForResult deliver the result
     * to that fragment instead of to its activity.
     */
    public static NewTestSolutionActivity_.IntentBuilder_ intent(Context context) {
        return new NewTestSolutionActivity_.IntentBuilder_(context);
    }

    public static NewTestSolutionActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new NewTestSolutionActivity_.IntentBuilder_(fragment);
    }

    public static NewTestSolutionActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new NewTestSolutionActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the id is missing from the inflated layout.
        toolbar = hasViews.internalFindViewById(R.id.tabanim_toolbar);
        toolBarTitle = hasViews.internalFindViewById(R.id.title);
        previousQnButton = hasViews.internalFindViewById(R.id.previousQnButton);
        nextQnButton = hasViews.internalFindViewById(R.id.nextQnButton);
        quizDirection = hasViews.internalFindViewById(R.id.quizDirection);
        txtChoiceA = hasViews.internalFindViewById(R.id.txtChoiceA);
        txtChoiceB = hasViews.internalFindViewById(R.id.txtChoiceB);
        txtChoiceC = hasViews.internalFindViewById(R.id.txtChoiceC);
        txtChoiceD = hasViews.internalFindViewById(R.id.txtChoiceD);
        txtChoiceE = hasViews.internalFindViewById(R.id.txtChoiceE);
        answerExplanationMCQ = hasViews.internalFindViewById(R.id.answerExplanationMCQ);
        quizmainlayout = hasViews.internalFindViewById(R.id.quizmainlayout);
        sectionName = hasViews.internalFindViewById(R.id.sectionName);
        questionNumber = hasViews.internalFindViewById(R.id.questionNumber);
        sectionNumber = hasViews.internalFindViewById(R.id.sectionNumber);
        sectionTimer = hasViews.internalFindViewById(R.id.sectionTimer);
        scrollView = hasViews.internalFindViewById(R.id.scrollView);
        drawer_layout = hasViews.internalFindViewById(R.id.drawer_layout);
        // Called last, so InitViews sees every field that was bound above.
        InitViews();
    }

    @Override
    public void setTestQuestionNumbersListAdapterData(final ExpandableListView expandableListView) {
        // Hands the call to the main thread through UiThreadExecutor with no delay. The parameters
        // are final so the Runnable can capture them.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // The qualified super call runs the parent's implementation rather than this
                // override, which would otherwise post itself again forever.
                NewTestSolutionActivity_.super.setTestQuestionNumbersListAdapterData(expandableListView);
            }
        }
        , 0L);
    }

    @Override
    public void fetchingQuestionProcessFinish(final TestQuestionResponse testQuestionResponse, final String refresh) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NewTestSolutionActivity_.super.fetchingQuestionProcessFinish(testQuestionResponse, refresh);
            }
        }
        , 0L);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<NewTestSolutionActivity_.IntentBuilder_>
    {

        /**
         * At most one of the two fragment fields is set, depending on which constructor was used.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, NewTestSolutionActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The host activity of the fragment serves as the context for building the intent.
            super(fragment.getActivity(), NewTestSolutionActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), NewTestSolutionActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries targets in this order: support fragment, platform fragment, Activity context,
            // then a plain Context. With a plain Context, startActivity has no request code, so no
            // result comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so the caller can chain follow-up calls on the launching context.
            return new PostActivityStarter(context);
        }

    }

}
