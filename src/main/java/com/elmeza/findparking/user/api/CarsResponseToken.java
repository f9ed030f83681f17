/*
 * Carries the full generic type Result<CarsInfo> into runtime, so Gson can build both the envelope
 * and its CarsInfo payload.
 */
package com.elmeza.findparking.user.api;

import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.user.info.CarsInfo;
import com.google.gson.reflect.TypeToken;

class CarsResponseToken extends TypeToken<Result<CarsInfo>> {
    final UserApi api;

    CarsResponseToken(UserApi api) {
        this.api = api;
    }
}
