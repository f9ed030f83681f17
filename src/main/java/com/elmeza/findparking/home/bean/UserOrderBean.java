/*
 * Holds one parking order or rent listing as read by Gson from server JSON, and is Serializable so
 * it can be passed around whole. Besides the mapped fields it carries two local flags, clash and
 * isSelected. Its helpers read the clock and compare it with startTime, endTime and the dates in
 * orderDates. For night orders (dayOrNight not "0"), the current hour is raised by 24 when today
 * is not listed in orderDates, so time after midnight keeps counting from the previous order day.
 */
package com.elmeza.findparking.home.bean;

import android.text.TextUtils;
import android.util.Log;

import com.elmeza.findparking.base.util.DateUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class UserOrderBean implements Serializable {

	@Expose
	@SerializedName("days")
	public String days;
	@Expose
	@SerializedName("orderId")
	public String orderId;
	// 车位拥有者id
	@Expose
	@SerializedName("parkOwerId")
	public String parkOwerId;
	// 车位共享日期
	@Expose
	@SerializedName("park_date")
	public String park_date;
	// 拥有者昵称
	@Expose
	@SerializedName("userOwerNickname")
	public String userOwerNickname;
	// 拥有者电话
	@Expose
	@SerializedName("userOwerPhone")
	public String userOwerPhone;
	// 使用用户id
	@Expose
	@SerializedName("parkUserId")
	public String parkUserId;
	// 使用用户昵称
	@Expose
	@SerializedName("userNickname")
	public String userNickname;
	// 是否精确找车位
	@Expose
	@SerializedName("exactFlag")
	public int exactFlag;
	// 使用用户电话
	@Expose
	@SerializedName("userPhone")
	public String userPhone;
	// 车位id
	@Expose
	@SerializedName("parksId")
	public String parksId;
	// 租赁车位ID
	@Expose
	@SerializedName("rentsId")
	public String rentsId;
	// 租赁表Id
	@Expose
	@SerializedName("rentId")
	public String rentId;

	@Expose
	@SerializedName("coupons")
	public String coupons;
	@Expose
	@SerializedName("couponsMoney")
	public String couponsMoney;

	// 是否被选中
	@Expose
	@SerializedName("isChecked")
	public String isChecked;

	// 周期类型
	@Expose
	@SerializedName("cycleType")
	public int cycleType;
	// 周期
	@Expose
	@SerializedName("cycle")
	public int cycle;

	// 创建时间
	@Expose
	@SerializedName("createTime")
	public String createTime;
	// 支付状态 0-已支付
	@Expose
	@SerializedName("payStatus")
	public String payStatus;
	// 总金额
	@Expose
	@SerializedName("orderMoney")
	public String orderMoney;

	// 支付金额
	@Expose
	@SerializedName("orderPayMoney")
	public String orderPayMoney;
	// 起时时间点
	@Expose
	@SerializedName("startTime")
	public String startTime;
	// 止时时间点
	@Expose
	@SerializedName("endTime")
	public String endTime;

	@Expose
	@SerializedName("removeTime")
	public String removeTime;
	// 跳过的日期
	@Expose
	@SerializedName("weekendDates")
	public String weekendDates;
	// 订单使用日期
	@Expose
	@SerializedName("orderDates")
	public String orderDates;
	// 限制日期
	@Expose
	@SerializedName("restrictDates")
	public String restrictDates;
	@Expose
	@SerializedName("orderLastDate")
	public String orderLastDate;
	// 车位编码
	@Expose
	@SerializedName("parksCode")
	public String parksCode;
	// 停车的小区id
	@Expose
	@SerializedName("communityId")
	public String communityId;
	// 车牌号
	@Expose
	@SerializedName("carNo1")
	public String carNo1;
	// 停车的小区name
	@Expose
	@SerializedName("communityName")
	public String communityName;
	// 车位拥有人的备注
	@Expose
	@SerializedName("parkCertificationRemark")
	public String parkCertificationRemark;
	// 小区纬度
	@Expose
	@SerializedName("communityLatitude")
	public double communityLatitude;
	// 小区经度
	@Expose
	@SerializedName("communityLongitude")
	public double communityLongitude;
	// 白天黑夜 0表示白天、1表示黑夜
	@Expose
	@SerializedName("dayOrNight")
	public String dayOrNight;
	@Expose
	@SerializedName("remainDays")
	public String remainDays;// 还剩几天
	@Expose
	@SerializedName("tagRemarks")
	public ArrayList<String> tagRemarks;// 车位标签
	@Expose
	@SerializedName("nextParkTime")
	public String nextParkTime;// 下次停车时间
	@Expose
	@SerializedName("guardType")
	public String guardType;
	@Expose
	@SerializedName("lastTime")
	public String lastTime;
	@Expose
	@SerializedName("parkShareCount")
	public String parkShareCount;// 车位共享总次数
	@Expose
	@SerializedName("orderServiceCost")
	public String orderServiceCost;// 服务费减免
	@Expose
	@SerializedName("startDate")
	public String startDate;
	@Expose
	@SerializedName("prompt")
	public String prompt;
	@Expose
	@SerializedName("distance")
	public String distance;// 距离我
	@Expose
	@SerializedName("reserveCount")
	public String reserveCount;// 预约次数
	@Expose
	@SerializedName("remainParksCount")
	public String remainParksCount; // 剩余车位数量
	@Expose
	@SerializedName("rentPrice")
	public String rentPrice;// 车位租金
	@Expose
	@SerializedName("serviceCost")
	public String serviceCost;// 服务费
	@Expose
	@SerializedName("orderCount")
	public String orderCount;
	@Expose
	@SerializedName("name")
	public String name;
	@Expose
	@SerializedName("status")
	public int status;// 状态
	public boolean clash = false;
	public Boolean isSelected;

	// 车位时间格式化为分钟
	private int getMinute(String time) {
		// Converts an "HH:mm" or "HH:mm:ss" string to minutes since 00:00 and ignores seconds:
		// "08:30" gives 510, "25:10:00" gives 1510. A string with no colon or a non-numeric part
		// is caught and yields 0, because minute is assigned only after both parses succeed; a
		// null time throws, since split runs before the try.
		int minute = 0;
		String timeParts[] = time.split(":");
		try {
			int hour = Integer.parseInt(timeParts[0]);
			minute = 60 * hour + Integer.parseInt(timeParts[1]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return minute;
	}

	// 剩余分钟数
	public int getRemainMinute() {
		// Minutes left until endTime, negative once it has passed: a day order with endTime
		// "18:00" at 16:45 gives 1080 - 1005 = 75. The current time is the second space-separated
		// part of the date-time string. The rebuilt night time is not zero-padded, which is
		// harmless here because getMinute parses numbers rather than comparing text.
		String currentDate = DateUtils.getCurrentDateTime();
		String dateAndTime[] = currentDate.split(" ");
		String curTime = dateAndTime[1];
		if (!isDayOrNight()) {
			String timeParts[] = curTime.split(":");
			String today = DateUtils.getCurrentDate();
			// orderDates is searched as a substring, so it must be non-null for night orders, and
			// any format that contains today's date string counts as a match.
			int index = orderDates.indexOf(today);
			int hour = 0;
			if (index != -1) { // 当前日期
				hour = Integer.parseInt(timeParts[0]);
			} else { // 昨天
				// When today is not an order date the clock is treated as past midnight after the
				// order day, so 01:30 becomes 25:30 and stays comparable with the order's times.
				hour = Integer.parseInt(timeParts[0]) + 24;
			}
			curTime = hour + ":" + timeParts[1] + ":" + timeParts[2];
		}

		// 当前时间和做着时间格式化
		return getMinute(endTime) - getMinute(curTime);
	}

	public String getTimeRange() {
		return DateUtils.formatMorningOrEveningTime(startTime) + "-"
				+ DateUtils.formatMorningOrEveningTime(endTime);
	}

	// 凌晨处理
	public String getNextDayTimeRange() {
		// Same as getTimeRange, but both ends are formatted through DateUtils.formatNextDayTime.
		return DateUtils.formatNextDayTime(startTime) + "-"
				+ DateUtils.formatNextDayTime(endTime);
	}

	/**
	 * Same as getTimeRange with the ends swapped: endTime first, startTime second.
	 */
	public String getOppositeTimeRange() {
		return DateUtils.formatMorningOrEveningTime(endTime) + "-"
				+ DateUtils.formatMorningOrEveningTime(startTime);
	}

	// 订单是否有这一天，有这一天说明可以拿当前时间，否则要昨天日期
	public boolean hasOrderDay() {
		// True when the order covers the day whose clock should be used. A day order needs today
		// in orderDates, and a night order also accepts yesterday, since its time can run past
		// midnight. Both branches need a non-null orderDates.
		boolean result = true;
		// 白天
		if (this.isDayOrNight()) {
			String today = DateUtils.getCurrentDate();
			int index = orderDates.indexOf(today);
			if (index == -1) {
				result = false;
			}
		} else {// 黑夜
			String today = DateUtils.getCurrentDate();
			int indexT = orderDates.indexOf(today);
			if (indexT == -1) {
				String yesterday = DateUtils.getYesterday();
				int indexY = orderDates.indexOf(yesterday);
				if (indexY == -1) {
					result = false;
				}
			}
		}
		return result;
	}

	// 判断是否开始停车
	public boolean isBegin() {
		// Counts as started once the current "HH:mm:ss" time is not before startTime. The
		// comparison is on text, so the hour is zero-padded below 10, because an unpadded
		// "9:05:00" would sort after "10:00:00". Night hours raised past midnight are 24 or more
		// and stay two digits.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String currentDate = sdf.format(new Date());
		String dateAndTime[] = currentDate.split(" ");
		String curTime = dateAndTime[1];
		if (!isDayOrNight()) {
			String timeParts[] = curTime.split(":");
			String today = DateUtils.getCurrentDate();
			int index = orderDates.indexOf(today);
			int hour = 0;
			if (index != -1) { // 当前日期
				hour = Integer.parseInt(timeParts[0]);
			} else { // 昨天
				hour = Integer.parseInt(timeParts[0]) + 24;
			}
			curTime = (hour < 10 ? "0" : "") + hour + ":" + timeParts[1] + ":" + timeParts[2];
		}
		Log.e("1111", "###########" + this.communityName + "###########"
				+ this.startTime + "###########" + curTime);
		if (curTime.compareTo(startTime) < 0) {
			return false;
		} else {
			return true;
		}
	}

	// 白黑天
	public boolean isDayOrNight() {
		// Any value other than "0", including null, counts as night.
		return "0".equals(this.dayOrNight);
	}

	/**
	 * Counts as ended once the current time reaches endTime, using the same clock reading, night
	 * shift and padded text comparison as isBegin; an exact match already counts as ended.
	 */
	public boolean isEnd() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String currentDate = sdf.format(new Date());
		String dateAndTime[] = currentDate.split(" ");
		String curTime = dateAndTime[1];
		if (!isDayOrNight()) {
			String timeParts[] = curTime.split(":");
			String today = DateUtils.getCurrentDate();
			int index = orderDates.indexOf(today);
			int hour = 0;
			if (index != -1) { // 当前日期
				hour = Integer.parseInt(timeParts[0]);
			} else { // 昨天
				hour = Integer.parseInt(timeParts[0]) + 24;
			}
			curTime = (hour < 10 ? "0" : "") + hour + ":" + timeParts[1] + ":" + timeParts[2];
		}
		Log.e("1111", "###########" + this.communityName + "###########"
				+ this.endTime + "###########" + curTime);
		if (curTime.compareTo(endTime) < 0) {
			return false;
		} else {
			return true;
		}
	}

	// 一键停车
	public boolean isEnter() {
		// Only "1" returns true; null or any other value gives false.
		return "1".equals(this.guardType);
	}

	// 是否已支付
	public boolean isPay() {
		// payStatus must be non-null here, since equals is called on it; "0" counts as paid.
		return this.payStatus.equals("0");
	}

	// 是否当天订单
	public boolean isTodayOrder() {
		// A null or empty orderDates returns false instead of throwing.
		if (TextUtils.isEmpty(orderDates)) {
			return false;
		}
		int index = orderDates.indexOf(DateUtils.getCurrentDate());
		if (index != -1) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public String toString() {
		return "UserOrderBean [days=" + days + ", orderId=" + orderId
				+ ", parkOwerId=" + parkOwerId + ", park_date=" + park_date
				+ ", userOwerNickname=" + userOwerNickname + ", userOwerPhone="
				+ userOwerPhone + ", parkUserId=" + parkUserId
				+ ", userNickname=" + userNickname + ", exactFlag=" + exactFlag
				+ ", userPhone=" + userPhone + ", parksId=" + parksId
				+ ", rentsId=" + rentsId + ", rentId=" + rentId + ", coupons="
				+ coupons + ", couponsMoney=" + couponsMoney + ", isChecked="
				+ isChecked + ", cycleType=" + cycleType + ", cycle=" + cycle
				+ ", createTime=" + createTime + ", payStatus=" + payStatus
				+ ", orderMoney=" + orderMoney + ", orderPayMoney="
				+ orderPayMoney + ", startTime=" + startTime + ", endTime="
				+ endTime + ", removeTime=" + removeTime + ", weekendDates="
				+ weekendDates + ", orderDates=" + orderDates
				+ ", restrictDates=" + restrictDates + ", orderLastDate="
				+ orderLastDate + ", parksCode=" + parksCode + ", communityId="
				+ communityId + ", carNo1=" + carNo1 + ", communityName="
				+ communityName + ", parkCertificationRemark="
				+ parkCertificationRemark + ", communityLatitude="
				+ communityLatitude + ", communityLongitude="
				+ communityLongitude + ", dayOrNight=" + dayOrNight
				+ ", remainDays=" + remainDays + ", tagRemarks=" + tagRemarks
				+ ", nextParkTime=" + nextParkTime + ", guardType=" + guardType
				+ ", lastTime=" + lastTime + ", parkShareCount="
				+ parkShareCount + ", orderServiceCost=" + orderServiceCost
				+ ", startDate=" + startDate + ", prompt=" + prompt
				+ ", distance=" + distance + ", reserveCount=" + reserveCount
				+ ", remainParksCount=" + remainParksCount + ", rentPrice="
				+ rentPrice + ", serviceCost=" + serviceCost + ", orderCount="
				+ orderCount + ", name=" + name + ", status=" + status
				+ ", clash=" + clash + ", isSelected=" + isSelected + "]";
	}

}
