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
import android.widget.ListView;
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
	 * orderId marks the order to highlight and scroll to once the list loads.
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
        String upTime = DateUtils.formatDateTime(this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME|DateUtils.FORMAT_SHOW_DATE|DateUtils.FORMAT_ABBREV_ALL);
        orderListView.getLoadingLayoutProxy().setLastUpdatedLabel(upTime);
        orderListView.getLoadingLayoutProxy(false, true).setReleaseLabel("上拉加载");
		orderListView.setOnRefreshListener(new OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				orderListView.getLoadingLayoutProxy(false, true).setReleaseLabel("上拉加载");
				orderListView.getLoadingLayoutProxy(false, true).setPullLabel("下拉加载");
				new TodayOrderTask(MineOrderActivity.this, MineOrderActivity.this, true, true).execute();
			}
		});
		orderListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int index, long id) {
				String rentId = ((UserOrderBean) adapterView
						.getItemAtPosition(index)).rentsId;
				String parkingCode = ((UserOrderBean) adapterView
						.getItemAtPosition(index)).parkingCode;
				// The literal text "null" counts as no parking code, which opens the offline order
				// screen.
				if (StringUtil.isEmpty(parkingCode)
						|| parkingCode.equals("null")) {
					startActivity(OfflineOrderInfoActivity.newIntent(
							MineOrderActivity.this, rentId));
				} else {
					startActivity(OrderInfoActivity.newIntent(
							MineOrderActivity.this, rentId));
				}
			}
		});
		((ListView) orderListView.getRefreshableView()).setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				final String longClick = ((UserOrderBean) parent
						.getItemAtPosition(position)).rentsId;
				final String parkingCode = ((UserOrderBean) parent
						.getItemAtPosition(position)).parkingCode;
				final String isHome = ((UserOrderBean) parent
						.getItemAtPosition(position)).isHome;
				final String ownerTel = ((UserOrderBean) parent
						.getItemAtPosition(position)).ownerTel;
				// Orders with this isHome value offer only the parking slot view; all others offer
				// cancel and more actions.
				if ("100198".equals(isHome)) {
					final String[] languages = { "查看车位信息" };
					AlertDialog dialog = new AlertDialog.Builder(
							MineOrderActivity.this).setItems(languages,
							new AlertDialog.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int item) {
									dialog.dismiss();
									Intent intent = new Intent(
											MineOrderActivity.this,
											ParkingSlotCommentActivity.class);
									intent.putExtra("parkingCode", parkingCode);
									intent.putExtra("parkingNum", ownerTel);
									startActivity(intent);
								}
							}).create();
					dialog.show();
				} else {
					final String[] languages = { "取消订单", "更多操作" };
					AlertDialog dialog = new AlertDialog.Builder(
							MineOrderActivity.this).setItems(languages,
							new AlertDialog.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int item) {
									dialog.dismiss();
									if (item == 0) {
										Intent intent = new Intent(
												MineOrderActivity.this,
												OrderCancelActivity.class);
										intent.putExtra("orderId", longClick);
										startActivity(intent);
									} else if (item == 1) {
										Intent intent = new Intent(
												MineOrderActivity.this,
												OrderDetailActivity.class);
										intent.putExtra("parkingCode",
												parkingCode);
										startActivity(intent);
									}

								}
							}).create();
					dialog.show();
				}
				// Returning true consumes the long press so no item click follows it.
				return true;
			}
		});
		backButton.setOnClickListener(this);
		historyView.setOnClickListener(this);
	}

	/**
	 * Drops stale orders, flags the selected one and refills the adapter. An empty or null list
	 * leaves the adapter unchanged.
	 */
	public void onOrdersLoaded(TodayOrderStatusResponse response) {

		orders = response.todayOrderStatusList;
		int scrollToItem = -1;
		
		if (orders != null && orders.size() > 0) {
			for (int i = 0; i < orders.size(); i++) {
				// orders whose last date is more than three days ago are dropped
				String orderLastDate = orders.get(i).orderLastDate;
				long currentTime = System.currentTimeMillis();
				String lastThreeDate = (new SimpleDateFormat("yyyy-MM-dd")).
						format(currentTime - 3 * 24 * 3600 * 1000);
				if (orderLastDate.compareTo(lastThreeDate) < 0) {
					// Stepping i back after the remove keeps the next order from being skipped.
					orders.remove(i);
					i--;
					continue;
				}
				
				if (selectedOrderId != null) {
					String orderId = orders.get(i).orderId;
					if (selectedOrderId.equals(orderId)) {
						orders.get(i).clash = true;
						// The scroll position is i + 1, presumably for the list's header row.
						scrollToItem = i + 1;
					}
				}
			}
			orderAdapter.clearData();
			orderAdapter.addData(orders);
			
			if (scrollToItem != -1) {
				((ListView) orderListView.getRefreshableView()).setSelection(scrollToItem);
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
		setIntent(intent);
		// A reused activity takes the new orderId; the list reloads in onResume, which follows.
		selectedOrderId = getIntent().getStringExtra("orderId");
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloads on each resume so the list is fresh after returning from the detail or cancel
		// screens.
		new TodayOrderTask(MineOrderActivity.this, MineOrderActivity.this, true, true).execute();
	}
}
