/*
 * Gson type token that captures Result<MyPunishOrdersResponse> so a JSON response can be parsed
 * into that generic type.
 */
package com.elmeza.findparking.user.api;

import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.home.response.MyPunishOrdersResponse;
import com.google.gson.reflect.TypeToken;

class PunishOrdersResultToken extends TypeToken<Result<MyPunishOrdersResponse>> {
    final UserApi api;
    PunishOrdersResultToken(UserApi api) {
        this.api = api;
    }
}
