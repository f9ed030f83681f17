/*
 * Cancel listener that a DialogAsyncTask registers on its progress dialog, keeping a reference to
 * that task.
 */
package com.elmeza.findparking.base.network;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

class TaskCancelListener implements OnCancelListener {
    final DialogAsyncTask task;

    TaskCancelListener(DialogAsyncTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
