/*
 * Holds a single int resource id constant for the app_name string.
 */
package com.syvetro;

public final class R$string {
	public static final int app_name = 0x7f020000;
}
