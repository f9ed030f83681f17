package com.elmeza.findparking.user.api;

import com.elmeza.findparking.base.network.Result;
import com.google.gson.reflect.TypeToken;

class ObjectResultTokenA extends TypeToken<Result<Object>> {
	
	final UserApi api;
	ObjectResultTokenA(UserApi api) {
		this.api = api;
	}
}
