/*
 * Gson target mapping the "userOrderInHome" array to UserHomeOrderBean objects, left null when the
 * key is absent.
 */
package com.elmeza.findparking.home.response;

import com.elmeza.findparking.home.bean.UserHomeOrderBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserHomeOrdersResponse {

	@Expose
	@SerializedName("userOrderInHome")
	public List<UserHomeOrderBean> userOrderInHome;

}
