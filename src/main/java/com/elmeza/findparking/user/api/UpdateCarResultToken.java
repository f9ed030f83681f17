/*
 * Subclassing TypeToken keeps Result<Object> as a runtime Type, so Gson can parse the generic
 * response envelope.
 */
package com.elmeza.findparking.user.api;

import com.elmeza.findparking.base.network.Result;
import com.google.gson.reflect.TypeToken;

class UpdateCarResultToken extends TypeToken<Result<Object>> {
    final UserApi api;

    UpdateCarResultToken(UserApi api) {
        this.api = api;
    }
}
