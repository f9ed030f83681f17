/*
 * Handles both pull directions on the rent list by setting HomeFragment's pageMode and starting
 * loads; pull-down reloads everything, while pull-up fetches only the next rent page.
 */
package com.elmeza.findparking.home.main;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.elmeza.findparking.base.ui.FindParkingApplication;
import com.elmeza.findparking.base.util.NavigationHelper;
import com.elmeza.findparking.home.activity.HomeActivity;
import com.elmeza.findparking.home.activity.PunishCheckTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.Objects;

class RefreshListener
    implements PullToRefreshBase.OnRefreshListener2<ListView> {

  final HomeFragment owner;

  RefreshListener(HomeFragment fragment) {
    owner = fragment;
  }

  @Override
  public void onPullDownToRefresh(
      PullToRefreshBase<ListView> refreshView) {
    String label = DateUtils.formatDateTime(owner.getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
    owner.refreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    // Set before any task starts, since HomeDataTask reads it in doInBackground to choose the
    // cursor.
    owner.pageMode = 0;
    // requireNonNull throws a NullPointerException when the fragment has no activity, and the cast
    // requires the host to be HomeActivity.
    new PunishCheckTask( Objects.requireNonNull((HomeActivity) owner.getActivity()),owner.getActivity(), true).execute();
    if (FindParkingApplication.getInstance().getLocation() == null) {
      // As on the first load, a missing fix defers the rent load to RefreshLocationListener.
      NavigationHelper.requestLocation(owner.getActivity(), new RefreshLocationListener(this));
    } else {
      new HomeDataTask(owner, owner.getActivity(), true, true).execute();
    }
    new HomeOrdersTask(owner, owner.getActivity(), true, true).execute();
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    // Orders are not reloaded when paging forward; only the next rent page is requested.
    owner.pageMode = 1;
    new PunishCheckTask( Objects.requireNonNull((HomeActivity) owner.getActivity()),owner.getActivity(), true).execute();
    new HomeDataTask(owner, owner.getActivity(), true, true).execute();
  }
}
