/*
 * Gson type token that captures Result<UserHomeOrdersResponse> so a JSON response can be parsed
 * into that generic result type.
 */
package com.elmeza.findparking.user.api;

import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.home.response.UserHomeOrdersResponse;
import com.google.gson.reflect.TypeToken;

class UserHomeOrdersResultToken extends TypeToken<Result<UserHomeOrdersResponse>> {
    final UserApi api;
    UserHomeOrdersResultToken(UserApi api) {
        this.api = api;
    }
}
