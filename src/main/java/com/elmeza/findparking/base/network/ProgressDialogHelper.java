/*
 * Builds a progress dialog from the progress_dialog layout that touches outside it cannot dismiss,
 * and shows or hides it only while its activity is still alive. DialogAsyncTask calls show before
 * its work and dismiss after the result.
 */
package com.elmeza.findparking.base.network;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface.OnCancelListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.elmeza.findparking.R;

public class ProgressDialogHelper {
	private Dialog dialog;
	private TextView messageView;
	private Activity activity;

	public ProgressDialogHelper(Activity activity) {
		// Delegates with a null message, so the layout's own text stays.
		this(activity, null);
		this.activity = activity;
	}

	public ProgressDialogHelper(Activity activity, String message) {
		this.activity = activity;
		if (activity != null) {
			dialog = new Dialog(activity, R.style.progress_dialog);
			View view = LayoutInflater.from(activity).inflate(
					R.layout.progress_dialog, null);
			view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
			messageView = (TextView) view.findViewById(R.id.message);
			if (message != null) {
				messageView.setText(message);
			}
			dialog.setContentView(view);
			// Outside touches no longer cancel the dialog, but the back key still can, which fires
			// the cancel listener.
			dialog.setCanceledOnTouchOutside(false);
		}
	}

	public void show() {
		// Nothing is shown for a finishing activity. The isShowing check means repeated calls show
		// the dialog only once.
		if (!this.activity.isFinishing()) {
			if (!dialog.isShowing()) {
				dialog.show();
			}
		}
	}

	public void setCancelListener(OnCancelListener listener) {
		dialog.setOnCancelListener(listener);
	}

	public void dismiss() {
		// isDestroyed needs API level 17 or later; once the activity is destroyed, nothing is
		// dismissed.
		if (!this.activity.isDestroyed()) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}

}
