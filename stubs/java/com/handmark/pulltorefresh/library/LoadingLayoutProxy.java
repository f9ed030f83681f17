// Stand-in for the PullToRefresh library's loading-layout proxy: sets a label on each loading
// layout it was made for (the start one, the end one, or both).
package com.handmark.pulltorefresh.library;

public class LoadingLayoutProxy {
    private final LoadingLayout[] layouts;

    LoadingLayoutProxy(LoadingLayout start, LoadingLayout end) {
        layouts = new LoadingLayout[] {start, end};
    }

    public void setLastUpdatedLabel(CharSequence label) {
        for (LoadingLayout layout : layouts) {
            if (layout != null) {
                layout.setLastUpdatedLabel(label);
            }
        }
    }

    public void setPullLabel(CharSequence label) {
        for (LoadingLayout layout : layouts) {
            if (layout != null) {
                layout.setPullLabel(label);
            }
        }
    }

    public void setReleaseLabel(CharSequence label) {
        for (LoadingLayout layout : layouts) {
            if (layout != null) {
                layout.setReleaseLabel(label);
            }
        }
    }
}
