/*
 * Applies WheelScroller callbacks to a WheelView's shared fields. It moves the wheel, clamps
 * scrollingOffset to one view height in either direction and starts a snap scroll. It also tracks
 * scrollingPerformed so that start and finish notices come in pairs.
 */
package com.elmeza.findparking.base.widgets;

class WheelScrollListener implements ScrollListener {
    final WheelView wheelView;

    WheelScrollListener(WheelView wheelView)
    {
        super();
        this.wheelView = wheelView;
    }

    public void onJustify()
    {
        // Offsets of one pixel or less are left as they are. Larger ones start a scroll of that
        // size with the default 400 ms duration.
        if(Math.abs(wheelView.scrollingOffset) > 1)
            wheelView.scroller.startScroll(wheelView.scrollingOffset, 0);
    }

    public void onScroll(int distance)
    {
        wheelView.doScroll(distance);
        int height = wheelView.getHeight();
        // Past one view height the offset is pinned and the running animation stopped, so with a
        // height of 200 an offset of 230 becomes 200.
        if(wheelView.scrollingOffset > height)
        {
            wheelView.scrollingOffset = height;
            wheelView.scroller.stopScrolling();
        } else
        if(wheelView.scrollingOffset < -height)
        {
            wheelView.scrollingOffset = -height;
            wheelView.scroller.stopScrolling();
        }
    }

    public void onScrollEnded()
    {
        // The finished notice is sent only if a start notice was sent.
        if(wheelView.scrollingPerformed)
        {
            wheelView.notifyScrollingFinished();
            wheelView.scrollingPerformed = false;
        }
        wheelView.scrollingOffset = 0;
        wheelView.invalidate();
    }

    public void onScrollStarted()
    {
        wheelView.scrollingPerformed = true;
        wheelView.notifyScrollingStarted();
    }
}
