package com.elmeza.findparking.user.api;

import com.elmeza.findparking.base.network.Result;
import com.google.gson.reflect.TypeToken;

class ObjectResultTokenD extends TypeToken<Result<Object>> {
	
	final UserApi api;
	ObjectResultTokenD(UserApi api) {
		this.api = api;
	}
}
