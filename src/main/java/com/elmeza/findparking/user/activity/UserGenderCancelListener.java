/*
 * Closes the dialog it is attached to and does nothing else, so no gender update task is started.
 */
package com.elmeza.findparking.user.activity;

import android.content.DialogInterface;

class UserGenderCancelListener implements DialogInterface.OnClickListener {
    final UserManagerCenterActivity activity;

    UserGenderCancelListener(UserManagerCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
