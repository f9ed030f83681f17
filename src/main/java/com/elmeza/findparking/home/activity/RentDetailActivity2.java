/*
 * Shows a rental offer from a UserOrderBean and lets the user choose a rental cycle, a start date,
 * a car plate, a coupon and two extra options, then submits the order. onCreate binds the
 * annotated views, reads the intent, computes the candidate date strings and starts the car,
 * coupon, tail-number and phone requests, and then populateViews sets up the cycle buttons and the
 * four date tabs. After that, every click handler updates the shared state (cycleLabel,
 * dateLabels, selectedDateText, weekendFlag, restrictFlag) and starts a FetchPriceTask. The
 * priceInfo it works from feeds showCalendarRange and refreshCalendar, which turn its
 * comma-separated date lists into calendar marks.
 */
package com.elmeza.findparking.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvetro.util.StringUtil;
import com.elmeza.findparking.R;
import com.elmeza.findparking.base.ui.BaseActivity;
import com.elmeza.findparking.base.util.DateUtils;
import com.elmeza.findparking.base.util.ShareHelper;
import com.elmeza.findparking.base.util.ViewInject;
import com.elmeza.findparking.base.util.ViewInjector;
import com.elmeza.findparking.base.widgets.ListPickerDialog;
import com.elmeza.findparking.base.widgets.RentCalendarView;
import com.elmeza.findparking.home.bean.OrderPriceBean;
import com.elmeza.findparking.home.bean.UserOrderBean;
import com.elmeza.findparking.user.activity.AddCarInfoActivity;
import com.elmeza.findparking.user.bean.CarInfoBean;
import com.elmeza.findparking.user.bean.CouponBean;
import com.elmeza.findparking.user.info.CarsInfo;
import com.elmeza.findparking.user.info.CouponInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * The layout and every field below are bound by resource id. onCreate calls ViewInjector.inject
 * before any other setup, so these fields must not be touched before that call.
 */
