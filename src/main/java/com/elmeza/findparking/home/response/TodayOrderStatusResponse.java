/*
 * Gson target that maps the "todayOrderStatusList" array to UserOrderBean objects, left null when
 * the key is absent.
 */
package com.elmeza.findparking.home.response;

import com.elmeza.findparking.home.bean.UserOrderBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TodayOrderStatusResponse {

	@Expose
	@SerializedName("todayOrderStatusList")
	public List<UserOrderBean> todayOrderStatusList;

}
