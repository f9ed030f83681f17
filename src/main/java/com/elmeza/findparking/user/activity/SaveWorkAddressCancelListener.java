/*
 * Cancel listener that SaveWorkAddressTask hands to its DialogAsyncTask base. Its onCancel body is
 * empty, so cancelling adds no action.
 */
package com.elmeza.findparking.user.activity;

import android.content.DialogInterface;

class SaveWorkAddressCancelListener implements DialogInterface.OnCancelListener {

	private final WorkAddressActivity activity;

    SaveWorkAddressCancelListener(WorkAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

}
