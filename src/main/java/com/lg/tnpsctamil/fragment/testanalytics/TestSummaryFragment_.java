/*
 * Subclass of TestSummaryFragment that inflates the test summary layout, binds the scroll view,
 * the failure and empty-state views, eight result TextViews and the solution button into the
 * parent's fields, then calls the parent's init(). onCreate puts this instance's notifier in force
 * while init_ registers the fragment on it, then restores whatever was there. When the view is
 * created the notifier calls onViewChanged, which finds each view in contentView_ through
 * internalFindViewById. onDestroyView releases the view and every bound field, and builder() is
 * the way to obtain an instance with arguments set.
 */
package com.lg.tnpsctamil.fragment.testanalytics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.lg.tnpsctamil.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TestSummaryFragment_ extends TestSummaryFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null while no view exists, so a lookup before onCreateView or after onDestroyView gives
        // null fields rather than an exception.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's own view takes priority; the summary layout is inflated only as a fallback,
        // not attached, since the fragment manager attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_test_summary, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // All thirteen bound fields are cleared with the view; onViewChanged fills them again for
        // the next view.
        contentView_ = null;
        mainView = null;
        failure = null;
        noContent = null;
        noContentImage = null;
        title = null;
        name = null;
        score = null;
        rank = null;
        time = null;
        correct = null;
        wrong = null;
        skip = null;
        viewSolution = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once super.onViewCreated has finished, so contentView_ is set and the lookups work.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TestSummaryFragment_.FragmentBuilder_ builder() {
        return new TestSummaryFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mainView = ((NestedScrollView) hasViews.internalFindViewById(R.id.mainView));
        failure = ((RelativeLayout) hasViews.internalFindViewById(R.id.failure));
        noContent = ((TextView) hasViews.internalFindViewById(R.id.noContent));
        noContentImage = ((ImageView) hasViews.internalFindViewById(R.id.noContentImage));
        // Eight TextViews bound in a row; a layout view of another type under any of these ids
        // throws ClassCastException, and a missing id gives null.
        title = ((TextView) hasViews.internalFindViewById(R.id.title));
        name = ((TextView) hasViews.internalFindViewById(R.id.name));
        score = ((TextView) hasViews.internalFindViewById(R.id.score));
        rank = ((TextView) hasViews.internalFindViewById(R.id.rank));
        time = ((TextView) hasViews.internalFindViewById(R.id.time));
        correct = ((TextView) hasViews.internalFindViewById(R.id.correct));
        wrong = ((TextView) hasViews.internalFindViewById(R.id.wrong));
        skip = ((TextView) hasViews.internalFindViewById(R.id.skip));
        // The only Button here; it is bound before init(), like every other field.
        viewSolution = ((Button) hasViews.internalFindViewById(R.id.viewSolution));
        // init() runs last, after every field is set.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<TestSummaryFragment_.FragmentBuilder_, TestSummaryFragment>
    {

        @Override
        public TestSummaryFragment build() {
            TestSummaryFragment_ fragment_ = new TestSummaryFragment_();
            // The builder's Bundle is set as arguments so the fragment can read it, also after
            // being recreated.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
