/*
 * Cancel listener that DeleteCarInfoTask hands to its DialogAsyncTask base. Its onCancel body is
 * empty, so cancelling adds no action.
 */
package com.elmeza.findparking.user.activity;

import android.content.DialogInterface;

class DeleteCarInfoCancelListener implements DialogInterface.OnCancelListener {

	private final AddCarInfoActivity activity;

    DeleteCarInfoCancelListener(AddCarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

}
