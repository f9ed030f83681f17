/*
 * Captures Result<UserOrderBean> as a runtime Type, so Gson can deserialize the envelope and its
 * UserOrderBean payload.
 */
package com.elmeza.findparking.user.api;

import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.home.bean.UserOrderBean;
import com.google.gson.reflect.TypeToken;

class TheRentResultToken extends TypeToken<Result<UserOrderBean>> {
    final UserApi api;

    TheRentResultToken(UserApi api) {
        this.api = api;
    }
}
