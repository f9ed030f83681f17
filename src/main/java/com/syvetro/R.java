package com.syvetro;

public final class R {
}
