package com.elmeza.findparking.user.api;

import com.elmeza.findparking.base.network.Result;
import com.google.gson.reflect.TypeToken;

class ObjectResultTokenB extends TypeToken<Result<Object>> {
	
	final UserApi api;
	ObjectResultTokenB(UserApi api) {
		this.api = api;
	}
}
