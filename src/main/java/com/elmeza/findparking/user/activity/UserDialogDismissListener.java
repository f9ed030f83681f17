/*
 * Button listener for UserManagerCenterActivity's dialogs; its only action is to dismiss the
 * dialog that was clicked.
 */
package com.elmeza.findparking.user.activity;

import android.content.DialogInterface;

class UserDialogDismissListener implements DialogInterface.OnClickListener {
    final UserManagerCenterActivity activity;

    UserDialogDismissListener(UserManagerCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
