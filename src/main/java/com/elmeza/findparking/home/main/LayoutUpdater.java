/*
 * Resizes the order list when posted through the owner's handler, setting its height from
 * scrollOffset, the screen density and the adapter's item count.
 */
package com.elmeza.findparking.home.main;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.AbsListView;

class LayoutUpdater implements Runnable{
	
	final ScrollAnimThread thread;
	int dpi;
	
	LayoutUpdater(ScrollAnimThread thread){
		this.thread = thread;
		this.dpi = thread.task.owner.getActivity().getResources().getDisplayMetrics().densityDpi;
	}
	
	@Override
	public void run() {
		Log.e("dpi",dpi + "");
		// At offset 67, 480 dpi and 3 items: 67 × 0.01 × 480 × 3 = 964.8, cast to 964 pixels.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (thread.task.owner.scrollOffset * 0.01 * dpi * thread.task.owner.orderAdapter.getCount())); 
		thread.task.owner.orderListView.setLayoutParams(params);
	}
	
}
