/*
 * Feeds every touch on the view it is attached to into a GestureDetector and remembers that view,
 * so a recognised single tap can be reported back as a click on it. onTouch must have run at least
 * once before onClick has a view to click.
 */
package com.lg.tnpsctamil.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that turns a single tap on the view into onClick(). Subclasses override onClick
 * and call super.onClick() first.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;
    private View touchedView;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        touchedView = view;
        // Returning the detector's answer matters: onDown and onSingleTapUp answer true. For those
        // events the listener consumes the touch, and the view's own onTouchEvent is not called.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Reports the tap as a click of the touched view (click sound, accessibility event and any
     * OnClickListener).
     */
    public void onClick() {
        if (touchedView != null) {
            touchedView.performClick();
        }
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Taking the down event is what makes the detector see the rest of the gesture.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            onClick();
            return true;
        }
    }
}
