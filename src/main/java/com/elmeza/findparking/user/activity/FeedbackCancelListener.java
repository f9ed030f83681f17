/*
 * Cancel callback given to FeedbackTask's dialog; its onCancel is empty, so cancelling the dialog
 * triggers nothing here.
 */
package com.elmeza.findparking.user.activity;

import android.content.DialogInterface;

class FeedbackCancelListener implements DialogInterface.OnCancelListener {
    private final FeedbackActivity activity;

    FeedbackCancelListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
