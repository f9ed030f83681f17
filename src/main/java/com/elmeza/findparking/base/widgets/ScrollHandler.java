/*
 * Runs WheelScroller animation on the handler's thread. Each message advances the Scroller, passes
 * the pixel change to the listener and posts itself again until the animation finishes. Message 0
 * is the scroll or fling phase and message 1 the justify phase.
 */
package com.elmeza.findparking.base.widgets;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {

    final WheelScroller wheelScroller;

    ScrollHandler(WheelScroller wheelScroller){
        super();
        this.wheelScroller = wheelScroller;
    }

    public void handleMessage(Message message)
    {
        wheelScroller.scroller.computeScrollOffset();
        int currY = wheelScroller.scroller.getCurrY();
        // The delta is the previous position minus the current one, so a scroller moving toward
        // negative Y produces positive deltas.
        int delta = wheelScroller.lastScrollY - currY;
        wheelScroller.lastScrollY = currY;
        if(delta != 0){
            wheelScroller.listener.onScroll(delta);
        }
        // Within one pixel of the end the animation is forced to finish, so a sub-pixel tail does
        // not keep posting messages.
        if(Math.abs(currY - wheelScroller.scroller.getFinalY()) < 1)
        {
            wheelScroller.scroller.getFinalY();
            wheelScroller.scroller.forceFinished(true);
        }
        if(!wheelScroller.scroller.isFinished())
        {
            wheelScroller.handler.sendEmptyMessage(message.what);

        }
        else
        if(message.what == 0)
        {
            // A finished scroll phase moves on to justification through finishScroll, which posts
            // message 1. A finished justify phase ends the scroll.
            wheelScroller.finishScroll();
        } else
        {
            wheelScroller.endScrolling();
        }
    }


}
