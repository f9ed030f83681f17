/*
 * Passes fling gestures from a GestureDetector to the owning WheelScroller. A fling resets the
 * scroller's last position, starts an unbounded vertical fling and schedules the scroll message,
 * which ScrollHandler then repeats until the fling ends.
 */
package com.elmeza.findparking.base.widgets;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
    final WheelScroller wheelScroller;

    FlingGestureListener(WheelScroller wheelScroller)
    {
        super();
        this.wheelScroller = wheelScroller;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2,
                           float velocityX, float velocityY)
    {
        wheelScroller.lastScrollY = 0;
        // The velocity is negated because ScrollHandler reports lastScrollY minus currY. A
        // downward fling of 1000 runs currY negative, so the deltas come out positive, the same
        // sign as finger drags. Y bounds of plus or minus Integer.MAX_VALUE leave the fling
        // unbounded.
        wheelScroller.scroller.fling(0, wheelScroller.lastScrollY, 0, (int)-velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
        wheelScroller.scheduleMessage(0);
        return true;
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY)
    {
        // Drag distance is reported by WheelScroller.onTouchEvent, so this only marks the move as
        // consumed.
        return true;
    }
}
