package com.elmeza.findparking.user.api;

import com.elmeza.findparking.base.network.Result;
import com.google.gson.reflect.TypeToken;

class ObjectResultTokenF extends TypeToken<Result<Object>> {
	
	final UserApi api;
	ObjectResultTokenF(UserApi api) {
		this.api = api;
	}
}
