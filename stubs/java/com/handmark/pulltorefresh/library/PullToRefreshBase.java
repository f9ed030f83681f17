// Stand-in for the PullToRefresh library's PullToRefreshBase: a vertical LinearLayout holding the
// refreshable view (getRefreshableView). It keeps the mode, the refresh listener and its two
// loading layouts (start = top, end = bottom). There are no touch gestures: a pull is made by
// pullFromStart()/pullFromEnd(), which call the listener when the mode allows that end;
// onRefreshComplete() ends the refresh.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which ends may be pulled. */
    public enum Mode {
        /**
         * The library's Mode also has PULL_FROM_END and MANUAL_REFRESH_ONLY; this stub has
         * neither.
         */
        DISABLED, PULL_FROM_START, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == BOTH;
        }
    }

    /** Called when either allowed end is pulled. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Told which end was pulled. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final LoadingLayout startLoadingLayout;
    private final LoadingLayout endLoadingLayout;
    private final T refreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private boolean refreshing;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        startLoadingLayout = new LoadingLayout(context);
        endLoadingLayout = new LoadingLayout(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Makes the view that scrolls and refreshes; called once, from the constructor. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    /** The labels of both loading layouts. */
    public LoadingLayoutProxy getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    /** The labels of the start (top) and/or end (bottom) loading layout. */
    public LoadingLayoutProxy getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        return new LoadingLayoutProxy(includeStart ? startLoadingLayout : null,
                includeEnd ? endLoadingLayout : null);
    }

    public LoadingLayout getStartLoadingLayout() {
        return startLoadingLayout;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** A pull down from the top: calls the listener if the mode allows it and none is running. */
    public boolean pullFromStart() {
        return pull(true);
    }

    /** A pull up from the bottom: calls the listener if the mode allows it and none is running. */
    public boolean pullFromEnd() {
        return pull(false);
    }

    /** Ends the refresh that a pull started. */
    public void onRefreshComplete() {
        // Only clears the flag; the library also resets the pulled header or footer.
        refreshing = false;
    }

    private boolean pull(boolean fromStart) {
        boolean allowed = fromStart ? mode.permitsPullFromStart() : mode.permitsPullFromEnd();
        if (!allowed || refreshing) {
            return false;
        }
        refreshing = true;
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (fromStart) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
        return true;
    }
}
