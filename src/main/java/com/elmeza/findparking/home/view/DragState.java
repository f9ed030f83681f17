package com.elmeza.findparking.home.view;

/** 侧边栏状态定义 */
public enum DragState {
	/**
	 * Drag is the state between Open and Close while a slide is in progress.
	 */
	Drag, // 滑动中
	Open, // 打开
	Close // 关闭
}
