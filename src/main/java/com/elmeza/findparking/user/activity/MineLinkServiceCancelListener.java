/*
 * Cancel listener that MineLinkServiceTask gives to the DialogAsyncTask superclass for its dialog;
 * onCancel takes no action.
 */
package com.elmeza.findparking.user.activity;

import android.content.DialogInterface;

class MineLinkServiceCancelListener implements DialogInterface.OnCancelListener {
    private final MineLinkServiceActivity activity;

    MineLinkServiceCancelListener(MineLinkServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

}
