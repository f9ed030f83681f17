/*
 * Cancel listener that LoadWalletBalanceTask hands to its DialogAsyncTask base. Its onCancel body
 * is empty, so cancelling the dialog adds no action.
 */
package com.elmeza.findparking.user.activity;

import android.content.DialogInterface;

class LoadWalletBalanceCancelListener implements DialogInterface.OnCancelListener {

	private final WalletActivity activity;

    LoadWalletBalanceCancelListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

}
