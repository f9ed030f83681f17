/*
 * Shows one parking-space rental order taken from the launching Intent and lets the user choose a
 * rental cycle, a start date, a car and a coupon before confirming. onCreate injects the views and
 * starts the map view. initData then reads the order, works out five consecutive date strings and
 * starts the background tasks. bindOrderInfo fills the text views, puts a marker on the map and
 * builds the cycle and date option lists from those date strings, so initData must run first.
 * onClick opens list pickers, toggles the weekend and restrict flags and re-runs OrderPriceTask,
 * or submits RentOrderTask. The activity's lifecycle callbacks are passed on to the MapView.
 */
package com.elmeza.findparking.home.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.syvetro.util.StringUtil;
import com.elmeza.findparking.R;
import com.elmeza.findparking.base.ui.BaseActivity;
import com.elmeza.findparking.base.util.DateUtils;
import com.elmeza.findparking.base.util.ShareHelper;
import com.elmeza.findparking.base.util.ViewInject;
import com.elmeza.findparking.base.util.ViewInjector;
import com.elmeza.findparking.base.widgets.ListPickerDialog;
import com.elmeza.findparking.home.bean.UserOrderBean;
import com.elmeza.findparking.user.activity.AddCarInfoActivity;
import com.elmeza.findparking.user.bean.CarInfoBean;
import com.elmeza.findparking.user.bean.CouponBean;
import com.elmeza.findparking.user.info.CarsInfo;
import com.elmeza.findparking.user.info.CouponInfo;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 车位租用详情页
 * */
