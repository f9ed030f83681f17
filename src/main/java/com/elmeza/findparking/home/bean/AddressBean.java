/*
 * Holds one saved address as Gson maps it from JSON keys of the same names; coordinates arrive as
 * strings, and the object can travel through Java serialization.
 */
package com.elmeza.findparking.home.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddressBean implements Serializable{
	@Expose
	@SerializedName("address")
	public String address;
	@Expose
	@SerializedName("addressLatitude")
	public String addressLatitude;
	@Expose
	@SerializedName("addressLongitude")
	public String addressLongitude;
	@Expose
	@SerializedName("addressType")
	public int addressType;
	@Expose
	@SerializedName("updateTime")
	public String updateTime;
	@Expose
	@SerializedName("userId")
	public String userId;
}
