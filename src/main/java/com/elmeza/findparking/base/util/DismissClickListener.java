/*
 * Dismisses the dialog it was built with when its view is clicked. ShareHelper attaches it to the
 * cancel button.
 */
package com.elmeza.findparking.base.util;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    private final Dialog dialog;

    DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
