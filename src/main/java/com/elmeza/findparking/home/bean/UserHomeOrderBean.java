/*
 * Models one parking order as Gson reads it from JSON, with most fields kept as strings, and adds
 * clock checks on top. Clock times are compared in two ways: getMinute turns "HH:mm" into minutes
 * for getRemainMinute, while isBegin and isEnd compare zero-padded "HH:mm:ss" strings against
 * startTime and endTime. When isDayOrNight is false, each of these raises the current hour past 24
 * if today is not in orderDates, so times after midnight sort after the previous evening.
 * orderDates is searched as plain text, so every date check depends on it holding the formatted
 * current or previous date.
 */
package com.elmeza.findparking.home.bean;

import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;

import com.elmeza.findparking.base.util.DateUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class UserHomeOrderBean implements Serializable{
	
	/**
	 * Read only through isDayOrNight, where "0" keeps the plain clock; any other value, null
	 * included, takes the overnight handling.
	 */
	@Expose
	@SerializedName("dayOrNight")
	public String dayOrNight;
	
	@Expose
	@SerializedName("days")
	public String days;
	@Expose
	@SerializedName("orderId")
	public String orderId;
	@Expose
	@SerializedName("parkOwerId")
	public String parkOwerId;
	@Expose
	@SerializedName("park_date")
	public String park_date;
	@Expose
	@SerializedName("userOwerNickname")
	public String userOwerNickname;
	@Expose
	@SerializedName("userOwerPhone")
	public String userOwerPhone;
	@Expose
	@SerializedName("parkUserId")
	public String parkUserId;
	@Expose
	@SerializedName("userNickname")
	public String userNickname;
	/**
	 * Primitive int fields such as this one, cycleType, cycle and status stay 0 when the JSON
	 * omits them.
	 */
	@Expose
	@SerializedName("exactFlag")
	public int exactFlag;
	@Expose
	@SerializedName("userPhone")
	public String userPhone;
	@Expose
	@SerializedName("parksId")
	public String parksId;
	@Expose
	@SerializedName("rentsId")
	public String rentsId;
	@Expose
	@SerializedName("rentId")
	public String rentId;
	@Expose
	@SerializedName("coupons")
	public String coupons;
	@Expose
	@SerializedName("couponsMoney")
	public String couponsMoney;
	@Expose
	@SerializedName("isChecked")
	public String isChecked;
	@Expose
	@SerializedName("cycleType")
	public int cycleType;
	@Expose
	@SerializedName("cycle")
	public int cycle;
	@Expose
	@SerializedName("createTime")
	public String createTime;
	@Expose
	@SerializedName("payStatus")
	public String payStatus;
	@Expose
	@SerializedName("orderMoney")
	public String orderMoney;
	@Expose
	@SerializedName("orderPayMoney")
	public String orderPayMoney;
	@Expose
	@SerializedName("startTime")
	public String startTime;
	@Expose
	@SerializedName("endTime")
	public String endTime;
	@Expose
	@SerializedName("removeTime")
	public String removeTime;
	@Expose
	@SerializedName("weekendDates")
	public String weekendDates;
	/**
	 * One string; the date checks test it with indexOf, so any substring equal to the formatted
	 * date counts as a match.
	 */
	@Expose
	@SerializedName("orderDates")
	public String orderDates;
	@Expose
	@SerializedName("restrictDates")
	public String restrictDates;
	@Expose
	@SerializedName("orderLastDate")
	public String orderLastDate;
	@Expose
	@SerializedName("parksCode")
	public String parksCode;
	@Expose
	@SerializedName("communityId")
	public String communityId;
	@Expose
	@SerializedName("carNo1")
	public String carNo1;
	@Expose
	@SerializedName("communityName")
	public String communityName;
	@Expose
	@SerializedName("parkCertificationRemark")
	public String parkCertificationRemark;
	@Expose
	@SerializedName("communityLatitude")
	public double communityLatitude;
	@Expose
	@SerializedName("communityLongitude")
	public double communityLongitude;
	@Expose
	@SerializedName("remainDays")
	public String remainDays;
	@Expose
	@SerializedName("tagRemarks")
	public ArrayList<String> tagRemarks;
	@Expose
	@SerializedName("nextParkTime")
	public String nextParkTime;
	@Expose
	@SerializedName("guardType")
	public String guardType;
	@Expose
	@SerializedName("lastTime")
	public String lastTime;
	@Expose
	@SerializedName("parkShareCount")
	public String parkShareCount;
	/**自营 订单服务费*/
	@Expose
	@SerializedName("orderServiceCost")
	public String orderServiceCost;
	@Expose
	@SerializedName("startDate")
	public String startDate;
	@Expose
	@SerializedName("prompt")
	public String prompt;
	@Expose
	@SerializedName("distance")
	public String distance;
	@Expose
	@SerializedName("reserveCount")
	public String reserveCount;
	@Expose
	@SerializedName("remainParksCount")
	public String remainParksCount;
	@Expose
	@SerializedName("rentPrice")
	public String rentPrice;
	@Expose
	@SerializedName("serviceCost")
	public String serviceCost;
	@Expose
	@SerializedName("orderCount")
	public String orderCount;
	@Expose
	@SerializedName("name")
	public String name;
	@Expose
	@SerializedName("status")
	public int status;
	@Expose
	@SerializedName("orderEndTime")
	public String orderEndTime;
	
	public String payFlag;
	
	public String parkTime;
	
	public SpannableString time;
	
	/**是否有时间冲突**/
	public boolean clash;
	
	public UserHomeOrderBean() {
		super();
	}
	
	/**
	 * Lists most fields for logging; payFlag, parkTime, time and orderEndTime are left out.
	 */
	@Override
	public String toString() {
		return "UserOrderBean [days=" + days + ", orderId=" + orderId
				+ ", parkOwerId=" + parkOwerId + ", park_date=" + park_date
				+ ", userOwerNickname=" + userOwerNickname + ", userOwerPhone="
				+ userOwerPhone + ", parkUserId=" + parkUserId
				+ ", userNickname=" + userNickname + ", exactFlag="
				+ exactFlag + ", userPhone=" + userPhone + ", parksId="
				+ parksId + ", rentsId=" + rentsId + ", rentId=" + rentId
				+ ", coupons=" + coupons + ", couponsMoney=" + couponsMoney
				+ ", isChecked=" + isChecked + ", cycleType=" + cycleType
				+ ", cycle=" + cycle + ", createTime=" + createTime
				+ ", payStatus=" + payStatus + ", orderMoney=" + orderMoney
				+ ", orderPayMoney=" + orderPayMoney + ", startTime="
				+ startTime + ", endTime=" + endTime + ", removeTime="
				+ removeTime + ", weekendDates=" + weekendDates
				+ ", orderDates=" + orderDates + ", restrictDates="
				+ restrictDates + ", orderLastDate=" + orderLastDate
				+ ", parksCode=" + parksCode + ", communityId=" + communityId
				+ ", carNo1=" + carNo1 + ", communityName=" + communityName
				+ ", parkCertificationRemark=" + parkCertificationRemark
				+ ", communityLatitude=" + communityLatitude
				+ ", communityLongitude=" + communityLongitude
				+ ", dayOrNight=" + dayOrNight + ", remainDays=" + remainDays
				+ ", tagRemarks=" + tagRemarks + ", nextParkTime="
				+ nextParkTime + ", guardType=" + guardType + ", lastTime="
				+ lastTime + ", parkShareCount=" + parkShareCount
				+ ", orderServiceCost=" + orderServiceCost + ", startDate="
				+ startDate + ", prompt=" + prompt + ", distance=" + distance
				+ ", reserveCount=" + reserveCount + ", remainParksCount="
				+ remainParksCount + ", rentPrice=" + rentPrice
				+ ", serviceCost=" + serviceCost + ", orderCount="
				+ orderCount + ", name=" + name + ", status=" + status
				+ ", clash=" + clash + ", isSelected=" + isSelected + "]";
	}

	/**
	 * Boxed Boolean, so it is null, not false, until assigned.
	 */
	public Boolean isSelected;
	
	/**
	 * Converts "HH:mm" or "HH:mm:ss" to minutes since midnight, ignoring seconds; "25:30" gives
	 * 1530. A missing or non-numeric part is caught and yields 0, but a null time throws before
	 * the try.
	 */
	private int getMinute(String time){
		String[] times = time.split(":");
		int minute = 0;
		try {
			minute = Integer.parseInt(times[0])*60+Integer.parseInt(times[1]);
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return minute;
	}
	/**距离订单结束时间的剩余分钟数*/
	public int getRemainMinute() {
		// Takes the second space-separated token of DateUtils' current date-time as the clock
		// time.
		String curTime = DateUtils.getCurrentDateTime().split(" ")[1];
		
		// For overnight orders the hour moves to 24 and above when today is not in orderDates: at
		// 01:30 after an order dated yesterday this gives "25:30:xx", which getMinute reads as
		// 1530. No zero padding is needed here because getMinute parses numbers.
		if(!isDayOrNight()){
			String[] timeParts = curTime.split(":");
			int hour = 0;
			String dateString = DateUtils.getCurrentDate();
			if (orderDates.indexOf(dateString) != -1) {
				hour = Integer.parseInt(timeParts[0]);
			}else{
				hour = 24+Integer.parseInt(timeParts[0]);
			}
			curTime = hour+":"+timeParts[1]+":"+timeParts[2];
		}
		// Negative once the current minute passes endTime's; seconds are ignored on both sides.
		return getMinute(endTime)-getMinute(curTime);
		
	}
	
	/**
	 * Both ends go through the same DateUtils formatter and are joined by a hyphen.
	 */
	public String getTimeRange(){
		return DateUtils.formatMorningOrEveningTime(startTime)+"-"+DateUtils.formatMorningOrEveningTime(endTime);
	}
	
	public String getNextDayTimeRange(){
		return DateUtils.formatNextDayTime(startTime)+"-"+DateUtils.formatNextDayTime(endTime);
	}
	
	/**
	 * Same formatting as getTimeRange with the ends swapped, giving end-start.
	 */
	public String getOppositeTimeRange(){
		return DateUtils.formatMorningOrEveningTime(endTime)+"-"+DateUtils.formatMorningOrEveningTime(startTime);
	}
	
	/**订单日期是否包含今天（夜间订单也查昨天）*/
    public boolean hasOrderDay(){
    	
    	// Daytime orders must list today; overnight orders also match when yesterday is listed,
    	// covering the hours after midnight of an order that began the day before. orderDates must
    	// be non-null here, unlike in isTodayOrder.
    	if (isDayOrNight()) {
    		String dateString = DateUtils.getCurrentDate();
        	if(orderDates.indexOf(dateString) != -1){
        		return true;
        	}
		}else{
			String dateString = DateUtils.getCurrentDate();
        	if(orderDates.indexOf(dateString) != -1){
        		return true;
        	}
    	
	    	dateString = DateUtils.getYesterday();
	    	
	    	if(orderDates.indexOf(dateString) != -1){
	    		return true;
	    	}
		}  
    	
    	return false;
    	
    }
	

	/**
	 * 订单是否开始
	 * 
	 * @return
	 */
	public boolean isBegin() {
		// The local copy shadows the field; the check below is a string comparison, not a time
		// one.
		String startTime = this.startTime;
		String dateString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date());
		String curTime = dateString.split(" ")[1];
		
		if(!this.isDayOrNight()){

			String[] timeParts = curTime.split(":");
			int hour = 0;
			dateString = DateUtils.getCurrentDate();
			if (orderDates.indexOf(dateString) != -1) {
				hour = Integer.parseInt(timeParts[0]);
			}else{
				hour = 24+Integer.parseInt(timeParts[0]);
			}

			// The leading zero keeps the lexicographic compareTo right: "9:05:00" would sort after
			// "10:00" while "09:05:00" sorts before it. Hours from 24 up already have two digits.
			curTime = (hour < 10 ? "0" : "")+hour+":"+timeParts[1]+":"+timeParts[2];
		}
		Log.e("1111", "###########"+communityName+"###########"+startTime+"###########"+curTime);
		// "09:00:00".compareTo("09:00") is positive because the longer string shares the prefix,
		// so an order counts as begun during its starting minute.
		return curTime.compareTo(startTime) >= 0;

	}

	/**
	 * 订单是否结束
	 * 
	 * @return
	 */
	public boolean isEnd() {
		String endTime = this.endTime;
		String dateString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date());
		String curTime = dateString.split(" ")[1];
		
		if(!this.isDayOrNight()){

			String[] timeParts = curTime.split(":");
			int hour = 0;
			dateString = DateUtils.getCurrentDate();
			if (orderDates.indexOf(dateString) != -1) {
				hour = Integer.parseInt(timeParts[0]);
			}else{
				hour = 24+Integer.parseInt(timeParts[0]);
			}

			curTime = (hour < 10 ? "0" : "")+hour+":"+timeParts[1]+":"+timeParts[2];
		}
		
		Log.e("1111", "###########"+communityName+"###########"+endTime+"###########"+curTime);
		// Same string comparison as isBegin: at 18:00:00 with endTime "18:00" the order already
		// counts as ended.
		return curTime.compareTo(endTime) >= 0;

	}

	/**
	 * "0".equals is null-safe: a missing dayOrNight returns false and so takes the overnight
	 * branches.
	 */
	public boolean isDayOrNight() {
		return "0".equals(dayOrNight);
	}

	/**
	 * True only for payStatus "0"; a null payStatus throws NullPointerException.
	 */
	public boolean isPay() {

		return payStatus.equals("0");
	}

	/**
	 * 是否是今天订单
	 * 
	 * @return
	 */
	public boolean isTodayOrder() {

		// Unlike hasOrderDay, this guards against null or empty orderDates and ignores dayOrNight,
		// so an overnight order dated only yesterday returns false.
		return !TextUtils.isEmpty(orderDates)
				&& orderDates.indexOf(DateUtils.getCurrentDate()) != -1;

	}

	/**
	 * True only when guardType is exactly "1"; null gives false.
	 */
	public boolean isEnter() {
		return "1".equals(guardType);
	}

}
