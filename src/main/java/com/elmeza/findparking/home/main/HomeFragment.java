/*
 * Home screen that lists parking rents in pinned sections beneath a header list of the user's
 * orders, with two tabs, an address search, and pull-to-refresh in both directions. Loading is
 * split across tasks: HomeDataTask fetches rents and calls back showSections, HomeOrdersTask and
 * HomeRestrictTask run alongside it, and location listeners start a data load once a fix arrives
 * or fails. Every load reads the shared fields orderType, pageMode, selectedAddress, longitude,
 * latitude and lastId. Each caller therefore sets pageMode (0 to replace, 1 to append) before
 * starting a HomeDataTask.
 */
package com.elmeza.findparking.home.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps2d.MapView;
import com.elmeza.findparking.R;
import com.elmeza.findparking.base.ui.BaseFragment;
import com.elmeza.findparking.base.ui.FindParkingApplication;
import com.elmeza.findparking.base.util.NavigationHelper;
import com.elmeza.findparking.base.util.ViewInject;
import com.elmeza.findparking.base.util.ViewInjector;
import com.elmeza.findparking.home.activity.SearchConditionActivity;
import com.elmeza.findparking.home.adapter.HomeOrderListAdapter;
import com.elmeza.findparking.home.adapter.PinnedSectionAdapter;
import com.elmeza.findparking.home.bean.PinnedSectionBean;
import com.elmeza.findparking.home.bean.UserOrderBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面
 *
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {
  ListView orderListView;
  HomeOrderListAdapter orderAdapter;
  /**
   * Holds the flat list of title and item rows; it is cleared on first-page loads, tab switches
   * and new addresses, and appended to on later pages.
   */
  PinnedSectionAdapter sectionAdapter;
  // "0" and "1" select the two tabs
  String orderType = "0";
  // 0 loads the first page, 1 appends the next page
  int pageMode = 0;
  /**
   * Non-null once the user has picked an address on the search screen; while it is set, loads use
   * the longitude and latitude fields below instead of the device location, and the refresh button
   * clears it.
   */
  String selectedAddress = null;
  String longitude = null;
  String latitude = null;
  String restrictText = null;
  /**
   * Paging cursor written by HomeDataTask before each request: the last shown rentsId on an
   * append, null otherwise. It also tells a failed load whether it was a first page.
   */
  String lastId;
  Handler handler = new Handler();
  int pendingRequests = 0;
  /**
   * Interrupted in onPause if something has started it.
   */
  Thread orderTimer;
  int density;
  int retryCount = 0;
  // Step of the order list's growing height, 0 to 67 (ScrollAnimThread)
  int scrollOffset;
  // 0 until the order list has animated once, then 1
  int scrollState;

  @ViewInject(R.id.menu) private ImageView menuButton;
  @ViewInject(R.id.refresh) private ImageView refreshButton;
  @ViewInject(R.id.search_address) TextView searchAddressView;
  @ViewInject(R.id.first_tab) private RelativeLayout firstTabLayout;
  @ViewInject(R.id.first_tab_indicator) private ImageView firstTabIndicator;
  @ViewInject(R.id.first_tab_text) private TextView firstTabText;
  @ViewInject(R.id.second_tab) private RelativeLayout secondTabLayout;
  @ViewInject(R.id.second_tab_indicator) private ImageView secondTabIndicator;
  @ViewInject(R.id.second_tab_text) private TextView secondTabText;
  @ViewInject(R.id.refresh_list_list) PullToRefreshListView refreshListView;

  private View headerView;
  private MapView mapView;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_home;
  }

  @Override
  protected void initViews() {
    // The cast truncates the scale factor, e.g. 2.75 becomes 2.
    density = (int) (getResources().getDisplayMetrics().density);
    // Injection must come before setupListView, which dereferences the injected views.
    ViewInjector.inject(this, getView());
    setupListView();
    new HomeRestrictTask(this, getActivity(), true).execute();
    // Without a location fix, the first rent load waits for the location callback, which starts
    // HomeDataTask on success or failure alike; otherwise the load starts at once.
    if (FindParkingApplication.getInstance().getLocation() == null) {
      NavigationHelper.requestLocation(getActivity(), new HomeLocationListener(this));
    } else {
      new HomeDataTask(this, getActivity(), true, true).execute();
    }
    new HomeOrdersTask(this, getActivity(), true, true).execute();
  }

  /**
   * Flattens the two lists into pinned-section rows: a title row (type 1, no order bean), then one
   * item row (type 0) per order, with recommended rents before search results. Title rows go in
   * only on a first page, so appended pages add item rows alone. Example: pageMode 0 with 2
   * recommended and 3 found gives 7 rows: title, 2 items, title, 3 items. pageMode 1 with 4 found
   * appends just 4 rows.
   */
  final void showSections(List<UserOrderBean> searchList, List<UserOrderBean> recommendList) {
    List<PinnedSectionBean> sections = new ArrayList<PinnedSectionBean>();
    if (recommendList != null && recommendList.size() > 0) {
      PinnedSectionBean section = new PinnedSectionBean();
      section.markString = "推荐车位";
      section.restrictString = restrictText;
      section.type = 1;
      section.userOrderBean = null;
      if (pageMode == 0) {
        sections.add(section);
      }
      for (int j = 0; j < recommendList.size(); j++) {
        PinnedSectionBean bean = new PinnedSectionBean();
        bean.type = 0;
        bean.userOrderBean = recommendList.get(j);
        sections.add(bean);
      }
    }
    if (searchList != null && searchList.size() > 0) {
      PinnedSectionBean section = new PinnedSectionBean();
      section.markString = "搜索结果";
      section.restrictString = restrictText;
      section.type = 1;
      section.userOrderBean = null;
      if (pageMode == 0) {
        sections.add(section);
      }
      for (int j = 0; j < searchList.size(); j++) {
        PinnedSectionBean bean = new PinnedSectionBean();
        bean.type = 0;
        bean.userOrderBean = searchList.get(j);
        sections.add(bean);
      }
    }
    // Appending keeps the rows already shown; any other mode replaces them.
    if (pageMode == 1) {
      sectionAdapter.addSections(sections);
    } else {
      sectionAdapter.clear();
      sectionAdapter.addSections(sections);
    }
    refreshListView.onRefreshComplete();
  }

  private void setupListView() {
    secondTabIndicator.setVisibility(View.INVISIBLE);
    headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_header, null);
    sectionAdapter = new PinnedSectionAdapter(getActivity());
    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // The orders list is inflated against refreshListView only to get layout params, then added as
    // a list header rather than attached directly.
    orderListView = (ListView) inflater.inflate(R.layout.list_order_home, refreshListView, false);
    orderAdapter = new HomeOrderListAdapter(getActivity());
    orderListView.setAdapter(orderAdapter);
    int dpi = getActivity().getResources().getDisplayMetrics().densityDpi;
    // The height is about 0.67 inch per order that the new adapter reports at this point, e.g. 480
    // dpi and 3 orders give (int) 964.8 = 964 px.
    AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (0.67*dpi*orderAdapter.getCount()));
    orderListView.setLayoutParams(params);
    refreshListView.getRefreshableView().addHeaderView(orderListView);
    refreshListView.setAdapter(sectionAdapter);
    LinearLayout mapLayout =
        (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.map_layout, refreshListView, false);
    mapLayout.setOnClickListener(new VipClickListener(this));
    mapView = (MapView) mapLayout.findViewById(R.id.home_map);
    // BOTH enables pull-down (reload the first page) and pull-up (next page), both handled by
    // RefreshListener.
    refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
    String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
    refreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    refreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
    refreshListView.setOnRefreshListener(new RefreshListener(this));
    refreshListView.setOnItemClickListener(new RentItemClickListener(this));
    orderListView.setOnItemClickListener(new HomeOrderClickListener(this));
    firstTabLayout.setOnClickListener(this);
    secondTabLayout.setOnClickListener(this);
    searchAddressView.setOnClickListener(this);
    refreshButton.setOnClickListener(this);
    menuButton.setOnClickListener(this);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // mapView is assigned in setupListView, and MapView needs its lifecycle calls forwarded here
    // and in onDestroy, onPause and onResume.
    mapView.onCreate(savedInstanceState);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only the result code is checked, so any request code is accepted; a cancelled result whose
    // data carries an address is what starts a reload.
    switch (resultCode) {
      case Activity.RESULT_CANCELED:
        if (data == null) break;
        selectedAddress = data.getStringExtra("address");
        searchAddressView.setText(selectedAddress);
        //重置数据
        pageMode = 0;
        sectionAdapter.clear();
        // The new coordinates are stored before the task starts, since doInBackground reads them
        // from this fragment while selectedAddress is set.
        latitude = data.getStringExtra("latitude");
        longitude = data.getStringExtra("longitude");
        Log.e("data",longitude + ".........." + latitude );
        new HomeDataTask(this, getActivity(), true, true).execute();
        break;
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.menu:
        DrawerLayout drawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        drawerLayout.openDrawer(Gravity.LEFT);
        break;
      case R.id.refresh:
        //重置数据
        pageMode = 0;
        // Clearing the picked address sends the next load back to device coordinates.
        selectedAddress = null;
        new HomeDataTask(this, getActivity(), true, true).execute();
        break;
      case R.id.search_address:
        Intent intent = SearchConditionActivity.newIntent(getActivity());
        startActivityForResult(intent, 0);
        break;
      case R.id.first_tab:
        // Tapping the active tab does nothing. Switching clears the rows before the fetch, so the
        // list stays empty when the network check fails.
        if (orderType.equals("0")) return;
        orderType = "0";
        sectionAdapter.clear();
        firstTabText.setTextColor(getResources().getColor(R.color.orange_install_bg));
        secondTabText.setTextColor(getResources().getColor(R.color.gray_contact_id));
        firstTabIndicator.setVisibility(View.VISIBLE);
        secondTabIndicator.setVisibility(View.INVISIBLE);
        if (isNetworkAvailable()) {
          pageMode = 0;
          new HomeDataTask(this, getActivity(), true, true).execute();
        } else {
          Toast.makeText(getActivity(), "网络连接异常，请检查重试", Toast.LENGTH_LONG).show();
        }
        break;
      case R.id.second_tab:
        if (orderType.equals("1")) return;
        orderType = "1";
        sectionAdapter.clear();
        secondTabText.setTextColor(getResources().getColor(R.color.orange_apply_bg));
        firstTabText.setTextColor(getResources().getColor(R.color.gray_contact_id));
        secondTabIndicator.setVisibility(View.VISIBLE);
        firstTabIndicator.setVisibility(View.INVISIBLE);
        if (isNetworkAvailable()) {
          pageMode = 0;
          new HomeDataTask(this, getActivity(), true, true).execute();
        } else {
          Toast.makeText(getActivity(), "网络连接异常，请检查重试", Toast.LENGTH_LONG).show();
        }
        break;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    mapView.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
    mapView.onPause();
    if (orderTimer != null) {
      orderTimer.interrupt();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    mapView.onResume();
    Log.e("12.13", "onresume");
    // Orders are refetched on every resume, so returning from another screen shows current orders.
    new HomeOrdersTask(this, getActivity(), true, true).execute();
  }
}
