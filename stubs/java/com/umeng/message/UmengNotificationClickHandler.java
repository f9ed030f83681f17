// Stand-in for the Umeng push SDK's notification click handler: the app subclasses it and handles
// a tapped notification with a custom action in dealWithCustomAction. The stand-in receives no
// notifications; a test hands a message to the handler PushAgent keeps.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public UmengNotificationClickHandler() {
    }

    /** Called with a tapped notification whose action is custom; the default does nothing. */
    public void dealWithCustomAction(Context context, UMessage message) {
    }
}
