/*
 * Shows one hourly parking rental and collects the booking choices: date, hour range, plate and
 * coupon. onCreate injects the views and calls initData, which reads the passed UserOrderBean,
 * captures today's and the next days' dates and starts the background tasks. setupViews then
 * places the community marker, fills the date labels and hour lists and attaches the click
 * handlers, and a price task runs last. onClick sends each tapped layout to its picker dialog, a
 * phone call, sharing or order submission; the pickers are built from option lists shared across
 * these methods. The map view is forwarded every lifecycle callback.
 */
package com.elmeza.findparking.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.elmeza.findparking.base.util.DateUtils;
import com.elmeza.findparking.base.util.ViewInject;
import com.elmeza.findparking.base.util.ViewInjector;
import com.elmeza.findparking.base.util.ShareHelper;
import com.elmeza.findparking.base.widgets.ListPickerDialog;
import com.elmeza.findparking.base.widgets.TimePickerDialog;
import com.elmeza.findparking.home.bean.UserOrderBean;
import com.elmeza.findparking.user.activity.AddCarInfoActivity;
import com.elmeza.findparking.user.bean.CarInfoBean;
import com.elmeza.findparking.user.bean.CouponBean;
import com.elmeza.findparking.user.info.CarsInfo;
import com.elmeza.findparking.user.info.CouponInfo;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

@ViewInject(value = R.layout.f_activity_hour_rent_detail)
public class HourRentDetailActivity extends Activity implements View.OnClickListener {

	@ViewInject(value = R.id.home_title_back)
	private ImageView backButton;
	@ViewInject(value = R.id.call)
	private ImageView callButton;
	@ViewInject(value = R.id.rent_community_name)
	private TextView communityNameView;
	@ViewInject(value = R.id.rent_type)
	private TextView rentTypeView;
	@ViewInject(value = R.id.hock_community_price)
	private TextView priceView;
	@ViewInject(value = R.id.share)
	private ImageView shareButton;

	@ViewInject(value = R.id.rent_info_mapview)
	private MapView mapView;

	@ViewInject(value = R.id.rent_time_selector_relLayout)
	private RelativeLayout rentTimeLayout;
	@ViewInject(value = R.id.rent_time_date_text)
	TextView dateView;
	@ViewInject(value = R.id.rent_time_date_layout)
	private RelativeLayout dateLayout;
	@ViewInject(value = R.id.rent_time_range_text)
	TextView timeRangeView;
	@ViewInject(value = R.id.rent_time_time_layout)
	private RelativeLayout plateLayout;
	@ViewInject(value = R.id.select_plate)
	TextView plateView;
	@ViewInject(value = R.id.coupon_layout)
	private RelativeLayout couponLayout;
	@ViewInject(value = R.id.coupon)
	TextView couponValueView;
	@ViewInject(value = R.id.coupon_status)
	TextView restrictText;

	@ViewInject(value = R.id.rent_hours)
	TextView rentHoursView;
	@ViewInject(value = R.id.order_layout)
	RelativeLayout orderLayout;
	@ViewInject(value = R.id.order_price)
	TextView orderPriceView;
	@ViewInject(value = R.id.order_total)
	TextView orderTotalView;
	
	@ViewInject(value = R.id.submit_button)
	TextView submitButton;

	/**
	 * Set only by parsePhoneNumber; stays null until a response parses, and the call button checks
	 * for that.
	 */
	private String phoneNumber = null;
	
	@SuppressWarnings("unused")
	private String flag;
	
	/**
	 * Date strings from DateUtils whose second and third hyphen-separated parts become month and
	 * day in the picker labels, so every label and the "is today" comparison depend on that shape;
	 * todayDate is the one compared with the shown date to decide whether past hours are cut.
	 */
	String currentDate;
	String todayDate;
	String tomorrowDate;
	String dayAfterDate;
	private String threeDaysLaterDate;
	UserOrderBean order;

	private AMap amap;
	
	int loadState = 0;

	CarsInfo carsInfo = new CarsInfo();
	CouponInfo couponInfo = new CouponInfo();
	
