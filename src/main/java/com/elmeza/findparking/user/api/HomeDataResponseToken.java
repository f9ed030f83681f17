/*
 * Captures Result<TodayOrderStatusResponse> as a runtime Type, so Gson can build the envelope
 * together with its typed TodayOrderStatusResponse payload.
 */
package com.elmeza.findparking.user.api;

import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.home.response.TodayOrderStatusResponse;
import com.google.gson.reflect.TypeToken;

class HomeDataResponseToken extends TypeToken<Result<TodayOrderStatusResponse>> {
    final UserApi api;

    HomeDataResponseToken(UserApi api) {
        this.api = api;
    }
}
