package com.elmeza.findparking.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 侧滑布局: the last child is the main view, which slides aside to show the menu beneath it.
 */
public class DragLayout extends FrameLayout {
	private DragState status = DragState.Close;

	public DragLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DragState getStatus() {
		return status;
	}

	/**
	 * Slides the main view back over the menu.
	 */
	public void close() {
		// In a FrameLayout the last child is drawn on top. With no children, getChildAt(-1)
		// returns null, and only the state changes.
		View main = getChildAt(getChildCount() - 1);
		if (main != null) {
			main.setTranslationX(0);
		}
		status = DragState.Close;
	}
}
