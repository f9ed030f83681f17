/*
 * Cancel listener that LoadCouponTask hands to its DialogAsyncTask base. Its onCancel body is
 * empty, so cancelling adds no action.
 */
package com.elmeza.findparking.user.activity;

import android.content.DialogInterface;

class LoadCouponCancelListener implements DialogInterface.OnCancelListener {

	private final WalletActivity activity;

    LoadCouponCancelListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

}
