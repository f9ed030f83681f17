/*
 * Keeps Result<UserBean> as a runtime Type, so Gson can deserialize the envelope and its UserBean
 * payload.
 */
package com.elmeza.findparking.user.api;

import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.user.bean.UserBean;
import com.google.gson.reflect.TypeToken;

class UserResponseToken extends TypeToken<Result<UserBean>> {
    final UserApi api;

    UserResponseToken(UserApi api) {
        this.api = api;
    }
}
