package com.elmeza.findparking.user.api;

import com.elmeza.findparking.base.network.Result;
import com.google.gson.reflect.TypeToken;

/**
 * The payload is Object; callers read only the envelope of Result.
 */
class EmptyResponseToken4 extends TypeToken<Result<Object>> {
    final UserApi api;

    EmptyResponseToken4(UserApi api) {
        this.api = api;
    }
}
