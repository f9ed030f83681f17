/*
 * Turns touch input and programmatic requests into vertical scroll distances for a ScrollListener.
 * Drags are reported straight from onTouchEvent. Flings and startScroll run an Android Scroller
 * that ScrollHandler steps through messages 0 and 1, and the justify step after a drag or fling
 * runs as message 1. isScrolling makes onScrollStarted and onScrollEnded fire once per scroll.
 * lastScrollY is shared with the handler and the fling listener as the last scroller position
 * reported.
 */
package com.elmeza.findparking.base.widgets;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class WheelScroller {

    private final int scrollMessage = 0;

    private final int justifyMessage = 1;
    /**
     * Package-visible so the handler and the fling listener can step it; setInterpolator replaces
     * the instance.
     */
    Scroller scroller;

    int lastScrollY;

    private float lastTouchY;

    private GestureDetector gestureDetector;

    ScrollListener listener;

    private Context context;

    private boolean isScrolling;

    public WheelScroller(Context context, ScrollListener listener) {

        gestureDetector = new GestureDetector(context,
                gestureListener);
        gestureDetector.setIsLongpressEnabled(false);

        scroller = new Scroller(context);

        this.listener = listener;
        this.context = context;
    }

    /**
     * Instance initializers run before the constructor body, so this listener already exists when
     * the constructor builds the GestureDetector.
     */
    private GestureDetector.SimpleOnGestureListener gestureListener = new FlingGestureListener(this);

    Handler handler = new ScrollHandler(this);

    /**
     * Pending scroll and justify messages are dropped before the new one is posted, so two
     * animation loops do not run side by side.
     */
    void scheduleMessage(int message) {
        cancelMessages();
        handler.sendEmptyMessage(message);

    }

    private void cancelMessages() {
        handler.removeMessages(scrollMessage);
        handler.removeMessages(justifyMessage);

    }

    /**
     * onJustify may call startScroll, which posts message 0. Scheduling message 1 afterwards
     * cancels that message, so the snap animation runs as the justify phase and ends in
     * endScrolling.
     */
    final void finishScroll() {
        listener.onJustify();
        scheduleMessage(justifyMessage);
    }

    /**
     * Fires onScrollStarted only on the first call since the last endScrolling.
     */
    private void beginScrolling() {
        if (!isScrolling) {
            isScrolling = true;
            listener.onScrollStarted();
        }
    }

    public void stopScrolling() {
        scroller.forceFinished(true);
    }

    /**
     * A time of 0 means the 400 ms default. The scroller runs from 0 to distance, and because the
     * handler reports previous minus current, the deltas the listener receives add up to
     * -distance.
     */
    public void startScroll(int distance, int time) {
        scroller.forceFinished(true);
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, distance, time != 0 ? time : 400);
        scheduleMessage(scrollMessage);
        beginScrolling();
    }

    public void setInterpolator(Interpolator interpolator) {
        // Stops the old scroller before swapping it. The handler reads the field on every step, so
        // it picks up the new instance.
        scroller.forceFinished(true);
        scroller = new Scroller(context, interpolator);
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any fling or justify in progress.
                lastTouchY = event.getY();
                scroller.forceFinished(true);
                cancelMessages();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only whole pixels are reported, and lastTouchY moves only when something was
                // reported, so small moves add up. A move of 0.6 reports nothing, and a second 0.6
                // makes 1.2, which reports 1.
                int distance = (int) (event.getY() - lastTouchY);
                if (distance != 0) {
                    beginScrolling();
                    listener.onScroll(distance);
                    lastTouchY = event.getY();
                }
                break;
        }

        // Every event goes to the detector. An UP that the detector does not report as handled, as
        // when no fling began, starts justification directly.
        if ((!gestureDetector.onTouchEvent(event))
                && event.getAction() == MotionEvent.ACTION_UP) {
            finishScroll();
        }
        return true;
    }

    /**
     * Fires onScrollEnded once and clears isScrolling so the next scroll can send a start notice.
     */
    void endScrolling() {
        if (isScrolling) {
            listener.onScrollEnded();
            isScrolling = false;
        }
    }
}
