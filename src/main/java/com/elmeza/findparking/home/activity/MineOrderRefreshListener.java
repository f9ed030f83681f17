/*
 * Handles the pull-down on the order list: stamps the refresh header with the current date and
 * time, then reloads orders when the network is available.
 */
package com.elmeza.findparking.home.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MineOrderRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MineOrderActivity activity;


    MineOrderRefreshListener(MineOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Builds an abbreviated date-and-time label in the device locale, shown as the
        // last-updated text.
        String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        activity.orderListView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        if (activity.isNetworkAvailable()) {
            new MineOrderLoadTask(activity, activity, true, true).execute(new Integer[0]);
        } else {
            // Without network no task runs, so the refresh must be ended here or the spinner would
            // keep showing.
            activity.orderListView.onRefreshComplete();
        }
    }
}
