/*
 * Subclass of NewsFragment that inflates the news layout, fills the parent's view fields by id and
 * then calls the parent's init(). onCreate makes this instance's own notifier the current one
 * while init_ registers the fragment as a listener, then puts the previous notifier back. Once the
 * view exists, onViewCreated fires that notifier, which calls onViewChanged; it looks views up
 * through internalFindViewById in contentView_. onDestroyView drops contentView_ and every bound
 * field, and builder() is how instances are made with an argument Bundle.
 */
package com.lg.tnpsctamil.fragment.landing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.utils.MathJaxWebView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewsFragment_ extends NewsFragment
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
        // Gives null before onCreateView and after onDestroyView, so a lookup at those times
        // leaves fields null instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent wins, and the layout is inflated only when the parent
        // returns null; attachToRoot is false because the fragment manager adds the view to the
        // container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_news, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing stops this fragment from holding the destroyed views; onViewChanged sets the
        // fields again when the view is next created.
        contentView_ = null;
        mainView = null;
        newsImage = null;
        newsDetails = null;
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
        // Runs after super.onViewCreated, when contentView_ is already set, so every lookup in
        // onViewChanged can find its view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static NewsFragment_.FragmentBuilder_ builder() {
        return new NewsFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast has to match the view type in the layout, or a ClassCastException is thrown;
        // an id missing from the layout gives null.
        mainView = ((NestedScrollView) hasViews.internalFindViewById(R.id.mainView));
        newsImage = ((ImageView) hasViews.internalFindViewById(R.id.newsImage));
        newsDetails = ((MathJaxWebView) hasViews.internalFindViewById(R.id.newsDetails));
        changeDate = ((RelativeLayout) hasViews.internalFindViewById(R.id.changeDate));
        dateText = ((TextView) hasViews.internalFindViewById(R.id.dateText));
        failure = ((RelativeLayout) hasViews.internalFindViewById(R.id.failure));
        noContent = ((TextView) hasViews.internalFindViewById(R.id.noContent));
        noContentImage = ((ImageView) hasViews.internalFindViewById(R.id.noContentImage));
        // init() runs only after all eight fields are assigned, so it may use any of them.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<NewsFragment_.FragmentBuilder_, NewsFragment>
    {

        @Override
        public NewsFragment build() {
            NewsFragment_ fragment_ = new NewsFragment_();
            // args is the Bundle the builder has filled; setArguments keeps it so the fragment can
            // read it again after being recreated.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
