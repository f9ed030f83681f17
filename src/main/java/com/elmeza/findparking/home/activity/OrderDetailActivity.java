/*
 * Shows one order that arrives in the intent. onCreate wires the views, the map and the listeners,
 * then starts FetchOrderTask; showOrderInfo and loadCalendar draw the fields, the map marker and
 * the calendar from the order field. The supplement dialog keeps its state in package fields
 * (dateLabels, dateText, dateList, supplementDate) shared with the listeners it builds around this
 * activity. Each lifecycle call is passed on to the MapView.
 */
package com.elmeza.findparking.home.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.elmeza.findparking.R;
import com.elmeza.findparking.base.ui.BaseActivity;
import com.elmeza.findparking.base.util.DateUtils;
import com.elmeza.findparking.base.util.ViewInject;
import com.elmeza.findparking.base.util.ViewInjector;
import com.elmeza.findparking.base.widgets.CalendarView;
import com.elmeza.findparking.home.bean.UserOrderBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 订单详情（按天、周、四周的订单）
 * Reloads the order (FetchOrderTask) and shows it with its days on the calendar and its place on
 * the map. An unpaid order offers payment; a paid one offers booking the space again and the
 * supplement dialog, which orders one more day (OrderPayTask).
 */
@ViewInject(value = R.layout.activity_order_detail)
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(value = R.id.ic_back)
	private ImageView backButton;
	@ViewInject(value = R.id.text_park_name)
	private TextView communityNameText;
	@ViewInject(value = R.id.img_park_type)
	private ImageView dayNightIcon;
	@ViewInject(value = R.id.text_price)
	private TextView payMoneyText;
	@ViewInject(value = R.id.text_order_state)
	private TextView orderStateText;
	@ViewInject(value = R.id.btn_instant_pay)
	private TextView payButton;
	@ViewInject(value = R.id.btn_renew)
	private TextView renewButton;
	@ViewInject(value = R.id.btn_supplement)
	private TextView supplementButton;
	@ViewInject(value = R.id.map)
	private MapView mapView;
	/**
	 * Taken from mapView in onCreate once the map has its saved state; showOrderInfo adds the
	 * community marker to it.
	 */
	private AMap aMap;
	@ViewInject(value = R.id.text_park_time)
	private TextView timeRangeText;
	@ViewInject(value = R.id.text_order_date)
	private TextView orderDateText;
	@ViewInject(value = R.id.text_remain_day)
	private TextView remainDayText;
	@ViewInject(value = R.id.text_order_car)
	private TextView carNoText;
	@ViewInject(value = R.id.calendarView)
	private CalendarView calendarView;

	/**
	 * Set to this in onCreate and used wherever a Context is needed, including by
	 * DayOrderMapClickListener.
	 */
	Context context;
	/**
	 * Read from the intent in onCreate. onCreate reads order.orderId at once, so the intent must
	 * carry a non-null order.
	 */
	UserOrderBean order;

	/** The supplement dialog and its date drop-down */
	private Dialog supplementDialog;
	/**
	 * dateList and dateText are looked up again each time showSupplementDialog builds the dialog.
	 */
	ListView dateList;
	TextView dateText;
	/** Labels of tomorrow and the four days after */
	List<String> dateLabels = new ArrayList<String>();
	/** Date ordered by the supplement dialog, yyyy-MM-dd */
	String supplementDate;

	/**
	 * The order travels as a Serializable under "UserOrderBean", the key PushClickHandler also
	 * uses.
	 */
	public static Intent newIntent(Context context, UserOrderBean order) {
		Intent intent = new Intent(context, OrderDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("UserOrderBean", order);
		intent.putExtras(bundle);
		return intent;
	}

	/**
	 * Marks the order's days on the calendar, its weekend and restricted days told apart. The grid
	 * starts on the Sunday on or before the first day and runs to the week of the last, at most
	 * six weeks.
	 */
	final void loadCalendar(Context context) {
		// An order without any parseable date draws nothing and returns before removeAllViews, so
		// a calendar drawn earlier stays on screen.
		List<Calendar> orderDays = parseDates(order.orderDates);
		if (orderDays.isEmpty()) {
			return;
		}
		List<Calendar> weekendDays = parseDates(order.weekendDates);
		List<Calendar> restrictDays = parseDates(order.restrictDates);
		Calendar first = orderDays.get(0);
		Calendar last = orderDays.get(0);
		// The dates may arrive in any order, so the earliest and latest are found by scanning all
		// of them.
		for (Calendar day : orderDays) {
			if (day.before(first)) {
				first = day;
			}
			if (day.after(last)) {
				last = day;
			}
		}
		Calendar start = (Calendar) first.clone();
		// DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7). For a Wednesday (4), start moves back
		// three days to the Sunday, and a Sunday stays where it is.
		start.add(Calendar.DAY_OF_YEAR, -(start.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
		int rows = 0;
		Calendar weekStart = (Calendar) start.clone();
		// There is one row per week whose Sunday is not after the last day. A
		// Wednesday-to-next-Tuesday order qualifies the Sundays at start and start+7, giving two
		// rows; an order reaching past six weeks is drawn only as far as the sixth row.
		while (!weekStart.after(last) && rows < 6) {
			rows++;
			weekStart.add(Calendar.DAY_OF_YEAR, 7);
		}
		// CalendarView.render appends, so an earlier calendar is removed first.
		calendarView.removeAllViews();
		calendarView.render(start.getTime(), rows, false, orderDays, weekendDays, restrictDays);
	}

	/**
	 * Comma-separated yyyy-MM-dd dates to midnight calendars; null gives an empty list and a date
	 * that does not parse is skipped.
	 */
	private List<Calendar> parseDates(String dates) {
		List<Calendar> days = new ArrayList<Calendar>();
		// An empty string returns the empty list just as null does.
		if (dates == null || dates.length() == 0) {
			return days;
		}
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		for (String date : dates.split(",")) {
			try {
				Date d = dateFormat.parse(date);
				Calendar cal = Calendar.getInstance();
				cal.setTime(d);
				days.add(cal);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return days;
	}

	/**
	 * Each nullable text falls back to an empty string, and the marker is placed at the order's
	 * community, given as latitude then longitude.
	 */
	final void showOrderInfo() {
		if (order.communityName != null) {
			communityNameText.setText(order.communityName);
		}
		if (order.isDayOrNight()) {
			dayNightIcon.setImageResource(R.drawable.ic_park_day);
		} else {
			dayNightIcon.setImageResource(R.drawable.ic_park_night);
		}
		payMoneyText.setText(order.orderPayMoney == null ? "" : "￥" + order.orderPayMoney);
		timeRangeText.setText(order.getTimeRange());
		orderDateText.setText(order.orderDates == null ? "" : DateUtils.formatDateRange(order.orderDates));
		remainDayText.setText(order.remainDays == null ? "" : order.remainDays + "天");
		carNoText.setText(order.carNo1 == null ? "" : order.carNo1);

		// Only a known payStatus that is not paid counts as unpaid; a null payStatus shows the
		// paid state with the renew and supplement buttons.
		if (order.payStatus != null && !order.isPay()) {
			orderStateText.setText("未支付");
			payButton.setVisibility(View.VISIBLE);
			renewButton.setVisibility(View.GONE);
			supplementButton.setVisibility(View.GONE);
		} else {
			orderStateText.setText("已支付");
			payButton.setVisibility(View.GONE);
			renewButton.setVisibility(View.VISIBLE);
			supplementButton.setVisibility(View.VISIBLE);
		}

		MarkerOptions markerOption = new MarkerOptions();
		markerOption.position(new LatLng(order.communityLatitude, order.communityLongitude));
		markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_mapmarker));
		aMap.addMarker(markerOption);
		aMap.a(CameraUpdateFactory.a(13.0F));
		aMap.a(CameraUpdateFactory.a(new LatLng(order.communityLatitude, order.communityLongitude)));
	}

	/**
	 * Labels for tomorrow through five days ahead, in the order OrderSpinnerItemListener maps the
	 * positions to dates.
	 */
	private void fillItemList() {
		// Position 0 is tomorrow and position 4 is five days ahead; each yyyy-MM-dd string becomes
		// MM月dd日 followed by the weekday name in brackets.
		String[] dates = { DateUtils.getTomorrow(), DateUtils.getDayAfterTomorrow(),
				DateUtils.getDateAfterThreeDays(), DateUtils.getDateAfterFourDays(),
				DateUtils.getDateAfterFiveDays() };
		// Cleared first because the dialog can be opened many times, and labels would otherwise
		// pile up.
		dateLabels.clear();
		for (String date : dates) {
			// A date whose weekday name throws ParseException is left out, so every later label
			// moves up one position.
			try {
				dateLabels.add(date.split("-")[1] + "月" + date.split("-")[2] + "日("
						+ DateUtils.getWeekdayName(date) + ")");
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}

	private void showSupplementDialog() {
		// A fresh dialog and fresh views are built on every open; supplementDialog keeps the
		// latest so onDestroy can dismiss it.
		supplementDialog = new Dialog(context, R.style.picker_dialog);
		supplementDialog.setContentView(R.layout.dialog_supplement);
		((TextView) supplementDialog.findViewById(R.id.tv_name)).setText(order.communityName);
		((TextView) supplementDialog.findViewById(R.id.tv_time)).setText(order.getTimeRange());
		((TextView) supplementDialog.findViewById(R.id.tv_money)).setText("￥" + order.rentPrice);
		ImageView arrowView = (ImageView) supplementDialog.findViewById(R.id.im_down);
		dateText = (TextView) supplementDialog.findViewById(R.id.tv_date);
		dateList = (ListView) supplementDialog.findViewById(R.id.lv);
		// fillItemList must run before the adapter is set and before dateLabels.get(0) below,
		// which throws if no label was built.
		fillItemList();
		dateList.setAdapter(new ArrayAdapter<String>(context, R.layout.item_simple_text, dateLabels));
		dateList.setOnItemClickListener(new OrderSpinnerItemListener(this, arrowView));
		// Tomorrow is chosen until another date is picked.
		dateText.setText(dateLabels.get(0));
		// supplementDate keeps the yyyy-MM-dd form of the same day, while dateText shows the
		// display label.
		supplementDate = DateUtils.getTomorrow();
		dateText.setOnClickListener(new ExpandToggleListener(this, arrowView));
		arrowView.setOnClickListener(new ExpandToggleListener(this, arrowView));
		supplementDialog.findViewById(R.id.btn_pay).setOnClickListener(new PayClickListener(this));
		supplementDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ic_back:
			finish();
			break;
		case R.id.btn_instant_pay:
			// Payment gets the rents id, community name, rent price, order id and the amount still
			// to pay.
			startActivity(PayStyleActivity.createRentIntent(context, order.rentsId,
					order.communityName, order.rentPrice, order.orderId, order.orderPayMoney));
			break;
		case R.id.btn_renew:
			// Renewing books again by rentsId, falling back to rentId when rentsId is null, with
			// the order's first car number.
			new OrderRentDetailTask(this, this, true, order.rentsId != null ? order.rentsId : order.rentId,
					order.carNo1).execute(new Integer[0]);
			break;
		case R.id.btn_supplement:
			showSupplementDialog();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewInjector.inject(this, this);
		// The map view needs the saved state before getMap.
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();
		aMap.a(new DayOrderMapClickListener(this));
		aMap.setOnMarkerClickListener(new OrderMarkerClickListener(this));
		context = this;
		order = (UserOrderBean) getIntent().getSerializableExtra("UserOrderBean");

		backButton.setOnClickListener(this);
		payButton.setOnClickListener(this);
		renewButton.setOnClickListener(this);
		supplementButton.setOnClickListener(this);
		// onCreate itself calls neither showOrderInfo nor loadCalendar; it only starts
		// FetchOrderTask for the order id.
		new FetchOrderTask(this, this, true, order.orderId).execute(new Integer[0]);
	}

	@Override
	protected void onDestroy() {
		// A dialog still showing when its activity is destroyed leaks its window, so the latest
		// supplement dialog is dismissed first.
		if (supplementDialog != null) {
			supplementDialog.dismiss();
		}
		super.onDestroy();
		// MapView needs the host's lifecycle passed on; destroy, pause, resume and saved state are
		// each forwarded after the activity's own call.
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
		mapView.onSaveInstanceState(outState);
	}
}
