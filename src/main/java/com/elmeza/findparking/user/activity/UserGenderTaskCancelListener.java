/*
 * Cancel listener that UserGenderUpdateTask gives to the DialogAsyncTask superclass for its
 * dialog; onCancel takes no action.
 */
package com.elmeza.findparking.user.activity;

import android.content.DialogInterface;

class UserGenderTaskCancelListener implements DialogInterface.OnCancelListener {
    private final UserManagerCenterActivity activity;

    UserGenderTaskCancelListener(UserManagerCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

}
