/*
 * Gson type token that captures the generic type Result<UserBean> so JSON can be parsed into it.
 */
package com.elmeza.findparking.user.api;

import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.user.bean.UserBean;
import com.google.gson.reflect.TypeToken;

class AvatarResultToken extends TypeToken<Result<UserBean>> {
    final UserApi api;

    AvatarResultToken(UserApi api) {
        this.api = api;
    }
}
