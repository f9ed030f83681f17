package com.elmeza.findparking.home.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * WeChat pay request for an order, as payFromWx returns it: the values the WeChat app needs to
 * start paying. The key "package" is a Java keyword, so its field is packageValue.
 */
public class WeiXinBean implements Serializable{

	@Expose
	@SerializedName("appid")
	public String appid;
	@Expose
	@SerializedName("partnerid")
	public String partnerid;
	@Expose
	@SerializedName("prepayid")
	public String prepayid;
	@Expose
	@SerializedName("package")
	public String packageValue;
	@Expose
	@SerializedName("noncestr")
	public String noncestr;
	@Expose
	@SerializedName("timestamp")
	public String timestamp;
	@Expose
	@SerializedName("sign")
	public String sign;

}
