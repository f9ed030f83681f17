/*
 * Declares an empty final class that holds no attribute constants.
 */
package com.syvetro;

public final class R$attr {
}
