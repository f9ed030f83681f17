/*
 * Subclassing TypeToken keeps the type argument of Result<Object>, which Gson needs to deserialize
 * the generic envelope.
 */
package com.elmeza.findparking.user.api;

import com.elmeza.findparking.base.network.Result;
import com.google.gson.reflect.TypeToken;

class ChangePasswordResultToken extends TypeToken<Result<Object>> {
    final UserApi api;

    ChangePasswordResultToken(UserApi api) {
        this.api = api;
    }
}
