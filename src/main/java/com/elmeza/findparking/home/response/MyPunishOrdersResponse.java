/*
 * Gson target whose "myPunishOrders" array becomes a list of PunishBean, left null when the key is
 * absent.
 */
package com.elmeza.findparking.home.response;

import com.elmeza.findparking.home.bean.PunishBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyPunishOrdersResponse {

	@Expose
	@SerializedName("myPunishOrders")
	public List<PunishBean> myPunishOrders;

}
