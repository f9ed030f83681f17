package com.elmeza.findparking.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root layout that reports its size changes (w, h, oldw, oldh) to the listener, so a screen can
 * tell when the soft keyboard takes or gives back height.
 */
public class ResizeLayout extends LinearLayout {

    private OnResizeListener listener;

    /**
     * Only the XML constructor is defined, so this layout can be inflated but not built from a
     * Context alone.
     */
    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnResizeListener(OnResizeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With no listener set, size changes go unreported. The first layout reports too, with
        // oldw and oldh both 0.
        if (listener != null) {
            listener.onResize(w, h, oldw, oldh);
        }
    }
}
