/*
 * Gson type token capturing Result<UserBean>, letting a JSON response be parsed into that generic
 * result type.
 */
package com.elmeza.findparking.user.api;

import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.user.bean.UserBean;
import com.google.gson.reflect.TypeToken;

class CheckPhoneResultToken extends TypeToken<Result<UserBean>> {
    final UserApi api;
    CheckPhoneResultToken(UserApi api) {
        this.api = api;
    }
}
