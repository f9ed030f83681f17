/*
 * Captures Result<UserBean> for Gson, so login can parse its reply into a typed Result.
 */
package com.elmeza.findparking.user.api;

import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.user.bean.UserBean;
import com.google.gson.reflect.TypeToken;

class UserBeanTypeToken extends TypeToken<Result<UserBean>> {

	final UserApi api;

	UserBeanTypeToken(UserApi api) {
		this.api = api;
	}
}