@ViewInject(R.layout.activity_rentdetail_layout2)
public class RentDetailActivity2 extends BaseActivity implements
		View.OnClickListener {
	
	/**
	 * Several field names differ from their ids (weekendCheckLayout is coupon_flag_layout,
	 * restrictCheckLayout is use_car_layout). onClick dispatches on the id, not the field name.
	 */
	@ViewInject(R.id.back_button)
	private ImageView backButton;
	@ViewInject(R.id.map_button)
	private ImageView mapButton;
	@ViewInject(R.id.community_name_text)
	private TextView communityNameText;
	@ViewInject(R.id.time_range_text)
	private TextView timeRangeText;
	@ViewInject(R.id.day_night_icon)
	private ImageView dayNightIcon;
	@ViewInject(R.id.rent_price_text)
	private TextView rentPriceText;
	@ViewInject(R.id.share_button)
	private ImageView shareButton;
	@ViewInject(R.id.cycle_label_text)
	private TextView cycleLabelText;
	
	@ViewInject(R.id.tv_day_button)
	private TextView dayButton;
	@ViewInject(R.id.tv_week_button)
	private TextView weekButton;
	@ViewInject(R.id.tv_four_week_button)
	private TextView fourWeekButton;
	
	@ViewInject(R.id.cycle_layout)
	private RelativeLayout cycleLayout;
	@ViewInject(R.id.selected_date_text)
	TextView selectedDateText;
	
	@ViewInject(R.id.calendarView)
	private RentCalendarView calendarView;
	
	@ViewInject(R.id.date_tab1)
	private TextView dateTab1;
	@ViewInject(R.id.date_tab2)
	private TextView dateTab2;
	@ViewInject(R.id.date_tab3)
	private TextView dateTab3;
	@ViewInject(R.id.date_tab4)
	private TextView dateTab4;
	
	@ViewInject(R.id.plate_layout)
	private RelativeLayout plateLayout;
	@ViewInject(R.id.plate_text)
	TextView plateText;
	@ViewInject(R.id.coupon_layout)
	private RelativeLayout couponLayout;
	@ViewInject(R.id.coupon_text)
	TextView couponText;
	
	@ViewInject(R.id.date_range_layout)
	private LinearLayout dateRangeLayout;
	
	@ViewInject(R.id.rule_text)
	TextView restrictText;
	@ViewInject(R.id.time_range_text3)
	private TextView workdayTimeText;
	@ViewInject(R.id.cycle_type_label)
	TextView rentDaysText;
	@ViewInject(R.id.cycle_price_label)
	TextView rentCostText;
	/**
	 * The weekend option row. Its clicks arrive in onClick as R.id.coupon_flag_layout and toggle
	 * weekendFlag.
	 */
	@ViewInject(R.id.coupon_flag_layout)
	private RelativeLayout weekendCheckLayout;
	@ViewInject(R.id.time_range_text1)
	private TextView weekendTimeText;
	@ViewInject(R.id.coupon_check_icon)
	private ImageView weekendCheckIcon;
	/**
	 * The restrict option row. Its clicks arrive in onClick as R.id.use_car_layout and toggle
	 * restrictFlag.
	 */
	@ViewInject(R.id.use_car_layout)
	private RelativeLayout restrictCheckLayout;
	@ViewInject(R.id.time_range_text2)
	private TextView restrictTimeText;
	@ViewInject(R.id.use_car_icon)
	private ImageView restrictCheckIcon;
	@ViewInject(R.id.footerTextA)
	TextView rentDaysUnitText;
	@ViewInject(R.id.footerTextB)
	TextView weekendDaysText;
	@ViewInject(R.id.communityInfoText)
	TextView weekendCostText;
	@ViewInject(R.id.priceTitleText)
	TextView restrictDaysText;	
	@ViewInject(R.id.extraLayout)
	RelativeLayout discountGroup;	
	@ViewInject(R.id.extraTextA)
	TextView restrictCostText;
	@ViewInject(R.id.extraTextB)
	TextView noCouponsCostText;
	@ViewInject(R.id.extraTextC)
	TextView originalPriceText;
	@ViewInject(R.id.headerText)
	TextView discountText;
	@ViewInject(R.id.subHeaderText)
	TextView daysText;
	@ViewInject(R.id.submitButton)
	TextView submitButton;
	
	/**
	 * Filled by formatPhoneNum as three dash-separated groups. It stays null until a response has
	 * been formatted successfully.
	 */
	private String formattedPhone = null;
	
	/**
	 * The order being rented, read from the "UserOrderBean" extra. Its status, cycleType, rentsId
	 * and isChecked values drive most of the setup below.
	 */
	UserOrderBean rentOrder;
	private CarInfoBean carInfo;
	private CouponBean coupon;
	
	/**
	 * The price result read by showCalendarRange and refreshCalendar. It and its dates string must
	 * be non-null before either method runs.
	 */
	OrderPriceBean priceInfo;
	/**
	 * The current cycle, one of the three labels set by populateViews or a cycle button. It
	 * selects the label builder and the calendar span.
	 */
	String cycleLabel;
	/**
	 * Copied from the "flag" extra that newIntent writes.
	 */
	private String flag;
	/**
	 * Marker drawn under the selected cycle button. Its bounds are set in initFromIntent because
	 * setCompoundDrawables draws a drawable only within bounds it already has.
	 */
	private Drawable checkedDrawable;
	
	Context context;
	
	/**
	 * Each of the two option flags holds "0" or "1". Both go unchanged to the calendar, and a
	 * change to either one triggers a new price request.
	 */
	String weekendFlag = "0";
	String restrictFlag = "0";
	
	/**
	 * Either today or tomorrow, depending on the order status, as set in initFromIntent.
	 */
	String startDate;
	/**
	 * The date strings for today and the next four days. They are split on "-" with index 1 as the
	 * month and index 2 as the day, so they need the three-part year-month-day form.
	 */
	String todayDate;
	String secondDate;
	String thirdDate;
	String fourthDate;
	String fifthDate;
	String sixthDate;
	String seventhDate;
		
	/**
	 * Set to 1 in initFromIntent.
	 */
	int stage = 0;
	CarsInfo carsInfo = new CarsInfo();
	CouponInfo couponInfo = new CouponInfo();
	
	/**
	 * Always ends up with exactly four labels. Status 0 or 1 gives today through three days ahead,
	 * any other status gives tomorrow through fourthDate's next day. Tabs 1 to 4 read indexes 0 to
	 * 3.
	 */
	ArrayList<String> dateLabels = new ArrayList<String>();
	/**
	 * Cycle options that the order allows. populateViews sets this to null for cycle types 1, 2
	 * and 4 (one cycle only) and fills it in the other cases.
	 */
	private ArrayList<String> cycleLabels = new ArrayList<String>();
	/**
	 * Plate choices for the plate picker. When the list is empty, a click on the plate row opens
	 * AddCarInfoActivity instead.
	 */
	ArrayList<String> carNumbers = new ArrayList<String>();
	/**
	 * Coupon choices shown by the coupon picker.
	 */
	ArrayList<String> couponNames = new ArrayList<String>();
	
	/**
	 * Cleared whenever the cycle changes.
	 */
	boolean calendarShown = false;
	/** Share coupon amount and share flag of the last price result, kept for the coupon list and the order */
	String couponsMoney;
	String shareFlag;
	
	/**
	 * Packs the order under "UserOrderBean" and the flag under "flag". These keys must match the
	 * ones initFromIntent reads.
	 */
	public static Intent newIntent(Context context, UserOrderBean rentOrder, String flag) {
		Intent intent = new Intent();
		intent.setClass(context, RentDetailActivity2.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("UserOrderBean", rentOrder);
		bundle.putString("flag", flag);
		intent.putExtras(bundle);
		return intent;
	}
	
	/**
	 * Reads the order and flag from the intent, fixes the date strings relative to today, starts
	 * the fetch tasks and prepares the check marker. It must run before populateViews, which reads
	 * rentOrder, the date strings and checkedDrawable.
	 */
	private void initFromIntent(Context context) {
		this.context = context;
		Intent intent = getIntent();
		rentOrder = (UserOrderBean) intent.getSerializableExtra("UserOrderBean");
		flag = intent.getStringExtra("flag");
		// 状态为0或1时，默认起始日期为当前日期，否则为次日
		startDate = DateUtils.getCurrentDate();
		if(rentOrder.status==1||rentOrder.status==0) {
			// default start date
		}else {
			startDate = DateUtils.getTomorrow();
		}
		// All five date fields are computed once, here. When the activity stays open past
		// midnight, the labels keep the dates from when it was created.
		todayDate = DateUtils.getCurrentDate();
		secondDate = DateUtils.getTomorrow();
		thirdDate = DateUtils.getDayAfterTomorrow();
		fourthDate = DateUtils.getDateAfterThreeDays();
		fifthDate = DateUtils.getDateAfterFourDays();
		stage = 1;
		
		// Cars and coupons are requested only while no car with a plate or no coupon with an id is
		// held. The tail-number and phone requests always start.
		if(carInfo == null || StringUtil.isEmpty(carInfo.carNo)) {
			new FetchCarsTask(this, this, true).execute(new Integer[0]);
		}
		if(coupon == null || StringUtil.isEmpty(coupon.couponId)) {
			new CouponListTask(this, this, true).execute();
		}
		
		new FetchTailNoTask(this, this, false).execute(new Void[0]);
		new FetchPhoneTask(this, this, true).execute(new Integer[0]);
		
		// setBounds uses the drawable's minimum size, because setCompoundDrawables in the cycle
		// handlers does not measure it.
		checkedDrawable = getResources().getDrawable(R.drawable.method_selected);
		checkedDrawable.setBounds(0, 0, checkedDrawable.getMinimumWidth(), checkedDrawable.getMinimumHeight());
	}

	/**
	 * Reads "phoneNum" from the JSON and splits it after the fourth and seventh characters, so
	 * "12345678901" becomes "1234-567-8901". Bad JSON, a missing key or fewer than seven
	 * characters makes the code throw. The exception is caught and formattedPhone keeps its old
	 * value.
	 */
	void formatPhoneNum(String responseText) {
		try {
			JSONObject responseObj = new JSONObject(responseText);
			String phoneNum = responseObj.optString("phoneNum");
			String p1 = phoneNum.substring(0, 4);
			String p2 = phoneNum.substring(4, 7);
			String p3 = phoneNum.substring(7, phoneNum.length());
			formattedPhone = p1 + "-" + p2 + "-" + p3;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds the calendar from priceInfo and draws it from scratch. Start is the Sunday on or
	 * before today. The row count runs from today's week to the week of now plus 3, 9 or 30 days,
	 * by cycle.
	 */
	final void showCalendarRange() {
		List <Calendar> selectedDateList = new ArrayList<Calendar>();
		// Sorting the raw strings gives chronological order because yyyy-MM-dd strings compare
		// lexicographically in date order. Entries that fail to parse are printed and skipped.
		String[] selectedDates = priceInfo.dates.split(",");
		// 按时间顺序排列
		Arrays.sort(selectedDates);
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		for(String date : selectedDates) {
			Date d;
			try {
				d = dateFormat.parse(date);
				Calendar cal = Calendar.getInstance();
				cal.setTime(d);
				selectedDateList.add(cal);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		
		// The weekend and restrict lists stay empty when priceInfo leaves them null.
		List <Calendar> weekendDateList = new ArrayList<Calendar>();
		if(priceInfo.weekendDates != null) {
			String[] weekendDates = priceInfo.weekendDates.split(",");
			for(String date : weekendDates) {
				Date d;
				try {
					d = dateFormat.parse(date);
					Calendar cal = Calendar.getInstance();
					cal.setTime(d);
					weekendDateList.add(cal);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
		
		List <Calendar> restrictDateList = new ArrayList<Calendar>();
		if(priceInfo.restrictDates != null) {			
			String[] availableDates = priceInfo.restrictDates.split(",");
			for(String date : availableDates) {
				Date d;
				try {
					d = dateFormat.parse(date);
					Calendar cal = Calendar.getInstance();
					cal.setTime(d);
					restrictDateList.add(cal);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
				
        Date today = new Date();
        Calendar startCal = Calendar.getInstance();
        try {
            // Formatting and re-parsing today's date drops the time of day, so startCal sits at
            // midnight.
            startCal.setTime(dateFormat.parse(dateFormat.format(today)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        
		// The span is counted from the current moment, not from startDate: 3 days for the day
		// cycle, 9 for the week cycle, 30 otherwise.
		Calendar endCal = Calendar.getInstance();
		if(cycleLabel.equals("天")) {
			endCal.add(Calendar.DAY_OF_YEAR, 3);
		}else if(cycleLabel.equals("周")) {
			endCal.add(Calendar.DAY_OF_YEAR, 9);
		}else {
			endCal.add(Calendar.DAY_OF_YEAR, 30);
		}
		  		
		// Both week numbers are read before startCal is moved back to Sunday, so the row count
		// depends on today's week, not on the shifted start.
		int startWeekOfYear = startCal.get(Calendar.WEEK_OF_YEAR);
        int endWeekOfYear = endCal.get(Calendar.WEEK_OF_YEAR);

        // To beginning of the week(Sunday as begin)
        int weekday = startCal.get(Calendar.DAY_OF_WEEK);
        if(weekday>0) {
        	int days = -1*(weekday-1);
            startCal.add(Calendar.DAY_OF_YEAR, days);           
        }
        
        // Across the year end the week difference is not positive,
        // so the week count of the year is added.
        if ((endWeekOfYear-startWeekOfYear+1) > 0) {
           	// Example: today in week 10 and the end in week 12 gives 12 - 10 + 1 = 3 rows,
           	// starting at today's Sunday.
           	calendarView.render(startCal.getTime(), (endWeekOfYear-startWeekOfYear+1), rentOrder.isDayOrNight(), selectedDateList, weekendDateList, restrictDateList, weekendFlag, restrictFlag);
        } else {
            // When the end date falls in the next year, its week number restarts, so the
            // difference is zero or negative. Adding the number of weeks of the current year (December
            // 31 may already be week 1 of the next) makes the count continuous again.
            Calendar lastDayOfPreviousYear = Calendar.getInstance();
            lastDayOfPreviousYear.set(Calendar.MONTH, 11);
            lastDayOfPreviousYear.set(Calendar.DATE, 31);          
            // Example: start in week 51 and end in week 2 gives 2 - 51 + 1 = -48. Adding a 52-week
            // maximum gives 4 rows.
            int numOfWeeks =  (endWeekOfYear-startWeekOfYear+1) +
                    lastDayOfPreviousYear.getActualMaximum(Calendar.WEEK_OF_YEAR);
            calendarView.render(startCal.getTime(), numOfWeeks, rentOrder.isDayOrNight(), selectedDateList, weekendDateList, restrictDateList, weekendFlag, restrictFlag);
        }
	}

	/**
	 * Parses priceInfo the same way as showCalendarRange, but calls updateDays instead of render.
	 * The calendar keeps its start and row count and only receives new day lists and flag states.
	 */
	final void refreshCalendar() {
		List <Calendar> selectedDateList = new ArrayList<Calendar>();
		String[] selectedDates = priceInfo.dates.split(",");
		// 按时间顺序排列
		Arrays.sort(selectedDates);
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		for(String date : selectedDates) {
			Date d;
			try {
				d = dateFormat.parse(date);
				Calendar cal = Calendar.getInstance();
				cal.setTime(d);
				selectedDateList.add(cal);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		
		List <Calendar> weekendDateList = new ArrayList<Calendar>();
		if(priceInfo.weekendDates != null) {
			String[] weekendDates = priceInfo.weekendDates.split(",");
			for(String date : weekendDates) {
				Date d;
				try {
					d = dateFormat.parse(date);
					Calendar cal = Calendar.getInstance();
					cal.setTime(d);
					weekendDateList.add(cal);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
		
		List <Calendar> restrictDateList = new ArrayList<Calendar>();
		if(priceInfo.restrictDates != null) {			
			String[] availableDates = priceInfo.restrictDates.split(",");
			for(String date : availableDates) {
				Date d;
				try {
					d = dateFormat.parse(date);
					Calendar cal = Calendar.getInstance();
					cal.setTime(d);
					restrictDateList.add(cal);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
		// The weekend and restrict flags are passed along so the calendar can reflect the current check
		// state of both.
		calendarView.updateDays(selectedDateList, weekendDateList, restrictDateList, weekendFlag, restrictFlag);
	}
	
	/**
	 * Fills the offer details and sets up the cycle buttons, the date labels, the tab texts and
	 * all click listeners from rentOrder. It runs once from onCreate after initFromIntent. Label
	 * building can throw ParseException, which onCreate catches, leaving the rest of the setup
	 * undone.
	 */
	private void populateViews() throws ParseException {
		if(rentOrder.isDayOrNight()){
			dayNightIcon.setImageResource(R.drawable.q_label_day);
		}else {
			dayNightIcon.setImageResource(R.drawable.q_label_night);
		}
		
		if(rentOrder.rentPrice!=null)
			rentPriceText.setText(rentOrder.rentPrice);
		
		if(rentOrder.communityName!=null)
			communityNameText.setText(rentOrder.communityName);
		
		if(rentOrder.getTimeRange()!=null)
			timeRangeText.setText(rentOrder.getTimeRange());
		
		if(rentOrder.getTimeRange()!=null)
			workdayTimeText.setText(rentOrder.getTimeRange());
		
		// Only the "RD" and "SH" prefixes set the weekend and restrict time texts. "SH" shows the
		// opposite time range, and other prefixes leave both texts unset. rentsId must not be null
		// here.
		if(rentOrder.rentsId.startsWith("RD")) {
			weekendTimeText.setText(rentOrder.getTimeRange());
			restrictTimeText.setText(rentOrder.getTimeRange());
		}else if(rentOrder.rentsId.startsWith("SH")) {
			weekendTimeText.setText(rentOrder.getOppositeTimeRange());
			restrictTimeText.setText(rentOrder.getOppositeTimeRange());
		}
		
		dayButton.setOnClickListener(this);
		weekButton.setOnClickListener(this);
		fourWeekButton.setOnClickListener(this);

		// 根据包周类型设置包周按钮状态
		if(rentOrder.cycleType==1) {
			this.cycleLabels = null;
			this.cycleLabelText.setText("周");
			addDateRangeLabels();
			weekButton.setVisibility(View.VISIBLE);
			weekButton.setCompoundDrawables(null, null, null, checkedDrawable);
			weekButton.setClickable(false);
			cycleLabel = "周";
		}else if(rentOrder.cycleType==2){
			this.cycleLabelText.setText("天");
			this.dateRangeLayout.setVisibility(View.GONE);
			this.cycleLabels = null;
			addDateLabels();
			dayButton.setVisibility(View.VISIBLE);
			dayButton.setCompoundDrawables(null, null, null, checkedDrawable);
			dayButton.setClickable(false);
			this.cycleLabel = "天";
		}else if(rentOrder.cycleType==4){
			this.cycleLabelText.setText("四周");
			this.cycleLabels = null;
			addFourWeekRangeLabels();
			fourWeekButton.setVisibility(View.VISIBLE);
			fourWeekButton.setCompoundDrawables(null, null, null, checkedDrawable);
			fourWeekButton.setClickable(false);
			this.cycleLabel = "四周";
		}else if(rentOrder.cycleType==6){
			this.cycleLabels.add(0, "天");
			this.cycleLabels.add(1, "四周");
			this.cycleLabelText.setText("天");
			this.dateRangeLayout.setVisibility(View.GONE);
			addDateLabels();
			dayButton.setVisibility(View.VISIBLE);
			fourWeekButton.setVisibility(View.VISIBLE);
			dayButton.setCompoundDrawables(null, null, null, checkedDrawable);
			dayButton.setClickable(false);
			this.cycleLabel = "天";
		}else {
			this.cycleLabelText.setText("周");
			this.cycleLabels.add(0, "周");
			addDateRangeLabels();
			weekButton.setVisibility(View.VISIBLE);
			weekButton.setCompoundDrawables(null, null, null, checkedDrawable);
			weekButton.setClickable(false);
			this.cycleLabel = "周";
			if(rentOrder.cycleType==3) {
				this.cycleLabels.add(1, "天");
				dayButton.setVisibility(View.VISIBLE);
			}else if(rentOrder.cycleType==5) {
				this.cycleLabels.add(1, "四周");
				fourWeekButton.setVisibility(View.VISIBLE);
			}else {
				this.cycleLabels.add(1, "天");
				this.cycleLabels.add(2, "四周");
				dayButton.setVisibility(View.VISIBLE);
				fourWeekButton.setVisibility(View.VISIBLE);
			}
		}
		
		// This block decides the final visibility of the date range row from the chosen cycle. It
		// overrides the GONE set in the branches above.
		if(cycleLabel.equals("天")) {
			this.dateRangeLayout.setVisibility(View.GONE);
		}else {
			this.dateRangeLayout.setVisibility(View.VISIBLE);
		}
		
		// dateLabels must already hold four entries here, because indexes 0 to 3 are read below.
		selectedDateText.setText(dateLabels.get(0));
		
		// 设定日期tabs初始状态
		if(rentOrder.status!=1&&rentOrder.status!=0) {
			selectedDateText.setText(dateLabels.get(1));
			dateTab1.setBackgroundResource(R.drawable.rent_date_tab);
	        dateTab1.setTextColor(getResources().getColor(R.color.lightGray));
	        dateTab2.setBackgroundResource(R.drawable.rent_date_tab_selected);
	        dateTab2.setTextColor(getResources().getColor(R.color.black));
	        dateTab3.setBackgroundResource(R.drawable.rent_date_tab);
	        dateTab3.setTextColor(getResources().getColor(R.color.lightGray));
	        dateTab4.setBackgroundResource(R.drawable.rent_date_tab);
	        dateTab4.setTextColor(getResources().getColor(R.color.lightGray));
		}
		
		// Each tab shows the text before the first "(", so a label like month, day, "(weekday)"
		// loses its weekday. A range label keeps only its start date.
		dateTab1.setText(dateLabels.get(0).split("\\(")[0]);
        dateTab2.setText(dateLabels.get(1).split("\\(")[0]);
        dateTab3.setText(dateLabels.get(2).split("\\(")[0]);
        dateTab4.setText(dateLabels.get(3).split("\\(")[0]);
        
		backButton.setOnClickListener(this);
		mapButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		cycleLayout.setOnClickListener(this);
		plateLayout.setOnClickListener(this);
		couponLayout.setOnClickListener(this);
		weekendCheckLayout.setOnClickListener(this);
		restrictCheckLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		
		this.dateTab1.setOnClickListener(this);
		this.dateTab2.setOnClickListener(this);
		this.dateTab3.setOnClickListener(this);
		this.dateTab4.setOnClickListener(this);
		
		// An order with isChecked "1" arrives with both weekend and restrict options turned on. Both
		// toggles are then locked so they cannot be cleared.
		if("1".equals(rentOrder.isChecked)) {
			weekendFlag = "1";
			restrictFlag = "1";
			
			this.weekendCheckIcon.setImageResource(R.drawable.q_label_selectall);
			this.restrictCheckIcon.setImageResource(R.drawable.q_label_selectall);
			
			this.weekendCheckLayout.setClickable(false);
			this.restrictCheckLayout.setClickable(false);
		}
	}
	
	/**
	 * Rebuilds dateLabels for cycleLabel with the builder populateViews uses for that cycle, and
	 * shows them on the four tabs, with cycleLabel in cycleLabelText, as populateViews does.
	 */
	private void showCycleLabels() {
		// The builders insert at positions 0, 1, 2 and 3. On a list that still held the old
		// labels, those would be pushed back instead of replaced, so the list is cleared first.
		dateLabels.clear();
		try {
			if (cycleLabel.equals("天")) {
				addDateLabels();
			} else if (cycleLabel.equals("周")) {
				addDateRangeLabels();
			} else {
				addFourWeekRangeLabels();
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		cycleLabelText.setText(cycleLabel);
		dateTab1.setText(dateLabels.get(0).split("\\(")[0]);
		dateTab2.setText(dateLabels.get(1).split("\\(")[0]);
		dateTab3.setText(dateLabels.get(2).split("\\(")[0]);
		dateTab4.setText(dateLabels.get(3).split("\\(")[0]);
	}
	
	/**
	 * Adds one single-date label per day. The label is the month and day split from the date
	 * string, followed by the weekday from DateUtils.getWeekdayName in brackets. Both status paths
	 * add four labels, starting today or tomorrow.
	 */
	private void addDateLabels() throws ParseException {
		int i = 0;
		// Status 0 or 1 includes today. Any other status skips today and appends fifthDate, so the
		// count stays at four.
		if(rentOrder.status==1||rentOrder.status==0) {
			String todayLabel = todayDate.split("-")[1] + "月" + todayDate.split("-")[2] + "日(" + DateUtils.getWeekdayName(todayDate) + ")";
			this.dateLabels.add(0, todayLabel);
			i++;
		}
		String secondLabel = secondDate.split("-")[1] + "月" + secondDate.split("-")[2] + "日(" + DateUtils.getWeekdayName(secondDate) + ")";
		this.dateLabels.add(i++, secondLabel);
		String thirdLabel = thirdDate.split("-")[1] + "月" + thirdDate.split("-")[2] + "日(" + DateUtils.getWeekdayName(thirdDate) + ")";
		this.dateLabels.add(i++, thirdLabel);
		String fourthLabel = fourthDate.split("-")[1] + "月" + fourthDate.split("-")[2] + "日(" + DateUtils.getWeekdayName(fourthDate) + ")";
		this.dateLabels.add(i++, fourthLabel);
		if(rentOrder.status!=1&&rentOrder.status!=0) {
			String fifthLabel = fifthDate.split("-")[1] + "月" + fifthDate.split("-")[2] + "日(" + DateUtils.getWeekdayName(fifthDate) + ")";
			this.dateLabels.add(i++, fifthLabel);
		}
	}
	
	/**
	 * Adds range labels that join a start date to DateUtils.getDateAfterSixDays of that start with
	 * "-". The status rule of addDateLabels applies, so there are four labels starting today or
	 * tomorrow.
	 */
	private void addDateRangeLabels() throws ParseException {
		int i = 0;
		if(rentOrder.status==1||rentOrder.status==0) {
			String todayLabel = todayDate.split("-")[1] + "月" + todayDate.split("-")[2] + "日(" + DateUtils.getWeekdayName(todayDate) + ")-"  
				+ DateUtils.getDateAfterSixDays(todayDate).split("-")[1] + "月" + DateUtils.getDateAfterSixDays(todayDate).split("-")[2] + "日(" + DateUtils.getWeekdayName(DateUtils.getDateAfterSixDays(todayDate)) + ")";
			this.dateLabels.add(0, todayLabel);
			i++;
		}
		String secondLabel = secondDate.split("-")[1] + "月" + secondDate.split("-")[2] + "日(" + DateUtils.getWeekdayName(secondDate) + ")-" 
				+ DateUtils.getDateAfterSixDays(secondDate).split("-")[1] + "月" + DateUtils.getDateAfterSixDays(secondDate).split("-")[2] + "日(" + DateUtils.getWeekdayName(DateUtils.getDateAfterSixDays(secondDate)) + ")";
		this.dateLabels.add(i++, secondLabel);
		String thirdLabel = thirdDate.split("-")[1] + "月" + thirdDate.split("-")[2] + "日(" + DateUtils.getWeekdayName(thirdDate) + ")-" 
				+ DateUtils.getDateAfterSixDays(thirdDate).split("-")[1] + "月" + DateUtils.getDateAfterSixDays(thirdDate).split("-")[2] + "日(" + DateUtils.getWeekdayName(DateUtils.getDateAfterSixDays(thirdDate)) + ")";
		this.dateLabels.add(i++, thirdLabel);
		
		String fourthLabel = fourthDate.split("-")[1] + "月" + fourthDate.split("-")[2] + "日(" + DateUtils.getWeekdayName(fourthDate) + ")-" 
				+ DateUtils.getDateAfterSixDays(fourthDate).split("-")[1] + "月" + DateUtils.getDateAfterSixDays(fourthDate).split("-")[2] + "日(" + DateUtils.getWeekdayName(DateUtils.getDateAfterSixDays(fourthDate)) + ")";
		this.dateLabels.add(i++, fourthLabel);
		if(rentOrder.status!=1&&rentOrder.status!=0) {
			String fifthLabel = fifthDate.split("-")[1] + "月" + fifthDate.split("-")[2] + "日(" + DateUtils.getWeekdayName(fifthDate) + ")-" 
					+ DateUtils.getDateAfterSixDays(fifthDate).split("-")[1] + "月" + DateUtils.getDateAfterSixDays(fifthDate).split("-")[2] + "日(" + DateUtils.getWeekdayName(DateUtils.getDateAfterSixDays(fifthDate)) + ")";
			this.dateLabels.add(i++, fifthLabel);
		}		
	}
	
	/**
	 * Same as addDateRangeLabels, but each range ends at DateUtils.getDateAfter27Days of its
	 * start.
	 */
	private void addFourWeekRangeLabels() throws ParseException {
		int i = 0;
		if(rentOrder.status==1||rentOrder.status==0) {
			String todayLabel = todayDate.split("-")[1] + "月" + todayDate.split("-")[2] + "日(" + DateUtils.getWeekdayName(todayDate) + ")-"  
				+ DateUtils.getDateAfter27Days(todayDate).split("-")[1] + "月" + DateUtils.getDateAfter27Days(todayDate).split("-")[2] + "日(" + DateUtils.getWeekdayName(DateUtils.getDateAfter27Days(todayDate)) + ")";
			this.dateLabels.add(0, todayLabel);
			i++;
		}
		String secondLabel = secondDate.split("-")[1] + "月" + secondDate.split("-")[2] + "日(" + DateUtils.getWeekdayName(secondDate) + ")-" 
				+ DateUtils.getDateAfter27Days(secondDate).split("-")[1] + "月" + DateUtils.getDateAfter27Days(secondDate).split("-")[2] + "日(" + DateUtils.getWeekdayName(DateUtils.getDateAfter27Days(secondDate)) + ")";
		this.dateLabels.add(i++, secondLabel);
		String thirdLabel = thirdDate.split("-")[1] + "月" + thirdDate.split("-")[2] + "日(" + DateUtils.getWeekdayName(thirdDate) + ")-" 
				+ DateUtils.getDateAfter27Days(thirdDate).split("-")[1] + "月" + DateUtils.getDateAfter27Days(thirdDate).split("-")[2] + "日(" + DateUtils.getWeekdayName(DateUtils.getDateAfter27Days(thirdDate)) + ")";
		this.dateLabels.add(i++, thirdLabel);
		
		String fourthLabel = fourthDate.split("-")[1] + "月" + fourthDate.split("-")[2] + "日(" + DateUtils.getWeekdayName(fourthDate) + ")-" 
				+ DateUtils.getDateAfter27Days(fourthDate).split("-")[1] + "月" + DateUtils.getDateAfter27Days(fourthDate).split("-")[2] + "日(" + DateUtils.getWeekdayName(DateUtils.getDateAfter27Days(fourthDate)) + ")";
		this.dateLabels.add(i++, fourthLabel);
		if(rentOrder.status!=1&&rentOrder.status!=0) {
			String fifthLabel = fifthDate.split("-")[1] + "月" + fifthDate.split("-")[2] + "日(" + DateUtils.getWeekdayName(fifthDate) + ")-" 
					+ DateUtils.getDateAfter27Days(fifthDate).split("-")[1] + "月" + DateUtils.getDateAfter27Days(fifthDate).split("-")[2] + "日(" + DateUtils.getWeekdayName(DateUtils.getDateAfter27Days(fifthDate)) + ")";
			this.dateLabels.add(i++, fifthLabel);
		}		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode 0, the value of Activity.RESULT_CANCELED, triggers the refresh.
		// requestCode is not checked, so the return from AddCarInfoActivity (request 0) reloads
		// the cars and the price.
		if(resultCode==0) {
			//刷新车辆，刷新价格
			new FetchCarsTask(this, this, true).execute(new Integer[0]);
			new FetchPriceTask(this, this, true).execute();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_button:
			// The share text combines the community name and the rent price of this order. The
			// link carries rentsId.
			ShareHelper.showShareDialogForType(this, rentOrder.communityName+"车位专属停车,"+
					rentOrder.rentPrice+"元/天"+",随到随停"
					, "预定前分享即刻拥有优惠券", "http://www.carpark.example/app/dt/shareOrder.jsp?rentId="+rentOrder.rentsId, 1);
			break;
		case R.id.plate_layout:
			// With no plates loaded, the add-car screen opens with request code 0, and
			// onActivityResult then refetches the cars and the price.
			if(carNumbers.size()==0) {
				Intent intent = new Intent(this, AddCarInfoActivity.class);
				intent.putExtra("add", "add");
				startActivityForResult(intent, 0);
			}else {
				// The picker shows carNumbers. The chosen plate is handled by PlatePickListener,
				// which is attached after show().
				ListPickerDialog plateDialog = new ListPickerDialog(context, "停车车牌选择",  this.carNumbers);
				plateDialog.show();
				plateDialog.setOnValuePickedListener(new PlatePickListener(this));
			}
			break;
		case R.id.coupon_layout:
			ListPickerDialog couponDialog = new ListPickerDialog(context, "优惠券选择",  this.couponNames);
			couponDialog.show();
			couponDialog.setOnValuePickedListener(new CouponPickListener(this));
			break;
		case R.id.back_button:
			this.finish();
			break;
		case R.id.map_button:
			startActivity(MapNavigationActivity.newIntent(context, rentOrder.communityName, String.valueOf(rentOrder.communityLongitude),String.valueOf(rentOrder.communityLatitude)));
			break;
		case R.id.cycle_layout:
			// The date picker lists the same labels as the tabs, built for the current cycle.
			ListPickerDialog dateDialog = new ListPickerDialog(context, "停车时间选择",  this.dateLabels);
			dateDialog.show();
			dateDialog.setOnValuePickedListener(new DatePickListener(this));
			break;
		case R.id.coupon_flag_layout:
			// weekendFlag and restrictFlag only ever hold "0" or "1". Every toggle re-requests the
			// price because it depends on both flags.
			if(weekendFlag.equals("0")) {
				weekendFlag = "1";
				this.weekendCheckIcon.setImageResource(R.drawable.q_label_selectall);
			}else {
				weekendFlag = "0";
				this.weekendCheckIcon.setImageResource(R.drawable.q_label_unselectall);
			}
			new FetchPriceTask(this, this, true).execute();
			break;
		case R.id.use_car_layout:
			// Mirrors the weekend toggle for restrictFlag: it flips between "0" and "1", swaps the
			// icon and re-prices.
			if(restrictFlag=="0") {
				restrictFlag = "1";
				this.restrictCheckIcon.setImageResource(R.drawable.q_label_selectall);
			}else {
				restrictFlag = "0";
				this.restrictCheckIcon.setImageResource(R.drawable.q_label_unselectall);
			}
			
			new FetchPriceTask(this, this, true).execute();
			break;
		case R.id.submitButton:
			// While the plate text still reads the add-car prompt, no car has been chosen, so a
			// toast is shown and no order is created.
			if(plateText.getText().toString().equals("点击添加车辆")) {
				Toast.makeText(context, "驶入车辆不能为空！", Toast.LENGTH_SHORT).show();
			}else{
				new CreateOrderTask(this, this, true).execute();
			}
			break;
		// Each cycle button checks itself, unchecks and re-enables the other two, rebuilds the
		// labels for its cycle, resets the selection to the first tab and label, and then
		// re-prices the order.
		case R.id.tv_day_button:
			// The day cycle keeps both option flags as they are. Only the week and four-week
			// handlers below reset them.
			dayButton.setClickable(false);
			weekButton.setClickable(true);
			fourWeekButton.setClickable(true);
			dayButton.setCompoundDrawables(null, null, null, checkedDrawable);
			weekButton.setCompoundDrawables(null, null, null, null);
			fourWeekButton.setCompoundDrawables(null, null, null, null);
			cycleLabel = "天";
			showCycleLabels();
			// Set after showCycleLabels so the single-date cycle hides the range row, as
			// populateViews does.
			this.dateRangeLayout.setVisibility(View.GONE);		
			calendarShown = false;
			dateTab1.setBackgroundResource(R.drawable.rent_date_tab_selected);
	        dateTab1.setTextColor(getResources().getColor(R.color.black));
	        dateTab2.setBackgroundResource(R.drawable.rent_date_tab);
	        dateTab2.setTextColor(getResources().getColor(R.color.lightGray));
	        dateTab3.setBackgroundResource(R.drawable.rent_date_tab);
	        dateTab3.setTextColor(getResources().getColor(R.color.lightGray));
	        dateTab4.setBackgroundResource(R.drawable.rent_date_tab);
	        dateTab4.setTextColor(getResources().getColor(R.color.lightGray));
	        selectedDateText.setText(dateLabels.get(0));
	        // Runs only after the first tab and its label are selected again, because the previous
	        // selection index may point at a label from the old cycle.
	        new FetchPriceTask(this, this, true).execute();
			break;
		case R.id.tv_week_button:
			dayButton.setClickable(true);
			weekButton.setClickable(false);
			fourWeekButton.setClickable(true);
			weekButton.setCompoundDrawables(null, null, null, checkedDrawable);
			dayButton.setCompoundDrawables(null, null, null, null);
			fourWeekButton.setCompoundDrawables(null, null, null, null);
			cycleLabel = "周";
			showCycleLabels();
			// Range cycles show the date range row again.
			this.dateRangeLayout.setVisibility(View.VISIBLE);
			calendarShown = false;	
			dateTab1.setBackgroundResource(R.drawable.rent_date_tab_selected);
	        dateTab1.setTextColor(getResources().getColor(R.color.black));
	        dateTab2.setBackgroundResource(R.drawable.rent_date_tab);
	        dateTab2.setTextColor(getResources().getColor(R.color.lightGray));
	        dateTab3.setBackgroundResource(R.drawable.rent_date_tab);
	        dateTab3.setTextColor(getResources().getColor(R.color.lightGray));
	        dateTab4.setBackgroundResource(R.drawable.rent_date_tab);
	        dateTab4.setTextColor(getResources().getColor(R.color.lightGray));
	        selectedDateText.setText(dateLabels.get(0));
			// 订单未预先勾选时，重置两个勾选项
	        if(!"1".equals(rentOrder.isChecked)) {
				weekendFlag = "0";
				this.weekendCheckIcon.setImageResource(R.drawable.q_label_unselectall);
				restrictFlag = "0";
				this.restrictCheckIcon.setImageResource(R.drawable.q_label_unselectall);
			}
			new FetchPriceTask(this, this, true).execute();
			break;
		case R.id.tv_four_week_button:
			dayButton.setClickable(true);
			weekButton.setClickable(true);
			fourWeekButton.setClickable(false);
			fourWeekButton.setCompoundDrawables(null, null, null, checkedDrawable);
			dayButton.setCompoundDrawables(null, null, null, null);
			weekButton.setCompoundDrawables(null, null, null, null);
			cycleLabel = "四周";
			showCycleLabels();
			this.dateRangeLayout.setVisibility(View.VISIBLE);
			calendarShown = false;
			dateTab1.setBackgroundResource(R.drawable.rent_date_tab_selected);
	        dateTab1.setTextColor(getResources().getColor(R.color.black));
	        dateTab2.setBackgroundResource(R.drawable.rent_date_tab);
	        dateTab2.setTextColor(getResources().getColor(R.color.lightGray));
	        dateTab3.setBackgroundResource(R.drawable.rent_date_tab);
	        dateTab3.setTextColor(getResources().getColor(R.color.lightGray));
	        dateTab4.setBackgroundResource(R.drawable.rent_date_tab);
	        dateTab4.setTextColor(getResources().getColor(R.color.lightGray));
	        selectedDateText.setText(dateLabels.get(0));
			// 订单未预先勾选时，重置两个勾选项
	        if(!"1".equals(rentOrder.isChecked)) {
				weekendFlag = "0";
				this.weekendCheckIcon.setImageResource(R.drawable.q_label_unselectall);
				restrictFlag = "0";
				this.restrictCheckIcon.setImageResource(R.drawable.q_label_unselectall);
			}
			new FetchPriceTask(this, this, true).execute();
			break;
		case R.id.date_tab1:
			// Each date tab highlights itself, greys the other three, shows its label (indexes 0
			// to 3) in selectedDateText and then re-prices.
			dateTab1.setBackgroundResource(R.drawable.rent_date_tab_selected);
	        dateTab1.setTextColor(getResources().getColor(R.color.black));
	        dateTab2.setBackgroundResource(R.drawable.rent_date_tab);
	        dateTab2.setTextColor(getResources().getColor(R.color.lightGray));
	        dateTab3.setBackgroundResource(R.drawable.rent_date_tab);
	        dateTab3.setTextColor(getResources().getColor(R.color.lightGray));
	        dateTab4.setBackgroundResource(R.drawable.rent_date_tab);
	        dateTab4.setTextColor(getResources().getColor(R.color.lightGray));
	        selectedDateText.setText(dateLabels.get(0));
			new FetchPriceTask(this, this, true).execute();
			break;
			
		case R.id.date_tab2:
			dateTab1.setBackgroundResource(R.drawable.rent_date_tab);
	        dateTab1.setTextColor(getResources().getColor(R.color.lightGray));
	        dateTab2.setBackgroundResource(R.drawable.rent_date_tab_selected);
	        dateTab2.setTextColor(getResources().getColor(R.color.black));
	        dateTab3.setBackgroundResource(R.drawable.rent_date_tab);
	        dateTab3.setTextColor(getResources().getColor(R.color.lightGray));
	        dateTab4.setBackgroundResource(R.drawable.rent_date_tab);
	        dateTab4.setTextColor(getResources().getColor(R.color.lightGray));
	        selectedDateText.setText(dateLabels.get(1));
			new FetchPriceTask(this, this, true).execute();
			break;
			
		case R.id.date_tab3:
			dateTab1.setBackgroundResource(R.drawable.rent_date_tab);
	        dateTab1.setTextColor(getResources().getColor(R.color.lightGray));
	        dateTab2.setBackgroundResource(R.drawable.rent_date_tab);
	        dateTab2.setTextColor(getResources().getColor(R.color.lightGray));
	        dateTab3.setBackgroundResource(R.drawable.rent_date_tab_selected);
	        dateTab3.setTextColor(getResources().getColor(R.color.black));
	        dateTab4.setBackgroundResource(R.drawable.rent_date_tab);
	        dateTab4.setTextColor(getResources().getColor(R.color.lightGray));
	        selectedDateText.setText(dateLabels.get(2));
			new FetchPriceTask(this, this, true).execute();
			break;
			
		case R.id.date_tab4:
			dateTab1.setBackgroundResource(R.drawable.rent_date_tab);
	        dateTab1.setTextColor(getResources().getColor(R.color.lightGray));
	        dateTab2.setBackgroundResource(R.drawable.rent_date_tab);
	        dateTab2.setTextColor(getResources().getColor(R.color.lightGray));
	        dateTab3.setBackgroundResource(R.drawable.rent_date_tab);
	        dateTab3.setTextColor(getResources().getColor(R.color.lightGray));
	        dateTab4.setBackgroundResource(R.drawable.rent_date_tab_selected);
	        dateTab4.setTextColor(getResources().getColor(R.color.black));
	        selectedDateText.setText(dateLabels.get(3));
			new FetchPriceTask(this, this, true).execute();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The views must be bound before initFromIntent and populateViews, since both read the
		// injected fields.
		ViewInjector.inject(this, this);
		initFromIntent(this);
		try {
			// A ParseException from the label builders is only printed, so the screen can open
			// with its cycle setup unfinished.
			populateViews();
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	
}
