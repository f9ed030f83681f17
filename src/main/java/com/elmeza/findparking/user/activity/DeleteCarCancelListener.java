/*
 * Cancel listener that DeleteCarTask hands to its DialogAsyncTask base. Its onCancel is empty, so
 * cancelling adds no action.
 */
package com.elmeza.findparking.user.activity;

import android.content.DialogInterface;

class DeleteCarCancelListener implements DialogInterface.OnCancelListener {

	private final CarInfoActivity activity;

    DeleteCarCancelListener(CarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

}
