// Stand-in for the PullToRefresh library's loading layout: the row shown while an end is pulled.
// The row stays empty (no pull animation here), so the labels the app sets are not kept.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.widget.FrameLayout;

public class LoadingLayout extends FrameLayout {
    LoadingLayout(Context context) {
        super(context);
    }

    /**
     * Labels are dropped here; the library shows them.
     */
    public void setLastUpdatedLabel(CharSequence label) {
    }

    public void setPullLabel(CharSequence label) {
    }

    public void setReleaseLabel(CharSequence label) {
    }
}
