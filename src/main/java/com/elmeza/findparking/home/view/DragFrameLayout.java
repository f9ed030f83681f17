/*
 * Frame layout that takes every touch away from its children while its linked DragLayout is in any
 * state other than Close, and closes that layout when the finger lifts. While the layout is closed
 * it behaves as a plain FrameLayout. setDragLayout must be called before any touch arrives, since
 * both handlers read it.
 */
package com.elmeza.findparking.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class DragFrameLayout extends FrameLayout {
	private DragLayout dragLayout;

	public DragFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDragLayout(DragLayout dragLayout) {
		this.dragLayout = dragLayout;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (dragLayout.getStatus() != DragState.Close) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = true;
		if (dragLayout.getStatus() != DragState.Close) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				dragLayout.close();
			}
		} else {
			handled = super.onTouchEvent(event);
		}
		return handled;
	}
}
