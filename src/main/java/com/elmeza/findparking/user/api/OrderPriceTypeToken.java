/*
 * Captures Result<OrderPriceBean> for Gson, the same type as OrderPriceResultTypeToken;
 * calculateOrderPrice parses its replies with it.
 */
package com.elmeza.findparking.user.api;

import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.home.bean.OrderPriceBean;
import com.google.gson.reflect.TypeToken;

class OrderPriceTypeToken extends TypeToken<Result<OrderPriceBean>> {

	final UserApi api;

	OrderPriceTypeToken(UserApi api) {
		this.api = api;
	}
}
