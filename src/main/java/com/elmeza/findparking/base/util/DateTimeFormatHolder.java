/*
 * Gives each thread its own "yyyy-MM-dd HH:mm:ss" SimpleDateFormat, created on that thread's first
 * get, since one SimpleDateFormat must not be shared between threads.
 */
package com.elmeza.findparking.base.util;

import java.text.SimpleDateFormat;

class DateTimeFormatHolder extends ThreadLocal {
    protected SimpleDateFormat createDateTimeFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    protected SimpleDateFormat initialValue() {
        return createDateTimeFormat();
    }
}
