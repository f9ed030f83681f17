/*
 * Lists the user's current orders with pull-to-refresh and can highlight one order given by id.
 * onResume starts a load task on every resume, and onOrdersLoaded takes a
 * TodayOrderStatusResponse, drops orders dated more than three days back, marks the requested one
 * and refills the adapter. onNewIntent replaces the target id so the next load highlights the new
 * order. The history button opens the past-orders screen.
 */
package com.elmeza.findparking.home.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetro.util.StringUtil;
import com.elmeza.findparking.R;
import com.elmeza.findparking.base.ui.BaseActivity;
import com.elmeza.findparking.base.util.ViewInject;
import com.elmeza.findparking.base.util.ViewInjector;
import com.elmeza.findparking.home.adapter.OrderAdapter;
import com.elmeza.findparking.home.bean.UserOrderBean;
import com.elmeza.findparking.home.response.TodayOrderStatusResponse;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.List;

@ViewInject(value = R.layout.f_activity_order)
public class MineOrderActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(value = R.id.order_back)
	private ImageView backButton;
	@ViewInject(value = R.id.history)
	private TextView historyView;
	@ViewInject(value = R.id.order_list)
	PullToRefreshListView orderListView;

	OrderAdapter orderAdapter;
	private String selectedOrderId;

	List<UserOrderBean> orders;

	/**
	 * orderId may be null, in which case no order is highlighted.
	 */
	public static Intent newIntent(Context context, String orderId) {
		Intent intent = new Intent(context, MineOrderActivity.class);
		intent.putExtra("orderId", orderId);
		return intent;
	}

	private void initViews() {
		orderAdapter = new OrderAdapter(this);
		orderListView.setAdapter(orderAdapter);
		orderListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Last-updated label with the current date and time in abbreviated form, set once when the
        // views are built.
        String label = DateUtils.formatDateTime(this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME|DateUtils.FORMAT_SHOW_DATE|DateUtils.FORMAT_ABBREV_ALL);
        orderListView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        orderListView.getLoadingLayoutProxy(false, true).setReleaseLabel("上拉加载");
		orderListView.setOnRefreshListener(new MineOrderRefreshListener(this));
		orderListView.setOnItemClickListener(new MineOrderItemClickListener(this));
		orderListView.getRefreshableView().setOnItemLongClickListener(new MineOrderItemLongClickListener(this));
		backButton.setOnClickListener(this);
		historyView.setOnClickListener(this);
	}

	/**
	 * Acts only on a non-empty list; for null or empty input the adapter keeps its previous rows.
	 */
	public void onOrdersLoaded(TodayOrderStatusResponse response) {

		orders = response.todayOrderStatusList;
		int scrollToItem = -1;
		
		if (orders != null && orders.size() > 0) {
			for (int i = 0; i < orders.size(); i++) {
				// orders whose last date is more than three days ago are dropped
				String orderLastDate = orders.get(i).orderLastDate;
				// The cutoff is now minus 259,200,000 ms (3 * 24 * 3600 * 1000, which fits in an
				// int), formatted as yyyy-MM-dd. Zero-padded strings of that form compare like
				// dates, so an order last dated before the cutoff is removed.
				long currentTime = System.currentTimeMillis();
				String lastThreeDate = (new SimpleDateFormat("yyyy-MM-dd")).
						format(currentTime - 3 * 24 * 3600 * 1000);
				if (orderLastDate.compareTo(lastThreeDate) < 0) {
					// After removal the next order moves into index i; i-- makes the loop look at
					// it.
					orders.remove(i);
					i--;
					continue;
				}
				
				if (selectedOrderId != null) {
					String orderId = orders.get(i).orderId;
					if (selectedOrderId.equals(orderId)) {
						// If several orders match, the last one's position wins; scrollToItem is
						// one past its index in the filtered list.
						orders.get(i).clash = true;
						scrollToItem = i + 1;
					}
				}
			}
			// Cleared before adding so repeated loads replace rows instead of stacking them.
			orderAdapter.clear();
			orderAdapter.addOrders(orders);
			
			if (scrollToItem != -1) {
				orderListView.getRefreshableView().setSelection(scrollToItem);
			}

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_back:
			finish();
			break;
		case R.id.history:
			startActivity(HistoryOrderActivity.createIntent(this));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewInjector.inject(this, this);
		selectedOrderId = getIntent().getStringExtra("orderId");
		initViews();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest launch; onResume follows onNewIntent,
		// so the reload there uses this id.
		setIntent(intent);
		selectedOrderId = getIntent().getStringExtra("orderId");
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Orders are fetched on every resume, including the first one after onCreate.
		new MineOrderLoadTask(MineOrderActivity.this, MineOrderActivity.this, true, true).execute(new Integer[0]);
	}
}
