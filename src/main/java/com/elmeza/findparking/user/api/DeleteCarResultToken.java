/*
 * Keeps Result<Object> as a runtime Type, so Gson can parse the generic envelope for this
 * response.
 */
package com.elmeza.findparking.user.api;

import com.elmeza.findparking.base.network.Result;
import com.google.gson.reflect.TypeToken;

class DeleteCarResultToken extends TypeToken<Result<Object>> {
    final UserApi api;

    DeleteCarResultToken(UserApi api) {
        this.api = api;
    }
}
