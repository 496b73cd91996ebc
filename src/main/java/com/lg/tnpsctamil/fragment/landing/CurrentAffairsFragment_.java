/*
 * Wraps CurrentAffairsFragment so its view fields are bound from fragment_current_affairs and its
 * init runs once they exist. onCreate swaps in this fragment's notifier so init_ can register the
 * fragment as a listener, then restores the previous one. onCreateView inflates the layout only
 * when the base class returns no view, and onViewCreated fires the notifier, which calls
 * onViewChanged to look up the views and then init. onDestroyView clears the root and every bound
 * field; builder() creates instances that carry arguments.
 */
package com.lg.tnpsctamil.fragment.landing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lg.tnpsctamil.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CurrentAffairsFragment_ extends CurrentAffairsFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * The root from onCreateView; it is null before that call and after onDestroyView, which
     * internalFindViewById checks.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whatever notifier is current, so this fragment's own is
        // swapped in and the previous one restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // With no view yet, or after it was destroyed, a lookup yields null instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // A view returned by super.onCreateView wins; otherwise the layout is inflated without
        // attaching (false), because the framework adds the returned view to container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_current_affairs, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Fields are cleared after super.onDestroyView so the old view tree can be freed while the
        // fragment lives on; onViewChanged sets them again for the next view.
        contentView_ = null;
        mainView = null;
        caImage = null;
        caTitle = null;
        caQuestionCount = null;
        startQuiz = null;
        changeDate = null;
        dateText = null;
        failure = null;
        noContent = null;
        noContentImage = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated, so the base class's onViewCreated runs before the
        // fields are bound and before init.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CurrentAffairsFragment_.FragmentBuilder_ builder() {
        return new CurrentAffairsFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mainView = ((LinearLayout) hasViews.internalFindViewById(R.id.mainView));
        caImage = ((ImageView) hasViews.internalFindViewById(R.id.caImage));
        caTitle = ((TextView) hasViews.internalFindViewById(R.id.caTitle));
        caQuestionCount = ((TextView) hasViews.internalFindViewById(R.id.caQuestionCount));
        startQuiz = ((Button) hasViews.internalFindViewById(R.id.startQuiz));
        changeDate = ((RelativeLayout) hasViews.internalFindViewById(R.id.changeDate));
        dateText = ((TextView) hasViews.internalFindViewById(R.id.dateText));
        failure = ((RelativeLayout) hasViews.internalFindViewById(R.id.failure));
        noContent = ((TextView) hasViews.internalFindViewById(R.id.noContent));
        noContentImage = ((ImageView) hasViews.internalFindViewById(R.id.noContentImage));
        // init runs after every lookup, and again each time the view is recreated.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<CurrentAffairsFragment_.FragmentBuilder_, CurrentAffairsFragment>
    {

        @Override
        public CurrentAffairsFragment build() {
            // Creates the subclass that binds views, though the return type is the base fragment.
            CurrentAffairsFragment_ fragment_ = new CurrentAffairsFragment_();
            // args is the builder's Bundle, so arguments set on the builder reach the fragment
            // through getArguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
