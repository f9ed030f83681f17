/*
 * Gson target holding two lists of UserOrderBean, read from "searchRent" and "recommendRents"; an
 * absent key leaves its list null.
 */
package com.elmeza.findparking.home.response;

import com.elmeza.findparking.home.bean.UserOrderBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RentSearchResponse {

	@Expose
	@SerializedName("searchRent")
	public List<UserOrderBean> searchRent;
	@Expose
	@SerializedName("recommendRents")
	public List<UserOrderBean> recommendRents;

}
