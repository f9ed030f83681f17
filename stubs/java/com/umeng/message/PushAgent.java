// Stand-in for the Umeng push SDK's PushAgent. There is no push service: enable() registers the
// device by making up a registration id (a random UUID, kept for the process) and reports it to
// the callback on the main thread. The notification click handler the app sets is kept;
// getNotificationClickHandler() hands it out, so a test can pass it a tapped notification.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;

    private String registrationId;
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Accepted; the stand-in writes no push log to switch. */
    public void setDebugMode(boolean debugMode) {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    /** Turns push on; the callback, when given, gets the registration id on the main thread. */
    public void enable(final IUmengRegisterCallback callback) {
        final String id = register();
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onRegistered(id);
                }
            });
        }
    }

    public synchronized boolean isRegistered() {
        return registrationId != null;
    }

    synchronized String register() {
        if (registrationId == null) {
            // Unlike the real SDK, whose id comes from Umeng's servers and outlives the process, a
            // restart here makes a new one.
            registrationId = UUID.randomUUID().toString().replace("-", "");
        }
        return registrationId;
    }

    /** The registration id, or "" before registration. */
    synchronized String getRegistrationId() {
        return registrationId == null ? "" : registrationId;
    }
}
