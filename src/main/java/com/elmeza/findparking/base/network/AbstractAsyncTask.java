package com.elmeza.findparking.base.network;

import android.app.Activity;
import android.content.DialogInterface.OnCancelListener;

/**
 * The same task as DialogAsyncTask, under the name some screens' tasks extend.
 */
public abstract class AbstractAsyncTask<Params, Progress, Result> extends
        DialogAsyncTask<Params, Progress, Result> {

    /**
     * All five arguments go straight to DialogAsyncTask, and this class adds nothing of its own.
     */
    public AbstractAsyncTask(Activity activity,
                             OnCancelListener cancelListener, boolean cancelable, boolean isForce,
                             boolean showDialog) {
        super(activity, cancelListener, cancelable, isForce, showDialog);
    }
}
