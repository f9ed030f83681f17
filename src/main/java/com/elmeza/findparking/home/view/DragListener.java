/*
 * Callbacks for a side-panel drag: start, offset fraction, and end.
 */
package com.elmeza.findparking.home.view;

/**
 * 侧滑监听器
 */
public interface DragListener {
	void onDragOffset(float percent);// 将滑动的百分比传递出去

	void onDragEnd();

	void onDragBegin();
}