	private CarInfoBean car;
	private CouponBean coupon;
	/**
	 * Labels shown by the date picker, built once in setupViews; the first entry is the default
	 * choice.
	 */
	ArrayList<String> dateOptions = new ArrayList<String>();
	/**
	 * Start and end hour choices for the time picker, kept index-aligned: entry n of
	 * endTimeOptions is one hour after entry n of startTimeOptions. Both are rebuilt when a date
	 * is picked and each time the time picker opens.
	 */
	private ArrayList<String> startTimeOptions = new ArrayList<String>();
	private ArrayList<String> endTimeOptions = new ArrayList<String>();
	/**
	 * While this is empty, tapping the plate layout opens the add-car screen instead of a picker.
	 */
	ArrayList<String> plateOptions = new ArrayList<String>();
	ArrayList<String> couponOptions = new ArrayList<String>();
	
	String couponsMoney;
	public Object shareFlag;
	Context hostContext;

	/**
	 * The order travels as a Serializable under "UserOrderBean" and the flag under "flag";
	 * initData reads them back with the same keys.
	 */
	public static Intent newIntent(Context context, UserOrderBean item,
			String flag) {
		Intent intent = new Intent();
		intent.setClass(context, HourRentDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("UserOrderBean", item);
		bundle.putString("flag", flag);
		intent.putExtras(bundle);
		return intent;
	}

	/**
	 * Needs initData to have run first, since it reads order, amap and the date fields. A
	 * ParseException from a weekday lookup leaves this method before the click listeners at its
	 * end are set.
	 */
	private void setupViews() throws ParseException {
		priceView.setText(order.rentPrice);
		if (order.communityName != null) {
			communityNameView.setText(order.communityName);
		}
		// The type label (hourly rental) is set only when the order has a time range; otherwise
		// the layout's own text stays.
		if (order.getTimeRange() != null) {
			rentTypeView.setText("小时出租");
		}

		UiSettings settings = amap.getUiSettings();
		settings.a(false);
        settings.b(true);
        settings.c(false);
        settings.d(false);
        // Marker at the community's coordinates with the app's pin icon; the camera is then
        // centred on the same point.
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(new LatLng(order.communityLatitude, order.communityLongitude));
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.mark));
        amap.addMarker(markerOption);
        amap.a(CameraUpdateFactory.a(13));
        amap.a(CameraUpdateFactory.a(new LatLng(order.communityLatitude, order.communityLongitude)));
        amap.a(new RentMapClickListener(this));
        
        // Both come from the device's local hour, 0 to 23, so afterHour can reach 24.
        int currentHour = (new Date()).getHours();
        int afterHour = (new Date()).getHours() + 1;
        
        if (currentHour > 23) {
        	dateOptions.add(0, tomorrowDate.split("-")[1] + "月" + tomorrowDate.split("-")[2]
        			+ "日(" + DateUtils.getWeekdayName(tomorrowDate) + ")");
        	dateOptions.add(1, dayAfterDate.split("-")[1] + "月" + dayAfterDate.split("-")[2]
        			+ "日(" + DateUtils.getWeekdayName(dayAfterDate) + ")");
        } else {
        	// Three labels: today, tomorrow and the day after, each written as month, 月, day, 日
        	// and the weekday in parentheses.
        	dateOptions.add(0, todayDate.split("-")[1] + "月" + todayDate.split("-")[2]
        			+ "日(" + DateUtils.getWeekdayName(todayDate) + ")");
		
        	dateOptions.add(1, tomorrowDate.split("-")[1] + "月" + tomorrowDate.split("-")[2]
					+ "日(" + DateUtils.getWeekdayName(tomorrowDate) + ")");
        	dateOptions.add(2, dayAfterDate.split("-")[1] + "月" + dayAfterDate.split("-")[2]
        			+ "日(" + DateUtils.getWeekdayName(dayAfterDate) + ")");
		}
        
