/*
 * Captures Result<UserOrderBean> as a runtime Type, so Gson builds a typed UserOrderBean payload
 * inside the envelope.
 */
package com.elmeza.findparking.user.api;

import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.home.bean.UserOrderBean;
import com.google.gson.reflect.TypeToken;

class UserOrderResponseToken extends TypeToken<Result<UserOrderBean>> {
    final UserApi api;

    UserOrderResponseToken(UserApi api) {
        this.api = api;
    }
}
