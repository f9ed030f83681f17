/*
 * Handles a pull-down on the order list. It writes the current time into the refresh header and
 * starts a PunishCheckTask and a LoadOrdersTask. The LoadOrdersTask ends the refresh animation
 * when its result arrives.
 */
package com.elmeza.findparking.home.main;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.elmeza.findparking.home.activity.HomeActivity;
import com.elmeza.findparking.home.activity.PunishCheckTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.Objects;

class OrderListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final OrderListFragment fragment;

    OrderListRefreshListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(fragment.getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        fragment.orderListView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // The fragment must be attached to a HomeActivity: requireNonNull throws when
        // getActivity() returns null, and the cast fails for any other activity.
        new PunishCheckTask(Objects.requireNonNull((HomeActivity) fragment.getActivity()), fragment.getActivity(), true).execute();
        new LoadOrdersTask(fragment, fragment.getActivity(), true, true).execute();

    }
}
