/*
 * Cancel callback given to EditUserNameTask's dialog; its onCancel is empty, so cancelling the
 * dialog triggers nothing here.
 */
package com.elmeza.findparking.user.activity;

import android.content.DialogInterface;

class EditUserNameCancelListener implements DialogInterface.OnCancelListener {
    private final EditUserNameActivity activity;

    EditUserNameCancelListener(EditUserNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
