/*
 * Carries a price breakdown read from JSON by Gson: day counts, costs, coupon amount and date
 * lists for plain, weekend and restricted days. Every field is a String, so any sum or comparison
 * must parse them first.
 */
package com.elmeza.findparking.home.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderPriceBean implements Serializable{

	@Expose
	@SerializedName("rentCost")
	public String rentCost;
	@Expose
	@SerializedName("rentDays")
	public String rentDays;
	@Expose
	@SerializedName("weekendCost")
	public String weekendCost;
	@Expose
	@SerializedName("weekendDays")
	public String weekendDays;
	@Expose
	@SerializedName("restrictDays")
	public String restrictDays;
	@Expose
	@SerializedName("days")
	public String days;
	@Expose
	@SerializedName("cost")
	public String cost;
	@Expose
	@SerializedName("couponsMoney")
	public String couponsMoney;
	/**
	 * The Java name is dates but the JSON key is orderDates, so renaming the field keeps parsing
	 * intact while changing the annotation breaks it.
	 */
	@Expose
	@SerializedName("orderDates")
	public String dates;
	@Expose
	@SerializedName("weekendDates")
	public String weekendDates;
	@Expose
	@SerializedName("restrictDates")
	public String restrictDates;
	@Expose
	@SerializedName("shareFlag")
	public String shareFlag;
	@Expose
	@SerializedName("restrictCost")
	public String restrictCost;
	@Expose
	@SerializedName("noCouponsCost")
	public String noCouponsCost;
	@Expose
	@SerializedName("endDate")
	public String endDate;

}
