package com.elmeza.findparking.base.widgets;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {

final WheelScroller wheelScroller;

ScrollHandler(WheelScroller scrolhandler){
    super();
    this.wheelScroller = scrolhandler;
}

/**
 * Each message advances the scroller one step and reports lastScrollY minus the new Y, then
 * reposts itself until finished. A finished scroll phase starts justify; a finished justify phase
 * ends scrolling.
 */
public void handleMessage(Message message)
{
    wheelScroller.scroller.computeScrollOffset();
    int i = wheelScroller.scroller.getCurrY();
    int j = wheelScroller.lastScrollY - i;
    wheelScroller.lastScrollY = i;
    if(j != 0){
        wheelScroller.listener.onScroll(j);
    }
    // Forces the end once within one pixel of the target.
    if(Math.abs(i - wheelScroller.scroller.getFinalY()) < 1)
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
        wheelScroller.finishScroll();
    } else
    {
        wheelScroller.endScrolling();
    }
}


}
