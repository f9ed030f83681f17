/*
 * Records Result<WeiXinBean> as a runtime Type, so Gson builds the envelope with a WeiXinBean
 * payload instead of a map.
 */
package com.elmeza.findparking.user.api;

import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.home.bean.WeiXinBean;
import com.google.gson.reflect.TypeToken;

class WeiXinResponseToken extends TypeToken<Result<WeiXinBean>> {
    final UserApi api;

    WeiXinResponseToken(UserApi api) {
        this.api = api;
    }
}
