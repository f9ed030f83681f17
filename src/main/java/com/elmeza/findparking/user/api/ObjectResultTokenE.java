package com.elmeza.findparking.user.api;

import com.elmeza.findparking.base.network.Result;
import com.google.gson.reflect.TypeToken;

class ObjectResultTokenE extends TypeToken<Result<Object>> {
	
	final UserApi api;
	ObjectResultTokenE(UserApi api) {
		this.api = api;
	}
}
