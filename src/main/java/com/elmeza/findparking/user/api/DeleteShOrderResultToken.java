/*
 * Gson type token capturing Result<Object>, for responses parsed without a specific payload type.
 */
package com.elmeza.findparking.user.api;

import com.elmeza.findparking.base.network.Result;
import com.google.gson.reflect.TypeToken;

class DeleteShOrderResultToken extends TypeToken<Result<Object>> {
	
	final UserApi api;
	DeleteShOrderResultToken(UserApi api) {
		this.api = api;
	}
}