        // The first label becomes the default choice, and the comparison below picks which hour
        // lists to build for it.
        dateView.setText(dateOptions.get(0));
        // for today only hours from the current one on are offered
        if (dateView.getText().toString().equals(todayDate.split("-")[1] + "月" + todayDate.split("-")[2]
			+ "日(" + DateUtils.getWeekdayName(todayDate) + ")")) {
	        // Starting at currentHour - 1 makes the first start option the current hour. Example
	        // at 14: i runs 13 to 21, giving starts 14:00:00 to 22:00:00 and ends 15:00:00 to
	        // 23:00:00, nine pairs. At 23 the loop does not run and both lists stay empty.
	        for (int i = currentHour - 1; i < 22; i++) {
	        	String option;
	        	// Hours below 10 get a leading zero so every option has the HH:00:00 form.
	        	if (i + 1 < 10) {
	        		option = "0" + (i + 1) + ":00:00";
	            	startTimeOptions.add(option);
	        	} else {
	        		option = (i + 1) + ":00:00";
	            	startTimeOptions.add(option);
				}
	        	
	        	if (i + 2 < 10) {
	        		option = "0" + (i + 2) + ":00:00";
	            	endTimeOptions.add(option);
	        	} else {
	        		option = (i + 2) + ":00:00";
	            	endTimeOptions.add(option);
				}
			}
		} else {
			// Any other day offers 22 pairs: starts 01:00:00 to 22:00:00, ends 02:00:00 to
			// 23:00:00.
			for (int i = 0; i < 22; i++) {
	        	String option;
	        	if (i + 1 < 10) {
	        		option = "0" + (i + 1) + ":00:00";
	            	startTimeOptions.add(option);
	        	} else {
	        		option = (i + 1) + ":00:00";
	            	startTimeOptions.add(option);
				}
	        	
	        	if (i + 2 < 10) {
	        		option = "0" + (i + 2) + ":00:00";
	            	endTimeOptions.add(option);
	        	} else {
	        		option = (i + 2) + ":00:00";
	            	endTimeOptions.add(option);
				}
			}
		}
        
        // Default range shown before any pick, from the current hour to the next. Example at 9:
        // "09:00:00-10:00:00"; at 23 it reads "23:00:00-24:00:00".
        String startHour;
        String endHour;
        if (currentHour >= 10) {
        	startHour=currentHour + ":00:00";
		} else {
			startHour="0" + currentHour + ":00:00";
		}
        if (afterHour >= 10) {
        	endHour=afterHour + ":00:00";
		} else {
			endHour="0" + afterHour + ":00:00";
		}
        timeRangeView.setText(startHour + "-" + endHour);
        
