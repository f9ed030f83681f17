/*
 * Callbacks WheelScroller issues: a start notice, each pixel delta, a request to justify after a
 * drag or fling, and an end notice.
 */
package com.elmeza.findparking.base.widgets;

public interface ScrollListener
{

    public abstract void onScrollStarted();

    public abstract void onScroll(int distance);

    public abstract void onScrollEnded();

    public abstract void onJustify();
}