@ViewInject(value = R.layout.rent_info_layout)
public class RentDetailActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * 控件声明
	 * */
	@ViewInject(value = R.id.rent_show_back)
	private ImageView backIcon;
	@ViewInject(value = R.id.rent_call_phone)
	private ImageView phoneIcon;
	@ViewInject(value = R.id.rent_share)
	ImageView shareIcon;
	@ViewInject(value = 2131427571)
	private ImageView dayNightIcon;
	@ViewInject(value = 2131427461)
	TextView priceText;
	@ViewInject(value = 2131427576)
	private TextView rentTimeHintText;
	@ViewInject(value = 2131427460)
	TextView communityNameText;
	@ViewInject(value = 2131427573)
	TextView cycleText;
	@ViewInject(value = 2131427471)
	private TextView timeRangeText;
	@ViewInject(value = 2131427482)
	TextView timeText;
	@ViewInject(value = 2131427488)
	TextView carText;
	@ViewInject(value = 2131427491)
	TextView couponText;
	@ViewInject(value = 2131427492)
	TextView originalPriceText;
	@ViewInject(value = 2131427494)
	TextView discountText;
	@ViewInject(value = 2131427496)
	TextView daysText;
	@ViewInject(value = 2131427497)
	TextView restrictDaysText;
	@ViewInject(value = 2131427582)
	private TextView weekendTimeText;
	@ViewInject(value = 2131427588)
	private TextView restrictTimeText;
	@ViewInject(value = 2131427583)
	private ImageView weekendCheckIcon;
	@ViewInject(value = 2131427584)
	TextView rentCostText;
	@ViewInject(value = 2131427585)
	TextView rentDaysUnitText;
	@ViewInject(value = 2131427589)
	private ImageView restrictCheckIcon;
	@ViewInject(value = 2131427590)
	TextView restrictCostText;
	@ViewInject(value = 2131427591)
	TextView couponCheckHintText;
	@ViewInject(value = 2131427592)
	TextView orderHintText;
	@ViewInject(value = R.id.confirm_btn)
	TextView confirmButton;
	@ViewInject(value = 2131427575)
	TextView weekendDaysText;
	@ViewInject(value = 2131427578)
	TextView weekendCostText;
	@ViewInject(value = 2131427574)
	LinearLayout cycleDayRow;
	@ViewInject(value = R.id.cycle_rl)
	private RelativeLayout cycleLayout;
	@ViewInject(value = R.id.time_rl)
	private RelativeLayout timeLayout;
	@ViewInject(value = R.id.car_plate_rl)
	private RelativeLayout carLayout;
	@ViewInject(value = R.id.car_check_layout)
	private RelativeLayout weekendCheckLayout;
	@ViewInject(value = R.id.coupon_rl)
	private RelativeLayout couponLayout;
	@ViewInject(value = 2131427495)
	RelativeLayout discountGroup;
	@ViewInject(value = R.id.coupon_check_layout)
	private RelativeLayout restrictCheckLayout;
	@ViewInject(value = 2131427579)
	TextView rentDaysText;

	@ViewInject(value = 2131427465)
	private MapView mapView;

	/**
	 * Order read from the "UserOrderBean" extra in initData. bindOrderInfo and the share click
	 * read its fields directly, so the launching Intent must carry this extra.
	 */
	UserOrderBean orderBean;
	/**
	 * Set in initData to the activity itself, and used as the context for the picker dialogs and
	 * the confirm toast.
	 */
	Context context;
	/**
	 * Taken from mapView once in initData. bindOrderInfo adds the marker and moves the camera
	 * through it, so initData has to run before bindOrderInfo.
	 */
	private AMap mapController;

	/**
	 * Filled only by parsePhoneNumber. It stays null if parsing throws, and the call click then
	 * shows an error toast instead of dialing.
	 */
	private String phoneNumber = null;
	/**
	 * Both flags hold "0" or "1". onClick toggles them and bindOrderInfo forces both to "1" for
	 * pre-checked orders; each toggle also re-runs OrderPriceTask.
	 */
	String weekendFlag = "0";
	String restrictFlag = "0";
	/**
	 * Each date string is split on "-", and parts 1 and 2 are used as month and day. The strings
	 * therefore need at least three dash-separated parts, or the option builders throw
	 * ArrayIndexOutOfBoundsException.
	 */
	String startDate;
	String todayDate;
	String secondDate;
	String thirdDate;
	String fourthDate;
	String fifthDate;
	String couponsMoney;
	String shareFlag;
	/**
	 * Set to 1 just before the first price request in initData, and reset to 0 before every price
	 * request started by a toggle click.
	 */
	int loadState = 0;
	private String flag;

	CarsInfo carsInfo = new CarsInfo();
	CouponInfo couponInfo = new CouponInfo();

	/**
	 * initData starts the car and coupon list tasks only while these are null or have an empty
	 * carNo or couponId.
	 */
	private CarInfoBean selectedCar;
	private CouponBean selectedCoupon;

	/**
	 * Filled by one of the three fill methods and offered by the time picker. bindOrderInfo copies
	 * entry 0 into timeText.
	 */
	ArrayList<String> timeOptions = new ArrayList<String>();
	/**
	 * Set to null for single-cycle orders. In those cases the cycle row is hidden, so its picker
	 * cannot be opened.
	 */
	private ArrayList<String> cycleOptions = new ArrayList<String>();
	// 选择车辆对话框
	ArrayList<String> carPlateOptions = new ArrayList<String>();
	// 选择优惠券对话框
	ArrayList<String> couponOptions = new ArrayList<String>();

	/**
	 * The map must be fetched before bindOrderInfo adds markers. The date fields must be set
	 * before any fill method formats them.
	 */
	private void initData(Context context) {
		if (mapController == null) {
			mapController = mapView.getMap();
		}
		this.context = context;
		Intent intent = getIntent();
		// The cast relies on the extra having been stored as a UserOrderBean. A missing extra
		// leaves orderBean null.
		orderBean = (UserOrderBean) intent.getSerializableExtra("UserOrderBean");
		flag = intent.getStringExtra("flag");

		// startDate and todayDate both hold today; the option builders read todayDate through fifthDate.
		startDate = DateUtils.getCurrentDate();
		todayDate = DateUtils.getCurrentDate();
		secondDate = DateUtils.getTomorrow();
		thirdDate = DateUtils.getDayAfterTomorrow();
		fourthDate = DateUtils.getDateAfterThreeDays();
		fifthDate = DateUtils.getDateAfterFourDays();
		// 未选择车辆或优惠券时加载对应列表

		if (selectedCar == null || StringUtil.isEmpty(selectedCar.carNo)) {
			new CarsInfoTask(this, this, true).execute(new Integer[0]);
		}
		if (selectedCoupon == null || StringUtil.isEmpty(selectedCoupon.couponId)) {
			new CouponTask(this, this, true).execute(new Integer[0]);
		}
		// All requests are fired here without waiting for one another, so they may finish in any
		// order. Only TailNoTask is built with false and given Void parameters.
		new TailNoTask(this, this, false).execute(new Void[0]);
		new RentDetailPhoneTask(this, this, true).execute(new Integer[0]);
		// This marks the price request that follows as the initial load, unlike the click
		// handlers, which set 0 first.
		loadState = 1;
		new OrderPriceTask(this, this, true).execute(new Integer[0]);
	}

	/*
	 * 解析服务返回手机号
	 */
	void parsePhoneNumber(String result) {
		// Groups the phone number as 4-3-rest, for example "01234567890" becomes "0123-456-7890".
		// Invalid JSON, a missing "phoneNum" (optString gives "") or fewer than 7 characters all
		// throw here and are caught, leaving phoneNumber unchanged.
		try {
			JSONObject jsonObject = new JSONObject(result);
			String phoneStr = jsonObject.optString("phoneNum");
			String s0 = phoneStr.substring(0, 4);
			String s1 = phoneStr.substring(4, 7);
			String s2 = phoneStr.substring(7, phoneStr.length());
			phoneNumber = s0 + "-" + s1 + "-" + s2;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 填充订单信息
	 *
	 * @throws ParseException
	 */
	private void bindOrderInfo() throws ParseException {

		/**
		 * 设置日/夜图标
		 * */
		if (orderBean.isDayOrNight()) {
			dayNightIcon.setImageResource(2130837653);
		} else {
			dayNightIcon.setImageResource(2130837655);
		}

		// Each null check leaves the layout's default text when the order lacks that field.
		if (orderBean.rentPrice != null) {
			priceText.setText(orderBean.rentPrice);
		}
		// 设置小区名称
		if (orderBean.communityName != null) {
			communityNameText.setText(orderBean.communityName);
		}
		// 设置开始时间结束时间
		if (orderBean.getTimeRange() != null) {
			timeRangeText.setText(orderBean.getTimeRange());
		}
		/**
		 * 设置预停时间
		 * */
		if (orderBean.getTimeRange() != null) {
			rentTimeHintText.setText(orderBean.getTimeRange());
		}
		// An id prefixed "RD" shows the order's own time range in both option rows, and "SH" shows
		// the opposite range. Any other prefix leaves both rows at their layout text.
		if (orderBean.rentsId.startsWith("RD")) {
			weekendTimeText.setText(orderBean.getTimeRange());
			restrictTimeText.setText(orderBean.getTimeRange());
		} else if (orderBean.rentsId.startsWith("SH")) {
			weekendTimeText.setText(orderBean.getOppositeTimeRange());
			restrictTimeText.setText(orderBean.getOppositeTimeRange());
		}

		/**
		 * 设置包租婆小区位置
		 * */
		UiSettings uiSettings = mapController.getUiSettings();
		uiSettings.a(false);
		uiSettings.b(true);
		uiSettings.c(false);
		uiSettings.d(false);
		// 显示地图上的Marker，其中Latitude是纬度，Long是经度
		MarkerOptions options = new MarkerOptions();
		// The marker and the camera target both use the community's coordinates, so the map opens
		// centred on the parking spot.
		double lat = orderBean.communityLatitude;
		double lon = orderBean.communityLongitude;
		options.position(new LatLng(lat, lon));

		/* 添加图标 */
		options.icon(BitmapDescriptorFactory.fromResource(2130837652));
		mapController.addMarker(options);

		mapController.a(CameraUpdateFactory.a(13.0F));
		mapController.a(CameraUpdateFactory.a(new LatLng(lat, lon)));
		mapController.a(new NavigateListener(this));

		Log.e("cycleType", orderBean.cycleType + "");
		/**
		 * 根据cycleType(包租周期)设置周期文字、周期选项和时间选项
		 * cycleType==1 周
		 * cycleType==2 天
		 * cycleType==4 四周
		 * cycleType==6 天，四周
		 * cycleType==3 周，天
		 * cycleType==5 周，四周
		 * 其他 周，天，四周
		 */
		if (orderBean.cycleType == 1) {
			// Single-cycle orders (1, 2, 4) hide the cycle picker and fix cycleText. Each fills
			// timeOptions with the matching span builder.
			cycleLayout.setVisibility(View.GONE);
			cycleOptions = null;
			cycleText.setText("周");
			fillWeekTimeOptions();
		} else if (orderBean.cycleType == 2) {
			cycleLayout.setVisibility(View.GONE);
			cycleText.setText("天");
			// Only the daily cycle hides cycleDayRow; the weekly and four-week cycles keep it
			// visible.
			cycleDayRow.setVisibility(View.GONE);
			cycleOptions = null;
			fillDayTimeOptions();
		} else if (orderBean.cycleType == 4) {
			cycleLayout.setVisibility(View.GONE);
			cycleText.setText("四周");
			cycleOptions = null;
			fillFourWeekTimeOptions();
		} else {
			// Multi-cycle orders show the picker. The first option becomes the default in
			// cycleText, and its date list is built. For example, cycleType 5 gives options 周, 四周
			// with weekly dates. Any value not handled by the earlier branches, such as 0 or 7,
			// takes the last else and gets all three options.
			cycleLayout.setVisibility(View.VISIBLE);
			if (orderBean.cycleType == 6) {
				cycleOptions.add(0, "天");
				cycleOptions.add(1, "四周");
				cycleText.setText("天");
				cycleDayRow.setVisibility(View.GONE);
				fillDayTimeOptions();
			} else {
				cycleText.setText("周");
				cycleOptions.add(0, "周");
				fillWeekTimeOptions();
				if (orderBean.cycleType == 3) {
					cycleOptions.add(1, "天");
				} else if (orderBean.cycleType == 5) {
					cycleOptions.add(1, "四周");
				} else {
					cycleOptions.add(1, "天");
					cycleOptions.add(2, "四周");
				}
			}
		}

		// Each fill method adds exactly four entries, so index 0 exists. It is today's entry for
		// status 0 or 1 and tomorrow's entry otherwise.
		timeText.setText(timeOptions.get(0));
		// Every clickable row uses this activity as its listener, and onClick tells them apart by
		// view id. If a ParseException stops bindOrderInfo earlier, none of these listeners are
		// set.
		backIcon.setOnClickListener(this);
		phoneIcon.setOnClickListener(this);
		shareIcon.setOnClickListener(this);
		cycleLayout.setOnClickListener(this);
		timeLayout.setOnClickListener(this);
		carLayout.setOnClickListener(this);
		couponLayout.setOnClickListener(this);
		weekendCheckLayout.setOnClickListener(this);
		restrictCheckLayout.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		// A pre-checked order turns both weekend and restrict selections on. It also disables their
		// toggle rows so the user cannot switch them off.
		if ("1".equals(orderBean.isChecked)) {
			this.weekendFlag = "1";
			this.restrictFlag = "1";
			weekendCheckIcon.setImageResource(R.drawable.on);
			restrictCheckIcon.setImageResource(R.drawable.on);
			weekendCheckLayout.setClickable(false);
			restrictCheckLayout.setClickable(false);
		}
	}

	/**
	 * 设置按天类型的停车日期选项
	 *
	 * @throws ParseException
	 */
	final void fillDayTimeOptions() throws ParseException {
		int i = 0;
		// Status 0 or 1 lists today through fourthDate. Any other status skips today and ends at fifthDate.
		// The list is four entries long either way, and the i++ index keeps them in date order.
		if (orderBean.status == 1 || orderBean.status == 0) {
			// Each entry reads month月day日(weekday). For a date whose dash parts 1 and 2 are 05 and
			// 07, it becomes 05月07日 followed by the weekday name in parentheses. Indexes start at
			// 0, so on a non-empty list these entries are inserted ahead of the existing ones
			// rather than replacing them.
			timeOptions.add(
					i++,
					todayDate.split("-")[1] + "月" + todayDate.split("-")[2] + "日" + "("
							+ DateUtils.getWeekdayName(todayDate) + ")");
		}
		timeOptions
				.add(i++,
						secondDate.split("-")[1]
								+ "月"
								+ secondDate.split("-")[2]
								+ "日"
								+ "("
								+ DateUtils.getWeekdayName(secondDate) + ")");
		timeOptions
				.add(i++,
						thirdDate.split("-")[1]
								+ "月"
								+ thirdDate.split("-")[2]
								+ "日"
								+ "("
								+ DateUtils.getWeekdayName(thirdDate) + ")");
		timeOptions
				.add(i++,
						fourthDate.split("-")[1]
								+ "月"
								+ fourthDate.split("-")[2]
								+ "日"
								+ "("
								+ DateUtils.getWeekdayName(fourthDate) + ")");
		// This second status test is the exact negation of the first, so exactly one of today or
		// fifthDate is included.
		if (orderBean.status != 1 && orderBean.status != 0) {
			timeOptions
					.add(i++,
							fifthDate.split("-")[1]
									+ "月"
									+ fifthDate.split("-")[2]
									+ "日"
									+ "("
									+ DateUtils.getWeekdayName(fifthDate) + ")");
		}
	}

	/**
	 * 设置周类型的停车日期选项
	 *
	 * @throws ParseException
	 */
	final void fillWeekTimeOptions() throws ParseException {
		// Each entry is a span "start-end", where the end is DateUtils.getDateAfterSixDays of the
		// start, formatted the same way as the start. The end date is computed three times for
		// each entry.
		int i = 0;
		if (orderBean.status == 1 || orderBean.status == 0) {
			timeOptions.add(
					i++,
					todayDate.split("-")[1] + "月" + todayDate.split("-")[2] + "日" + "("
							+ DateUtils.getWeekdayName(todayDate) + ")" + "-"
							+ DateUtils.getDateAfterSixDays(todayDate).split("-")[1] + "月"
							+ DateUtils.getDateAfterSixDays(todayDate).split("-")[2] + "日" + "("
							+ DateUtils.getWeekdayName(DateUtils.getDateAfterSixDays(todayDate)) + ")");
		}
		timeOptions.add(
				i++,
				secondDate.split("-")[1] + "月" + secondDate.split("-")[2] + "日" + "("
						+ DateUtils.getWeekdayName(secondDate) + ")" + "-"
						+ DateUtils.getDateAfterSixDays(secondDate).split("-")[1] + "月"
						+ DateUtils.getDateAfterSixDays(secondDate).split("-")[2] + "日" + "("
						+ DateUtils.getWeekdayName((DateUtils.getDateAfterSixDays(secondDate))) + ")");
		timeOptions.add(
				i++,
				thirdDate.split("-")[1] + "月" + thirdDate.split("-")[2] + "日" + "("
						+ DateUtils.getWeekdayName(thirdDate) + ")" + "-"
						+ DateUtils.getDateAfterSixDays(thirdDate).split("-")[1] + "月"
						+ DateUtils.getDateAfterSixDays(thirdDate).split("-")[2] + "日" + "("
						+ DateUtils.getWeekdayName(DateUtils.getDateAfterSixDays(thirdDate)) + ")");
		timeOptions.add(
				i++,
				fourthDate.split("-")[1] + "月" + fourthDate.split("-")[2] + "日" + "("
						+ DateUtils.getWeekdayName(fourthDate) + ")" + "-"
						+ DateUtils.getDateAfterSixDays(fourthDate).split("-")[1] + "月"
						+ DateUtils.getDateAfterSixDays(fourthDate).split("-")[2] + "日" + "("
						+ DateUtils.getWeekdayName(DateUtils.getDateAfterSixDays(fourthDate)) + ")");
		if (orderBean.status != 1 && orderBean.status != 0) {
			timeOptions.add(
					i++,
					fifthDate.split("-")[1] + "月" + fifthDate.split("-")[2] + "日" + "("
							+ DateUtils.getWeekdayName(fifthDate) + ")" + "-"
							+ DateUtils.getDateAfterSixDays(fifthDate).split("-")[1] + "月"
							+ DateUtils.getDateAfterSixDays(fifthDate).split("-")[2] + "日" + "("
							+ DateUtils.getWeekdayName(DateUtils.getDateAfterSixDays(fifthDate)) + ")");
		}
	}

	/**
	 * 设置四周类型的停车日期选项
	 *
	 * @throws ParseException
	 */
	final void fillFourWeekTimeOptions() throws ParseException {
		// The same span layout as the weekly list, but each end date comes from
		// DateUtils.getDateAfter27Days of the start.
		int i = 0;
		if (orderBean.status == 1 || orderBean.status == 0) {
			timeOptions.add(
					i++,
					todayDate.split("-")[1] + "月" + todayDate.split("-")[2] + "日" + "("
							+ DateUtils.getWeekdayName(todayDate) + ")" + "-"
							+ DateUtils.getDateAfter27Days(todayDate).split("-")[1] + "月"
							+ DateUtils.getDateAfter27Days(todayDate).split("-")[2] + "日" + "("
							+ DateUtils.getWeekdayName(DateUtils.getDateAfter27Days(todayDate)) + ")");
		}
		timeOptions.add(
				i++,
				secondDate.split("-")[1] + "月" + secondDate.split("-")[2] + "日" + "("
						+ DateUtils.getWeekdayName(secondDate) + ")" + "-"
						+ DateUtils.getDateAfter27Days(secondDate).split("-")[1] + "月"
						+ DateUtils.getDateAfter27Days(secondDate).split("-")[2] + "日" + "("
						+ DateUtils.getWeekdayName(DateUtils.getDateAfter27Days(secondDate)) + ")");
		timeOptions.add(
				i++,
				thirdDate.split("-")[1] + "月" + thirdDate.split("-")[2] + "日" + "("
						+ DateUtils.getWeekdayName(thirdDate) + ")" + "-"
						+ DateUtils.getDateAfter27Days(thirdDate).split("-")[1] + "月"
						+ DateUtils.getDateAfter27Days(thirdDate).split("-")[2] + "日" + "("
						+ DateUtils.getWeekdayName(DateUtils.getDateAfter27Days(thirdDate)) + ")");
		timeOptions.add(
				i++,
				fourthDate.split("-")[1] + "月" + fourthDate.split("-")[2] + "日" + "("
						+ DateUtils.getWeekdayName(fourthDate) + ")" + "-"
						+ DateUtils.getDateAfter27Days(fourthDate).split("-")[1] + "月"
						+ DateUtils.getDateAfter27Days(fourthDate).split("-")[2] + "日" + "("
						+ DateUtils.getWeekdayName(DateUtils.getDateAfter27Days(fourthDate)) + ")");
		if (orderBean.status != 1 && orderBean.status != 0) {
			timeOptions.add(
					i++,
					fifthDate.split("-")[1] + "月" + fifthDate.split("-")[2] + "日" + "("
							+ DateUtils.getWeekdayName(fifthDate) + ")" + "-"
							+ DateUtils.getDateAfter27Days(fifthDate).split("-")[1] + "月"
							+ DateUtils.getDateAfter27Days(fifthDate).split("-")[2] + "日" + "("
							+ DateUtils.getWeekdayName(DateUtils.getDateAfter27Days(fifthDate)) + ")");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result code of 0 reloads the car list and re-runs the price request, whatever the
		// request code; other result codes do nothing. This is how a car added through
		// AddCarInfoActivity reaches the plate list.
		if (resultCode == 0) {
			new CarsInfoTask(this, this, true).execute(new Integer[0]);
			new OrderPriceTask(this, this, true).execute(new Integer[0]);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rent_show_back:
				finish();
				break;
			case R.id.rent_share:
				// The share title is built from the community name and the daily price, and the
				// link carries rentsId. The final 1 is the share type passed to ShareHelper.
				ShareHelper.showShareDialogForType(
						this,
						orderBean.communityName + "车位专属停车," + orderBean.rentPrice + "元/天,随到随停",
						"预定前分享即刻拥有优惠券",
						"http://www.parking.example/dt/shareOrder.jsp?rentId=" + orderBean.rentsId,
						1);
				break;
			case R.id.rent_call_phone:
				// Dials only after parsePhoneNumber has produced a number. Placing the call
				// depends on the app holding the call permission.
				if (phoneNumber != null && !phoneNumber.isEmpty()) {
					startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
							+ phoneNumber)));
				} else {
					Toast.makeText(this, "获取信息出错，请重试！", Toast.LENGTH_LONG).show();
				}
				break;
			case R.id.cycle_rl:
				// The picked value is handled by CycleSelectListener, which is given this
				// activity.
				ListPickerDialog cycleDialog = new ListPickerDialog(context, "停车周期选择", cycleOptions);
				cycleDialog.show();
				cycleDialog.setOnValuePickedListener(new CycleSelectListener(this));
				break;
			case R.id.time_rl:
				ListPickerDialog timeDialog = new ListPickerDialog(context, "停车时间选择", timeOptions);
				timeDialog.show();
				timeDialog.setOnValuePickedListener(new TimeSelectListener(this));
				break;
			case R.id.car_check_layout:
				// Each toggle flips the flag and its icon, then requests a fresh price with
				// loadState 0. Pre-checked orders never reach this code because their row is made
				// unclickable.
				if (weekendFlag.equals("0")) {
					weekendFlag = "1";
					weekendCheckIcon.setImageResource(R.drawable.on);
				} else {
					weekendFlag = "0";
					weekendCheckIcon.setImageResource(R.drawable.off);
				}
				loadState = 0;
				new OrderPriceTask(this, this, true).execute(new Integer[0]);
				break;
			case R.id.coupon_check_layout:
				if (restrictFlag == "0") {
					restrictFlag = "1";
					restrictCheckIcon.setImageResource(R.drawable.on);
				} else {
					restrictFlag = "0";
					restrictCheckIcon.setImageResource(R.drawable.off);
				}
				// Same re-pricing as the weekend toggle, using the restrict flag.
				loadState = 0;
				new OrderPriceTask(this, this, true).execute(new Integer[0]);
				break;
			case R.id.car_plate_rl:
				// An empty plate list sends the user to AddCarInfoActivity with request code 0 and
				// the "add" extra. The result comes back through onActivityResult, which reloads
				// the cars.
				if (carPlateOptions.size() == 0) {
					Intent intent = new Intent(this, AddCarInfoActivity.class);
					intent.putExtra("add", "add");
					startActivityForResult(intent, 0);
				} else {
					ListPickerDialog carDialog = new ListPickerDialog(context, "停车车牌选择", carPlateOptions);
					carDialog.show();
					carDialog.setOnValuePickedListener(new CarNoSelectListener(this));
				}
				break;
			case R.id.coupon_rl:
				ListPickerDialog couponDialog = new ListPickerDialog(context, "停车券选择", couponOptions);
				couponDialog.show();
				couponDialog.setOnValuePickedListener(new CouponSelectListener(this));
				break;

			case R.id.confirm_btn:
				// The check compares the plate label with its placeholder text, so an order with
				// no car chosen is rejected before RentOrderTask runs.
				if (carText.getText().toString().equals("点击添加车辆")) {
					Toast.makeText(context, "驶入车辆不能为空！", Toast.LENGTH_SHORT).show();
					break;
				}
				new RentOrderTask(this, this, true).execute(new Integer[0]);

				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must happen before any use of mapView, which is an injected field.
		// mapView.onCreate must also run before initData calls getMap.
		ViewInjector.inject(this, this);
		mapView.onCreate(savedInstanceState);
		initData(this);
		// A ParseException from the date helpers is only printed. The screen stays partly filled,
		// and any steps after the failing one do not run.
		try {
			bindOrderInfo();
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// MapView needs the host's lifecycle calls passed to it. Each callback here calls super
		// first and then the matching MapView method.
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Lets the MapView save its own state into the same bundle that is later given to
		// mapView.onCreate.
		mapView.onSaveInstanceState(savedInstanceState);
	}

}
