/*
 * Gson target whose JSON key "userOrdersList" fills the differently named field userOrders with
 * UserOrderBean objects.
 */
package com.elmeza.findparking.home.response;

import com.elmeza.findparking.home.bean.UserOrderBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserOrdersResponse {

	@Expose
	@SerializedName("userOrdersList")
	public List<UserOrderBean> userOrders;

}
