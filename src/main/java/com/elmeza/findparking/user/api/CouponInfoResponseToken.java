/*
 * Captures Result<CouponInfo> as a runtime Type, letting Gson deserialize the envelope with a
 * CouponInfo payload instead of a map.
 */
package com.elmeza.findparking.user.api;

import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.user.info.CouponInfo;
import com.google.gson.reflect.TypeToken;

class CouponInfoResponseToken extends TypeToken<Result<CouponInfo>> {
    final UserApi api;

    CouponInfoResponseToken(UserApi api) {
        this.api = api;
    }
}
