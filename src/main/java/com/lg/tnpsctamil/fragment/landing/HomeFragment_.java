/*
 * Wraps HomeFragment so its list, failure view and selection views are bound from fragment_home
 * before its init runs. onCreate temporarily installs this fragment's notifier so init_ registers
 * the fragment as a listener, then restores the earlier one. onCreateView keeps the base class's
 * view or inflates the layout, onViewCreated fires the notifier, and onViewChanged looks up each
 * view and calls init. onDestroyView drops the root and the bound views; builder() makes instances
 * with arguments.
 */
package com.lg.tnpsctamil.fragment.landing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lg.tnpsctamil.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeFragment_ extends HomeFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Set in onCreateView and cleared in onDestroyView; internalFindViewById treats null as no
     * view to search.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and put back, so registration in init_ reaches only this
        // fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Outside the view's lifetime a lookup returns null rather than throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated only if the base class returned null, and attachToRoot is false
        // because the framework attaches the returned view itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_home, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing every field after super.onDestroyView stops the fragment keeping a dead view
        // tree while it waits on the back stack.
        contentView_ = null;
        recycler_view = null;
        failure = null;
        noContent = null;
        noContentImage = null;
        changeButton = null;
        changeSelection = null;
        selectedServer = null;
        selectedGrade = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The base class's onViewCreated runs first, before the fields are bound and before init.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HomeFragment_.FragmentBuilder_ builder() {
        return new HomeFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recycler_view = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
        failure = ((RelativeLayout) hasViews.internalFindViewById(R.id.failure));
        noContent = ((TextView) hasViews.internalFindViewById(R.id.noContent));
        noContentImage = ((ImageView) hasViews.internalFindViewById(R.id.noContentImage));
        changeButton = ((TextView) hasViews.internalFindViewById(R.id.changeButton));
        changeSelection = ((CardView) hasViews.internalFindViewById(R.id.changeSelection));
        selectedServer = ((TextView) hasViews.internalFindViewById(R.id.selectedServer));
        selectedGrade = ((TextView) hasViews.internalFindViewById(R.id.selectedGrade));
        // All views are set before init, which runs again on each new view.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<HomeFragment_.FragmentBuilder_, HomeFragment>
    {

        @Override
        public HomeFragment build() {
            HomeFragment_ fragment_ = new HomeFragment_();
            // args is the builder's Bundle, handed to the new fragment so getArguments returns it.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
