/*
 * Runs background work behind a modal progress dialog: onPreExecute shows it on the UI thread
 * before doInBackground starts, and onPostExecute dismisses it once the result arrives. When
 * showDialog is false the dialog field stays null, and both hooks skip it. Subclasses supply the
 * real work, because the base doInBackground returns null.
 */
package com.elmeza.findparking.base.network;

import android.app.Activity;
import android.content.DialogInterface.OnCancelListener;
import android.os.AsyncTask;

public abstract class DialogAsyncTask<Params, Progress, Result> extends
        AsyncTask<Params, Progress, Result> {
    private ProgressDialogHelper progressDialog;

    public DialogAsyncTask(Activity activity,
                           OnCancelListener cancelListener, boolean cancelable, boolean isForce,
                           boolean showDialog) {
        if (showDialog) {
            this.progressDialog =
                    new ProgressDialogHelper(activity);
            // Cancelling the dialog goes to a listener that holds a reference to this task.
            this.progressDialog.setCancelListener(new TaskCancelListener(this));
        }
    }

    @Override
    protected Result doInBackground(Params... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        if (progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (progressDialog != null) {
            progressDialog.show();
        }
    }
}
