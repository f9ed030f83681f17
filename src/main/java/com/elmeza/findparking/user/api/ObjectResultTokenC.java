package com.elmeza.findparking.user.api;

import com.elmeza.findparking.base.network.Result;
import com.google.gson.reflect.TypeToken;

class ObjectResultTokenC extends TypeToken<Result<Object>> {
	
	final UserApi api;
	ObjectResultTokenC(UserApi api) {
		this.api = api;
	}
}
