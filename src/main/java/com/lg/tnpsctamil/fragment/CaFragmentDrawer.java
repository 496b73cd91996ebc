/*
 * Provides the navigation drawer for the current-affairs quiz screen and leaves the question list
 * for the host activity to fill. onAttach stores the host as a CaDrawerToActivity callback.
 * onCreateView inflates the drawer layout and keeps its RecyclerView. setUp then ties a drawer
 * toggle to the host's DrawerLayout and passes that RecyclerView back to the host. The fragment
 * must be attached and its view created before setUp is called, because setUp reads both mCallback
 * and questionNumberList.
 */
package com.lg.tnpsctamil.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.tools.CaDrawerToActivity;

public class CaFragmentDrawer extends Fragment {
    private static String TAG = CaFragmentDrawer.class.getSimpleName();
    RecyclerView questionNumberList;
    private ActionBarDrawerToggle mDrawerToggle;
    private CaDrawerToActivity mCallback;

    public CaFragmentDrawer() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host does not implement the callback interface, the cast fails and is
            // rethrown with the host's description, so a wrong host fails as soon as it attaches.
            this.mCallback = (CaDrawerToActivity)context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement DrawerToActivity");
        }
    }

    @Override
    public void onDetach() {
        // Clearing the callback drops the reference to the detached activity, so sendData or setUp
        // called after detach throws a NullPointerException.
        mCallback=null;
        super.onDetach();
    }

    /**
     * Passes a command string straight to the host's communicate method.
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
        View layout = inflater.inflate(R.layout.fragment_ca_navigation_drawer, container, false);
        questionNumberList = layout.findViewById(R.id.questionNumberList);
        return layout;
    }

    public void setUp(final Toolbar toolbar) {
        // The host activity's layout must contain drawer_layout, or mDrawerLayout is null and
        // addDrawerListener below throws.
        final DrawerLayout mDrawerLayout = getActivity().findViewById(R.id.drawer_layout);
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Invalidating the options menu makes the host rebuild its toolbar menu for the
                // new drawer state.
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
                // Fades the toolbar by up to half as the drawer opens. An offset of 0 gives alpha
                // 1, 0.5 gives 0.75, and fully open (1) gives 0.5.
                toolbar.setAlpha(1 - slideOffset / 2);
            }
        };
        mDrawerToggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.White));
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        // syncState is posted instead of called directly, so it runs after the DrawerLayout's
        // queued work and the toggle icon matches the drawer's settled open or closed state.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });
        // The host fills the drawer's RecyclerView, so the adapter and items come from the
        // activity, not from this fragment.
        mCallback.prepareNumberList(questionNumberList);
    }
    public static void closeDrawer() {
    }
}
