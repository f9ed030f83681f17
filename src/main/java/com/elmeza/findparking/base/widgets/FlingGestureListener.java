package com.elmeza.findparking.base.widgets;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
final WheelScroller wheelScroller;

FlingGestureListener(WheelScroller flingGesturelistener)
{
    super();
    this.wheelScroller = flingGesturelistener;
}

/**
 * Flings over the full int range with the vertical velocity negated. Posting 0 starts the scroll
 * phase in ScrollHandler.
 */
public boolean onFling(MotionEvent motionevent, MotionEvent motionevent1,
                       float f, float f1)
{
    wheelScroller.lastScrollY = 0;
    wheelScroller.scroller.fling(0, wheelScroller.lastScrollY, 0, (int)-f1, 0, 0, 0x80000001, 0x7fffffff);
    wheelScroller.scheduleMessage(0);
    return true;
}

/**
 * Returns true but does nothing; drag distance is reported from WheelScroller.onTouchEvent.
 */
public boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1,
                        float f, float f1)
{
    return true;
}
}
