/*
 * Captures Result<Object> as a reified generic Type, so Gson can deserialize the envelope even
 * though generics are erased at runtime.
 */
package com.elmeza.findparking.user.api;

import com.elmeza.findparking.base.network.Result;
import com.google.gson.reflect.TypeToken;

class CaptchaResultToken extends TypeToken<Result<Object>> {
    final UserApi api;

    CaptchaResultToken(UserApi api) {
        this.api = api;
    }
}
