/*
 * Gson type token that captures Result<DealInfo> so JSON can be parsed into that generic type.
 */
package com.elmeza.findparking.user.api;

import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.user.info.DealInfo;
import com.google.gson.reflect.TypeToken;

class DealResultToken extends TypeToken<Result<DealInfo>> {
    final UserApi api;
    DealResultToken(UserApi api) {
        this.api = api;
    }
}
