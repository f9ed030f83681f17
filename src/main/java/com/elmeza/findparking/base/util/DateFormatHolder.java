/*
 * Gives each thread its own "yyyy-MM-dd" SimpleDateFormat, created on that thread's first get,
 * since one SimpleDateFormat must not be shared between threads.
 */
package com.elmeza.findparking.base.util;

import java.text.SimpleDateFormat;

class DateFormatHolder extends ThreadLocal {
    protected SimpleDateFormat createDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    protected SimpleDateFormat initialValue() {
        return createDateFormat();
    }
}
