/*
 * Reports the current connection type through a lazily created singleton, built with
 * double-checked locking on a volatile field. It keeps only the application context from the first
 * caller. getNetworkType prefers Wi-Fi over mobile and returns -1 when neither is connected, which
 * isNetworkAvailable turns into false.
 */
package com.syvetro.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
	private static volatile NetworkUtil instance = null;
	private final Context context;

	private NetworkUtil(Context context) {
		this.context = context.getApplicationContext();
	}

	public static NetworkUtil getInstance(Context context) {
		// A null context throws even after the instance exists.
		if (context == null) {
			throw new NullPointerException();
		}

		if (instance == null) {
			synchronized (NetworkUtil.class) {
				if (instance == null) {
					instance = new NetworkUtil(context);
				}
			}
		}

		return instance;
	}

	public int getNetworkType() {
		ConnectivityManager cm = (ConnectivityManager) this.context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobile = cm
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		if (wifi != null && wifi.isConnected()) {
			return ConnectivityManager.TYPE_WIFI;
		}

		if (mobile != null && mobile.isConnected()) {
			return ConnectivityManager.TYPE_MOBILE;
		}

		return -1;
	}

	public boolean isNetworkAvailable() {
		return getNetworkType() != -1;
	}

}
