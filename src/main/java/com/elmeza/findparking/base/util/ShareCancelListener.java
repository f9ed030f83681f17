/*
 * Dialog cancel listener that keeps a reference to its ShareHelper but does nothing when the
 * dialog is cancelled.
 */
package com.elmeza.findparking.base.util;

import android.content.DialogInterface;

class ShareCancelListener implements DialogInterface.OnCancelListener {

    private final ShareHelper host;

    ShareCancelListener(ShareHelper host) {
        this.host = host;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }
}
