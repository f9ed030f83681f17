/*
 * Gson type token that captures Result<UserOrderBean> so a JSON response can be parsed into that
 * generic type.
 */
package com.elmeza.findparking.user.api;

import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.home.bean.UserOrderBean;
import com.google.gson.reflect.TypeToken;

class TheDayOrderResultToken extends TypeToken<Result<UserOrderBean>> {
	
	final UserApi api;
	TheDayOrderResultToken(UserApi api) {
		this.api = api;
	}
}
