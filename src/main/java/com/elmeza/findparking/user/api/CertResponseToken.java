/*
 * Records Result<CertBean> as a runtime Type, so Gson can build the envelope with its CertBean
 * payload.
 */
package com.elmeza.findparking.user.api;

import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.user.bean.CertBean;
import com.google.gson.reflect.TypeToken;

class CertResponseToken extends TypeToken<Result<CertBean>> {
    final UserApi api;

    CertResponseToken(UserApi api) {
        this.api = api;
    }
}
