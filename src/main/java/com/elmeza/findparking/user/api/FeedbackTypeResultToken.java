/*
 * Gson type token that captures Result<FeedbackTypeInfo> so a JSON response can be parsed into
 * that generic type.
 */
package com.elmeza.findparking.user.api;

import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.user.bean.FeedbackTypeInfo;
import com.google.gson.reflect.TypeToken;

class FeedbackTypeResultToken extends TypeToken<Result<FeedbackTypeInfo>> {
    final UserApi api;
    FeedbackTypeResultToken(UserApi api) {
        this.api = api;
    }
}
