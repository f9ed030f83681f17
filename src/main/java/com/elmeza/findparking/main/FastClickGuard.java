/*
 * Throttles repeated actions through a static timestamp: isFastClick returns true within 1000 ms
 * of the last accepted call, and only accepted calls reset it.
 */
package com.elmeza.findparking.main;

class FastClickGuard {
	private static long lastClickTime = 0;

	/**
	 * 判断两次执行相应操作的时间间隔
	 */
	public static boolean isFastClick() {
		boolean flag = false;
		long curClickTime = System.currentTimeMillis();
		if ((curClickTime - lastClickTime) < 1000) {
			flag = true;
		} else {
			lastClickTime = curClickTime;
		}
		return flag;
	}
}
