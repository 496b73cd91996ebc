/*
 * Provides the navigation drawer for test screens, holding a question list and a pause button.
 * onAttach stores the host as a DrawerToActivity callback. onCreateView inflates the layout and
 * keeps the ExpandableListView and pause button. setUp shows or hides the pause button depending
 * on the host class, ties a drawer toggle to the host's DrawerLayout and hands the list to the
 * host to fill. A pause tap reaches the host as the command "pauseTest". setUp relies on both
 * onAttach and onCreateView having run first.
 */
package com.lg.tnpsctamil.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.activity.NewTestSolutionActivity_;
import com.lg.tnpsctamil.tools.DrawerToActivity;

public class TestFragmentDrawer extends Fragment implements View.OnClickListener{
    private static String TAG = TestFragmentDrawer.class.getSimpleName();
    ExpandableListView questionNumberList;
    Button pauseTest;
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerToActivity mCallback;

    public TestFragmentDrawer() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement DrawerToActivity makes this cast fail; it is rethrown
            // naming the host, so the error appears at attach time.
            this.mCallback = (DrawerToActivity)context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement DrawerToActivity");
        }
    }

    @Override
    public void onDetach() {
        // After detach the callback is null, so a late pause click or setUp call would throw a
        // NullPointerException.
        mCallback=null;
        super.onDetach();
    }

    /**
     * Every host command from this drawer goes through this one method as a plain string.
     */
    private void sendData(String comm){
        mCallback.communicate(comm);
    }

    public interface FragmentDrawerListener {
        public void onDrawerItemSelected(View view, int position);
    }

    public void setDrawerListener(FragmentDrawerListener listener) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        // pauseTest must exist in fragment_navigation_drawer; setUp and the click listener both
        // use it without a null check.
        pauseTest = layout.findViewById(R.id.pauseTest);
        questionNumberList = layout.findViewById(R.id.questionNumberList);
        pauseTest.setOnClickListener(this);
        return layout;
    }

    /**
     * Hosts are matched by simple class name, so only an activity named exactly
     * NewTestSolutionActivity_ hides the button; any other host, including a subclass with another
     * name, shows it.
     */
    public void setUp(final Toolbar toolbar) {

        // The pause button is hidden while reviewing solutions
        if(getActivity().getClass().getSimpleName().equals(NewTestSolutionActivity_.class.getSimpleName())){
            pauseTest.setVisibility(View.GONE);
        }else {pauseTest.setVisibility(View.VISIBLE);}
        // Requires drawer_layout in the host activity's layout; otherwise addDrawerListener below
        // throws.
        final DrawerLayout mDrawerLayout = getActivity().findViewById(R.id.drawer_layout);
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Rebuilds the host's options menu whenever the drawer finishes opening or
                // closing.
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Alpha drops linearly from 1 when closed to 0.5 when fully open. For example, an
                // offset of 0.4 gives 0.8.
                toolbar.setAlpha(1 - slideOffset / 2);
            }
        };
        mDrawerToggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.White));
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        // Deferring syncState until the DrawerLayout has processed its queued work keeps the
        // toggle icon in step with the drawer's real state.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });
        // The ExpandableListView is handed to the host, which supplies its adapter and groups.
        mCallback.prepareNumberList(questionNumberList);
    }
    public static void closeDrawer() {
    }

    @Override
    public void onClick(View v) {
        // Only the pause button is registered with this listener. Its tap becomes the "pauseTest"
        // command that the host interprets.
        if(v.getId()==R.id.pauseTest){
            sendData("pauseTest");
        }
    }
}
