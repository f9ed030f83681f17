package com.elmeza.findparking.user.activity;

import android.content.DialogInterface;

/**
 * The dialog's confirm button starts DeleteCarInfoTask with the progress dialog shown.
 */
class AddCarInfoDialogListener implements DialogInterface.OnClickListener {
    final AddCarInfoActivity activity;

    AddCarInfoDialogListener(AddCarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new DeleteCarInfoTask(this.activity, this.activity, true).execute();
    }

}
