// Stand-in for the Umeng push SDK's push message (shrunk name com.umeng.message.a.a): u holds the
// message's extra key/value pairs, in the order they were put.
package com.umeng.message.a;

import java.util.LinkedHashMap;
import java.util.Map;

public class a {
    public Map<String, String> u = new LinkedHashMap<>();
}
