/*
 * Pull-to-refresh handler for the deal list. It stamps the header's last-updated label with the
 * current date and time, then starts a new DealListLoadTask, whose completion calls
 * onRefreshComplete to close the header.
 */
package com.elmeza.findparking.user.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DealListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final DealListActivity activity;

    DealListRefreshListener(DealListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {

        // The label uses abbreviated date and time fields formatted for the device's locale.
        String label = DateUtils.formatDateTime(activity,
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

        // Update the LastUpdatedLabel
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        // Do work to refresh the list here.
        new DealListLoadTask(activity, activity, true).execute(new Integer[0]);
    }

}
