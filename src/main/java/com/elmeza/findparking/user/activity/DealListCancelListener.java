/*
 * Cancel callback given to the deal-list load task's dialog; its onCancel is empty, so cancelling
 * the dialog triggers nothing here.
 */
package com.elmeza.findparking.user.activity;

import android.content.DialogInterface;

class DealListCancelListener implements DialogInterface.OnCancelListener {
    private final DealListActivity activity;

    DealListCancelListener(DealListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
