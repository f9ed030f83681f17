/*
 * Gson type token that captures Result<RentSearchResponse> so a JSON response can be parsed into
 * that generic type.
 */
package com.elmeza.findparking.user.api;

import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.home.response.RentSearchResponse;
import com.google.gson.reflect.TypeToken;

class RentSearchResultToken extends TypeToken<Result<RentSearchResponse>> {
    final UserApi api;
    RentSearchResultToken(UserApi api) {
        this.api = api;
    }
}
