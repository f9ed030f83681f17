// Stand-in for the PullToRefresh library's loading layout: the row shown while an end is pulled.
// It keeps the labels the app sets; the row itself stays empty (no pull animation here).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.widget.FrameLayout;

public class LoadingLayout extends FrameLayout {
    private CharSequence lastUpdatedLabel;
    private CharSequence pullLabel;
    private CharSequence releaseLabel;

    LoadingLayout(Context context) {
        super(context);
    }

    public CharSequence getLastUpdatedLabel() {
        return lastUpdatedLabel;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdatedLabel = label;
    }

    public CharSequence getPullLabel() {
        return pullLabel;
    }

    public void setPullLabel(CharSequence label) {
        pullLabel = label;
    }

    public CharSequence getReleaseLabel() {
        return releaseLabel;
    }

    public void setReleaseLabel(CharSequence label) {
        releaseLabel = label;
    }
}
