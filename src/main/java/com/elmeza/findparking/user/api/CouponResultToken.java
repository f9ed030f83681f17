/*
 * Gson type token that captures Result<CouponInfo> so JSON can be parsed into that generic type.
 */
package com.elmeza.findparking.user.api;

import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.user.info.CouponInfo;
import com.google.gson.reflect.TypeToken;

class CouponResultToken extends TypeToken<Result<CouponInfo>>{
	
	final UserApi api;
	CouponResultToken(UserApi api) {
		this.api = api;
	}
}
