/*
 * Cancel listener that MineMessageTask gives to the DialogAsyncTask superclass for its dialog;
 * onCancel takes no action.
 */
package com.elmeza.findparking.user.activity;

import android.content.DialogInterface;

class MineMessageCancelListener implements DialogInterface.OnCancelListener {
    private final MineMessageActivity activity;

    MineMessageCancelListener(MineMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

}
