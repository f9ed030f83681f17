/*
 * Records Result<UserOrdersResponse> as a runtime Type, so Gson can deserialize the envelope and
 * the UserOrdersResponse inside it.
 */
package com.elmeza.findparking.user.api;

import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.home.response.UserOrdersResponse;
import com.google.gson.reflect.TypeToken;

class HomeListResponseToken extends TypeToken<Result<UserOrdersResponse>> {
    final UserApi api;

    HomeListResponseToken(UserApi api) {
        this.api = api;
    }
}
