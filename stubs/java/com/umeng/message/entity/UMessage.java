// Stand-in for the Umeng push SDK's push message (UMessage): extra holds the message's extra
// key/value pairs, in the order they were put.
package com.umeng.message.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class UMessage {
    public Map<String, String> extra = new LinkedHashMap<>();
}
