/*
 * Starts UserGenderUpdateTask, which sends the activity's current gender field, and then dismisses
 * the dialog; the task keeps running after the dialog closes.
 */
package com.elmeza.findparking.user.activity;

import android.content.DialogInterface;

class UserGenderConfirmListener implements DialogInterface.OnClickListener {
    final UserManagerCenterActivity activity;

    UserGenderConfirmListener(UserManagerCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new UserGenderUpdateTask(this.activity, this.activity, true).execute();
        dialog.dismiss();
    }

}
