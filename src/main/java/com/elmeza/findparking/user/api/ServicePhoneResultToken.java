/*
 * Gson type token capturing Result<Object>, for responses parsed without a specific payload type.
 */
package com.elmeza.findparking.user.api;

import com.elmeza.findparking.base.network.Result;
import com.google.gson.reflect.TypeToken;

class ServicePhoneResultToken extends TypeToken<Result<Object>> {
	
	final UserApi api;
	ServicePhoneResultToken(UserApi api) {
		this.api = api;
	}
}
