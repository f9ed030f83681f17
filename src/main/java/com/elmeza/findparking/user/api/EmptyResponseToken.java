/*
 * Subclassing TypeToken records Result<Object> as a Type for Gson, for responses whose payload has
 * no fixed model.
 */
package com.elmeza.findparking.user.api;

import com.elmeza.findparking.base.network.Result;
import com.google.gson.reflect.TypeToken;

class EmptyResponseToken extends TypeToken<Result<Object>> {
    final UserApi api;

    EmptyResponseToken(UserApi api) {
        this.api = api;
    }
}
