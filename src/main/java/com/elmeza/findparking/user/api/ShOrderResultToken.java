/*
 * Records Result<UserOrderBean> as a runtime Type, so Gson builds a UserOrderBean payload rather
 * than an untyped map.
 */
package com.elmeza.findparking.user.api;

import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.home.bean.UserOrderBean;
import com.google.gson.reflect.TypeToken;

class ShOrderResultToken extends TypeToken<Result<UserOrderBean>> {
    final UserApi api;

    ShOrderResultToken(UserApi api) {
        this.api = api;
    }
}
