/*
 * Holds Result<CouponBenefitBean> as a runtime Type, so Gson fills the envelope and builds a
 * CouponBenefitBean as its payload.
 */
package com.elmeza.findparking.user.api;

import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.user.bean.CouponBenefitBean;
import com.google.gson.reflect.TypeToken;

class CouponBenefitResponseToken extends TypeToken<Result<CouponBenefitBean>> {
    final UserApi api;

    CouponBenefitResponseToken(UserApi api) {
        this.api = api;
    }
}
