/*
 * Main-thread handler that turns the downloaded bytes in activity.imageData into a bitmap and puts
 * it in the certificate view when it receives what = 1.
 */
package com.elmeza.findparking.user.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * 照片下载完成后显示图片
 * 
 */
class MineCertImageHandler extends Handler {

	final MineCertActivity activity;

	MineCertImageHandler(MineCertActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Messages with any other what value are ignored.
		if (msg.what == 1) {
			Log.e("picByte.length", activity.imageData.length + "");
			// An empty array is skipped. Bytes BitmapFactory cannot decode yield null, which
			// setImageBitmap accepts and shows as no image.
			if (activity.imageData.length != 0) {
				Bitmap bitmap = BitmapFactory.decodeByteArray(
						activity.imageData, 0, activity.imageData.length);
				activity.certView.setImageBitmap(bitmap);
			}
		}
	}

}
