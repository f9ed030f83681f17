/*
 * Offers a static emptiness check: isEmpty is true for a null or zero-length string.
 */
package com.syvetro.util;

import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public class StringUtil {
    private static final ConcurrentHashMap<String, Pattern> patternCache = new ConcurrentHashMap<String, Pattern>();

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

}
