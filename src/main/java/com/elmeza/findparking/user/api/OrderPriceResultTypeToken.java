/*
 * Gson type token that captures Result<OrderPriceBean> through its generic superclass and keeps
 * the UserApi passed in.
 */
package com.elmeza.findparking.user.api;

import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.home.bean.OrderPriceBean;
import com.google.gson.reflect.TypeToken;

class OrderPriceResultTypeToken extends TypeToken<Result<OrderPriceBean>> {

	final UserApi api;

	OrderPriceResultTypeToken(UserApi api) {
		this.api = api;
	}
}
