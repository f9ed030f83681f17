package com.elmeza.findparking.user.api;

import com.elmeza.findparking.base.network.Result;
import com.google.gson.reflect.TypeToken;

/**
 * Result<Object> token, the same type as the other Empty tokens.
 */
class EmptyResponseToken7 extends TypeToken<Result<Object>> {
    final UserApi api;

    EmptyResponseToken7(UserApi api) {
        this.api = api;
    }
}
