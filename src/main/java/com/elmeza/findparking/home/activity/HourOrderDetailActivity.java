/*
 * Shows one hourly rental order passed in as a serialized UserOrderBean: community name, amount,
 * payment state, car number, time range, day/night icons and a map marker at the community.
 * onCreate injects views and forwards onCreate to the MapView. loadOrder then reads the map and
 * the order, and bindOrder fills the views and sets click handlers. Clicks either finish, open
 * payment, open the share dialog or open the rent detail screen, each built from orderBean fields.
 * Every lifecycle callback this activity overrides is also passed to the map view.
 */
package com.elmeza.findparking.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.elmeza.findparking.R;
import com.elmeza.findparking.base.ui.BaseActivity;
import com.elmeza.findparking.base.util.ShareHelper;
import com.elmeza.findparking.base.util.ViewInject;
import com.elmeza.findparking.base.util.ViewInjector;
import com.elmeza.findparking.home.bean.UserOrderBean;

@ViewInject(value = R.layout.activity_hour_order_detail)
public class HourOrderDetailActivity extends BaseActivity implements
		View.OnClickListener {

	/** 返回按钮 */
	@ViewInject(value = R.id.actionbar_back)
	private ImageView backButton;

	@ViewInject(value = R.id.share_button)
	private TextView shareButton;

	@ViewInject(value = R.id.community_name)
	private TextView communityNameView;

	@ViewInject(value = R.id.order_pay_money)
	private TextView payMoneyView;

	@ViewInject(value = R.id.unpaid_label)
	private TextView unpaidLabel;

	@ViewInject(value = R.id.pay_button)
	private ImageView payButton;

	@ViewInject(value = R.id.rent_detail_button)
	private ImageView rentDetailButton;

	@ViewInject(value = R.id.rent_map)
	private MapView mapView;
	private AMap aMap;

	@ViewInject(value = R.id.rent_day_or_night1)
	private ImageView dayNightIcon1;

	@ViewInject(value = R.id.rent_day_or_night2)
	private ImageView dayNightIcon2;

	@ViewInject(value = R.id.rent_day_or_night3)
	private ImageView dayNightIcon3;

	@ViewInject(value = R.id.time_range)
	private TextView timeRangeView;

	@ViewInject(value = R.id.order_pay_time)
	private TextView startDateView;

	@ViewInject(value = R.id.order_rental_car_no)
	private TextView carNoView;

	/**
	 * The extra key "UserOrderBean" must match the one loadOrder reads back with
	 * getSerializableExtra.
	 */
	public static Intent createIntent(Context context, UserOrderBean order) {

		Intent intent = new Intent();
		intent.setClass(context, HourOrderDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("UserOrderBean", order);
		intent.putExtras(bundle);
		return intent;
	}

	Context context;

	UserOrderBean orderBean;

	/**
	 * Must run after mapView.onCreate and before bindOrder, which dereferences both aMap and
	 * orderBean. If the extra is absent, orderBean is null and bindOrder throws.
	 */
	private void loadOrder(Context context) {
		if (aMap == null) {
			aMap = mapView.getMap();
		}
		this.context = context;
		orderBean = (UserOrderBean) this.getIntent().getSerializableExtra(
				"UserOrderBean");
	}

	private void bindOrder() {
		if (orderBean.rentPrice != null) {
			payMoneyView.setText(orderBean.orderPayMoney);
		}

		if (orderBean.communityName != null) {
			communityNameView.setText(orderBean.communityName);
		}

		// When payStatus is set, exactly one of the unpaid label, pay button and rent detail
		// button is made visible. When it is null, the visibility from the layout is kept.
		if (orderBean.payStatus != null) {
			if (!orderBean.isPay()) {
				unpaidLabel.setVisibility(View.GONE);
				payButton.setVisibility(View.VISIBLE);
				rentDetailButton.setVisibility(View.GONE);
			} else if (orderBean.status == 1) {
				unpaidLabel.setVisibility(View.GONE);
				payButton.setVisibility(View.GONE);
				rentDetailButton.setVisibility(View.VISIBLE);
			} else {
				unpaidLabel.setVisibility(View.VISIBLE);
				payButton.setVisibility(View.GONE);
				rentDetailButton.setVisibility(View.GONE);
			}
		}
		// 地图界面设置
		UiSettings uiSettings = aMap.getUiSettings();
		uiSettings.a(false);
		uiSettings.b(true);
		uiSettings.c(false);
		uiSettings.d(false);

		MarkerOptions markerOption = new MarkerOptions();
		markerOption.position(new LatLng(orderBean.communityLatitude,
				orderBean.communityLongitude));
		markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.loc));
		aMap.addMarker(markerOption);
		aMap.a(CameraUpdateFactory.a(13.0F));

		// 设置中心点
		aMap.a(CameraUpdateFactory.a(new LatLng(orderBean.communityLatitude,
				orderBean.communityLongitude)));

		aMap.a(new HourOrderMapClickListener(this));
		// dayOrNight "0" shows the day icon, "3" the all-day icon, and every other value the night
		// icon; a null value throws here.
		if (orderBean.dayOrNight.equals("0")) {
			dayNightIcon1.setImageResource(R.drawable.rent_day);
			dayNightIcon2.setImageResource(R.drawable.rent_day);
			dayNightIcon3.setImageResource(R.drawable.rent_day);
		} else if (orderBean.dayOrNight.equals("3")) {
			dayNightIcon1.setImageResource(R.drawable.rent_all);
			dayNightIcon2.setImageResource(R.drawable.rent_all);
			dayNightIcon3.setImageResource(R.drawable.rent_all);
		} else {
			dayNightIcon1.setImageResource(R.drawable.rent_night);
			dayNightIcon2.setImageResource(R.drawable.rent_night);
			dayNightIcon3.setImageResource(R.drawable.rent_night);
		}

		// Empty text is set explicitly when there is no range, which clears any placeholder text
		// from the layout.
		if (orderBean.getTimeRange() != null) {
			timeRangeView.setText(orderBean.getTimeRange());
		} else {
			timeRangeView.setText("");
		}

		if (orderBean.startDate != null) {
			startDateView.setText(orderBean.startDate);
		}

		if (orderBean.carNo1 != null) {
			carNoView.setText(orderBean.carNo1);
		} else {
			carNoView.setText("");
		}

		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		payButton.setOnClickListener(this);
		rentDetailButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.actionbar_back:
			finish();
			break;

		case R.id.pay_button:
			// Uses the context stored by loadOrder, which is this activity.
			context.startActivity(PayStyleActivity.createRentIntent(context,
					orderBean.rentsId, orderBean.communityName,
					orderBean.rentPrice, orderBean.orderId,
					orderBean.orderPayMoney));

			break;

		case R.id.share_button:
			// The share text is built from communityName and rentPrice and the link from rentsId,
			// so any null field shows up as the text "null".
			ShareHelper
					.showShareDialogForType(
							this,
							orderBean.communityName + "车位专属停车,"
									+ orderBean.rentPrice + "元/小时,随到随停",
							"预定前分享即刻拥有优惠券",
							"http://www.parking.example/dt/shareOrder.jsp?rentId="
									+ orderBean.rentsId, 1);
			break;

		case R.id.rent_detail_button:
			// Copies whichever id is present into the missing one so the detail screen receives
			// both. This changes the bean held by this screen, and if both are null they stay
			// null.
			if (orderBean.rentId == null) {
				orderBean.rentId = orderBean.rentsId;
			} else if (orderBean.rentsId == null) {
				orderBean.rentsId = orderBean.rentId;
			}
			context.startActivity(HourRentDetailActivity.newIntent(context,
					orderBean,"0"));
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewInjector.inject(this, this);

		// Forwarded right after injection, because mapView is assigned only by ViewInjector and
		// loadOrder calls getMap next.
		mapView.onCreate(savedInstanceState);

		loadOrder(this);
		bindOrder();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each lifecycle callback is passed on to the MapView, which relies on them to manage its
		// map resources.
		mapView.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the map state into the same bundle that onCreate later hands back to
		// mapView.onCreate.
		mapView.onSaveInstanceState(outState);
	}

}
