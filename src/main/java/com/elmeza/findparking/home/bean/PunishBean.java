/*
 * Holds one punish record as Gson parses it from JSON: order, park and user ids, car and
 * community, start, end, remove and overtime values, amounts and text. Every field is a String, so
 * amounts and times arrive unchecked, and any sum or comparison must parse them first.
 */
package com.elmeza.findparking.home.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PunishBean implements Serializable{
	
	@Expose
	@SerializedName("createTime")
	public String createTime;
	@Expose
	@SerializedName("orderMoney")
	public String orderMoney;
	@Expose
	@SerializedName("remark")
	public String remark;
	@Expose
	@SerializedName("punishParkCost")
	public String punishParkCost;
	@Expose
	@SerializedName("overtime")
	public String overtime;
	/**
	 * porderId and orderId are separate keys, each filled only from its own JSON name.
	 */
	@Expose
	@SerializedName("porderId")
	public String porderId;
	/**
	 * The key keeps the server's spelling, parkOwerId.
	 */
	@Expose
	@SerializedName("parkOwerId")
	public String parkOwerId;
	@Expose
	@SerializedName("parksId")
	public String parksId;
	@Expose
	@SerializedName("endTime")
	public String endTime;
	@Expose
	@SerializedName("parkUserId")
	public String parkUserId;
	@Expose
	@SerializedName("orderId")
	public String orderId;
	@Expose
	@SerializedName("payStatus")
	public String payStatus;
	@Expose
	@SerializedName("orderPayMoney")
	public String orderPayMoney;
	@Expose
	@SerializedName("content")
	public String content;
	@Expose
	@SerializedName("communityName")
	public String communityName;
	@Expose
	@SerializedName("carNo")
	public String carNo;
	@Expose
	@SerializedName("startTime")
	public String startTime;
	@Expose
	@SerializedName("removeTime")
	public String removeTime;
	
	
	

}
