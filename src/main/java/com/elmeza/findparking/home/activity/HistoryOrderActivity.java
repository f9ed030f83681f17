/*
 * Shows the user's past orders in a pull-to-refresh list. onCreate injects the annotated layout
 * and views, then initViews wires the back button and starts LoadOrdersTask. It also attaches an
 * OrderListAdapter and sets refresh and item-click listeners, each built with this activity.
 */
package com.elmeza.findparking.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;

import com.elmeza.findparking.R;
import com.elmeza.findparking.base.ui.BaseActivity;
import com.elmeza.findparking.base.util.ViewInject;
import com.elmeza.findparking.base.util.ViewInjector;
import com.elmeza.findparking.home.adapter.OrderListAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

@ViewInject(value = R.layout.activity_history_order)
public class HistoryOrderActivity extends BaseActivity implements View.OnClickListener {

	
	@ViewInject(value = R.id.actionbar_back)
	private ImageView backButton;

	@ViewInject(value = R.id.pulltorefresh_list)
	PullToRefreshListView orderListView;

	OrderListAdapter orderAdapter;

	public static Intent createIntent(Context context) {

		Intent intent = new Intent();
		intent.setClass(context, HistoryOrderActivity.class);
		return intent;
	}
	/**
	 * 初始化界面控件
	 */
	private void initViews() {
		backButton.setOnClickListener(this);
		new LoadOrdersTask(this, this, true, true).execute(new Integer[0]);
		orderAdapter = new OrderListAdapter(this);
		orderListView.setAdapter(orderAdapter);
		// DISABLED turns off both pull directions, so the labels and refresh listener set below
		// take effect only once the mode is changed.
		orderListView.setMode(Mode.DISABLED);
		String label = DateUtils.formatDateTime(this,
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		orderListView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// The (false, true) arguments select only the end (pull-up) loading layout, so this
		// release label applies to the footer and not the header.
		orderListView.getLoadingLayoutProxy(false, true).setReleaseLabel("上拉加载");
		orderListView.setOnRefreshListener(new HistoryOrderRefreshListener(
				this));
		orderListView.setOnItemClickListener(new HistoryOrderItemClickListener(
				this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.actionbar_back:
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before initViews: the annotated fields are assigned nowhere else in this
		// class, so they stay null until injection.
		ViewInjector.inject(this, this);
		initViews();
	}

}