        // Listeners are attached only after everything above has completed.
        backButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        dateLayout.setOnClickListener(this);
        rentTimeLayout.setOnClickListener(this);
        plateLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
	}

	/**
	 * Must run before setupViews. amap is taken once from the map view, which onCreate has already
	 * created. The four date strings are captured here only, so they keep their values for as long
	 * as the activity lives.
	 */
	private void initData(Context context) {
		if (amap == null) {
			amap = mapView.getMap();
		}
		hostContext = context;
		Intent intent = getIntent();
		order = (UserOrderBean) intent.getSerializableExtra("UserOrderBean");
		flag = intent.getStringExtra("flag");
		
		currentDate = DateUtils.getCurrentDate();
		todayDate = DateUtils.getCurrentDate();
		tomorrowDate = DateUtils.getTomorrow();
		dayAfterDate = DateUtils.getDayAfterTomorrow();
		threeDaysLaterDate = DateUtils.getDateAfterThreeDays();
		
        // Each task starts unless a car with a plate number or a coupon with an id is already
        // held; nothing in this class assigns either field before this call.
        if (car == null || StringUtil.isEmpty(car.carNo)) {
        	new CarsListTask(this,
        			this, true).execute();
        }
	
        if (coupon == null || StringUtil.isEmpty(coupon.couponId)) {
        	new CouponQueryTask(this,
        	    	this, true).execute(new Integer[0]);
		}
        
        // These two start on every creation; loadState becomes 1 once all tasks have been started.
        new TailNumberTask(this, this, false).execute();
        new HourRentPhoneTask(this, this, true).execute();
        loadState = 1;
	}
	
	// formats the phone number as xxxx-xxx-xxxx
	void parsePhoneNumber(String response){
		try {
			JSONObject json = new JSONObject(response);
			String phone = json.optString("phoneNum");
			String phone1 = phone.substring(0, 4);
			String phone2 = phone.substring(4, 7);
			String phone3 = phone.substring(7, phone.length());
			phoneNumber = phone1 + "-" + phone2 + "-" + phone3;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 0 is Activity.RESULT_CANCELED, what an activity returns when it finishes without setting
		// a result, as when AddCarInfoActivity is left with back. The request code is not checked;
		// cars and price are fetched again.
		if (resultCode == 0) {
	        new CarsListTask(this,
        			this, true).execute();
	        
	        new HourRentPriceTask(this,
		        	this, true).execute(new Integer[0]);
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.home_title_back:
			finish();
			break;
		case R.id.call:
			// Dials the formatted number with ACTION_CALL; until a phone response has been parsed,
			// a toast asks the user to retry instead.
			if (phoneNumber != null && !phoneNumber.isEmpty()) {
				startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
			} else {
				Toast.makeText(this, "获取信息出错，请重试！", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.share:
			// Share text combines the community name and the hourly price; the shared link carries
			// the order's rentsId.
			ShareHelper.showShareDialogForType(this, 
					order.communityName + "车位专属停车," + order.rentPrice + "元/小时,随到随停", 
					"预定前分享即刻拥有优惠券", 
					"http://www.share-site.example/app/dt/shareOrder.jsp?rentId=" + order.rentsId, 1);
			break;
		case R.id.rent_time_selector_relLayout:
			// Picking a date rebuilds both hour lists for that date and resets the shown range
			// before RentDateListener's own handling runs.
			ListPickerDialog dateDialog = new ListPickerDialog(hostContext,
					"停车时间选择", dateOptions);
			dateDialog.show();
			dateDialog.setOnValuePickedListener(new RentDateListener(this) {

				@Override
				public void onValuePicked(String selected) {
					dateView.setText(selected);
					// Hours are read again at pick time, so today's options follow the clock at
					// the moment of choosing.
					int currentHour = (new Date()).getHours();
					int afterHour = (new Date()).getHours() + 1;
					// Cleared first; if the weekday lookup throws, the lists stay empty.
					startTimeOptions.clear();
					endTimeOptions.clear();
					try {
						if (dateView.getText().toString().equals(todayDate.split("-")[1] + "月" + todayDate.split("-")[2]
								+ "日(" + DateUtils.getWeekdayName(todayDate) + ")")) {
							
					        for (int i = currentHour - 1; i < 22; i++) {
					        	String option;
					        	if (i + 1 < 10) {
					        		option = "0" + (i + 1) + ":00:00";
					            	startTimeOptions.add(option);
					        	} else {
					        		option = (i + 1) + ":00:00";
					            	startTimeOptions.add(option);
								}
					        	
					        	if (i + 2 < 10) {
					        		option = "0" + (i + 2) + ":00:00";
					            	endTimeOptions.add(option);
					        	} else {
					        		option = (i + 2) + ":00:00";
					            	endTimeOptions.add(option);
								}
							}
						} else {
							for (int i = 0; i < 22; i++) {
					        	String option;
					        	if (i + 1 < 10) {
					        		option = "0" + (i + 1) + ":00:00";
					            	startTimeOptions.add(option);
					        	} else {
					        		option = (i + 1) + ":00:00";
					            	startTimeOptions.add(option);
								}
					        	
					        	if (i + 2 < 10) {
					        		option = "0" + (i + 2) + ":00:00";
					            	endTimeOptions.add(option);
					        	} else {
					        		option = (i + 2) + ":00:00";
					            	endTimeOptions.add(option);
								}
							}
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
			        // The shown range resets to the current hour and the next, whatever date was
			        // picked.
			        String startHour;
			        String endHour;
			        if (currentHour >= 10) {
			        	startHour=currentHour + ":00:00";
					} else {
						startHour="0" + currentHour + ":00:00";
					}
			        if (afterHour >= 10) {
			        	endHour=afterHour + ":00:00";
					} else {
						endHour="0" + afterHour + ":00:00";
					}
			        timeRangeView.setText(startHour + "-" + endHour);
			        // The hour lists follow the new date; RentDateListener then shows it and re-prices.
			        super.onValuePicked(selected);
				}
			});
			break;
		case R.id.rent_time_date_layout:

			// This layout opens the hour-range picker; the lists are rebuilt from the shown date
			// so that for today the earliest start is the hour at the moment of opening.
			int currentHour = (new Date()).getHours();
	        int afterHour = (new Date()).getHours() + 1;
	        startTimeOptions.clear();
			endTimeOptions.clear();
			try {
				if (dateView.getText().toString().equals(todayDate.split("-")[1] + "月" + todayDate.split("-")[2]
						+ "日(" + DateUtils.getWeekdayName(todayDate) + ")")) {
					
			        for (int i = currentHour - 1; i < 22; i++) {
			        	String option;
			        	if (i + 1 < 10) {
			        		option = "0" + (i + 1) + ":00:00";
			            	startTimeOptions.add(option);
			        	} else {
			        		option = (i + 1) + ":00:00";
			            	startTimeOptions.add(option);
						}
			        	
			        	if (i + 2 < 10) {
			        		option = "0" + (i + 2) + ":00:00";
			            	endTimeOptions.add(option);
			        	} else {
			        		option = (i + 2) + ":00:00";
			            	endTimeOptions.add(option);
						}
					}
				} else {
					for (int i = 0; i < 22; i++) {
			        	String option;
			        	if (i + 1 < 10) {
			        		option = "0" + (i + 1) + ":00:00";
			            	startTimeOptions.add(option);
			        	} else {
			        		option = (i + 1) + ":00:00";
			            	startTimeOptions.add(option);
						}
			        	
			        	if (i + 2 < 10) {
			        		option = "0" + (i + 2) + ":00:00";
			            	endTimeOptions.add(option);
			        	} else {
			        		option = (i + 2) + ":00:00";
			            	endTimeOptions.add(option);
						}
					}
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			// Both lists go in together; their shared index pairs each start with the end one hour
			// later.
			TimePickerDialog timeDialog = new TimePickerDialog(
					hostContext, "停车时间选择", startTimeOptions,endTimeOptions);
			timeDialog.show();
			timeDialog.setOnTimeRangePickedListener(new RentTimeSelectListener(this));
			break;
		case R.id.coupon_layout:
			ListPickerDialog couponDialog = new ListPickerDialog(
					hostContext, "优惠券选择", couponOptions);
			 
			couponDialog.show();
			couponDialog.setOnValuePickedListener(new RentCouponListener(this));
			break;
		case R.id.rent_time_time_layout:
			// without any car the user is sent to add one first
			if (plateOptions.size() == 0) {
				Intent intent = new Intent(this, AddCarInfoActivity.class);
				intent.putExtra("add", "add");
				startActivityForResult(intent, 0);
				break;
			}
			ListPickerDialog plateDialog = new ListPickerDialog(
					hostContext, "停车车牌选择", plateOptions);
			plateDialog.show();
			plateDialog.setOnValuePickedListener(new RentPlateListener(this));
			break;
		case R.id.submit_button:
			// While the plate view still reads 点击添加车辆 ("tap to add vehicle"), a toast says the
			// vehicle cannot be empty and nothing is submitted.
			if (plateView.getText().toString().equals("点击添加车辆")) {
				Toast.makeText(hostContext, "驶入车辆不能为空！", Toast.LENGTH_SHORT)
						.show();
			} else {
				new OrderSubmitTask(this, this,
						true).execute(new Integer[0]);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: views are injected before the map view gets onCreate, and initData must
		// set order, amap and the dates before setupViews reads them. A ParseException from
		// setupViews is only printed.
		super.onCreate(savedInstanceState);
		ViewInjector.inject(this, this);
		mapView.onCreate(savedInstanceState);
		initData(this);
		
		try {
			setupViews();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// priced once setupViews has filled the date options the task reads
		new HourRentPriceTask(this, this, true).execute(new Integer[0]);
	}

	/**
	 * Each lifecycle callback here is passed on to mapView so the map follows the activity's
	 * state.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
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
