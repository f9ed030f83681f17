package com.syvetro.os;

import android.app.Service;

/**
 * 并发Intent处理Service基类。
 * 
 */
public abstract class ConcurrentIntentService extends Service {
}
