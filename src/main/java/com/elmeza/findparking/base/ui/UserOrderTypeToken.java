/*
 * Gson type token whose fixed type argument lets the parser build a UserOrderBean from the order
 * JSON; the stored handler reference is not read here.
 */
package com.elmeza.findparking.base.ui;

import com.elmeza.findparking.home.bean.UserOrderBean;
import com.google.gson.reflect.TypeToken;

class UserOrderTypeToken extends TypeToken<UserOrderBean> {
    
    final PushClickHandler pushHandler;
    
    UserOrderTypeToken(PushClickHandler pushHandler) {
        this.pushHandler = pushHandler;
    }
    
}
