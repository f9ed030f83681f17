/*
 * Cancel listener that UploadAvatarTask hands to its DialogAsyncTask base. Its onCancel body is
 * empty, so cancelling adds no action.
 */
package com.elmeza.findparking.user.activity;

import android.content.DialogInterface;

class UploadAvatarCancelListener implements DialogInterface.OnCancelListener {

	private final UserManagerCenterActivity activity;

    UploadAvatarCancelListener(UserManagerCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

}
