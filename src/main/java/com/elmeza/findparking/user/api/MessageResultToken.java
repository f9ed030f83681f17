/*
 * Gson type token for Result<MessageInfo>, used by MessageRepository to parse the server's message
 * JSON into that generic type.
 */
package com.elmeza.findparking.user.api;

import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.user.info.MessageInfo;
import com.google.gson.reflect.TypeToken;

class MessageResultToken extends TypeToken<Result<MessageInfo>> {

	final MessageRepository repository;

    MessageResultToken(MessageRepository repository) {
        super();
        this.repository = repository;
    }
    
}
