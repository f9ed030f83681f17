/*
 * Click listener that closes MineCertActivity.
 */
package com.elmeza.findparking.user.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 返回按钮监听器
 * 
 */
class MineCertBackListener implements OnClickListener {

	final MineCertActivity activity;

	MineCertBackListener(MineCertActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
