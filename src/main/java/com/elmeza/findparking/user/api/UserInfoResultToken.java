/*
 * Records Result<Object> as a runtime Type, so Gson can parse this envelope without a fixed
 * payload model.
 */
package com.elmeza.findparking.user.api;

import com.elmeza.findparking.base.network.Result;
import com.google.gson.reflect.TypeToken;

class UserInfoResultToken extends TypeToken<Result<Object>> {
    final UserApi api;

    UserInfoResultToken(UserApi api) {
        this.api = api;
    }
}
