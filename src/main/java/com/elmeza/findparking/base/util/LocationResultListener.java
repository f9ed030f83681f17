/*
 * Receives either a position with its address text, or a failure notice.
 */
package com.elmeza.findparking.base.util;

public interface LocationResultListener {
    void onLocationSuccess(double latitude, double longitude, String address);

    void onLocationFailed();
}
