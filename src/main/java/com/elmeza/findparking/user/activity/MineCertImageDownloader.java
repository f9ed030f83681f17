/*
 * Downloads the certificate image for MineCertActivity on a worker thread. It issues a GET to
 * activity.certUrl, reads the whole body into activity.imageData and then sends a message with
 * what = 1 to activity.handler, which displays it on the main thread.
 */
package com.elmeza.findparking.user.activity;

import android.os.Message;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class MineCertImageDownloader implements Runnable {

	final MineCertActivity activity;

	MineCertImageDownloader(MineCertActivity activity) {
		this.activity = activity;
	}

	/**
	 * This must run off the main thread, because Android rejects network calls on the main thread.
	 */
	@Override
	public void run() {
		try {
			URL url = new URL(activity.certUrl);
			// 创建连接
			final HttpURLConnection conn = (HttpURLConnection) url
					.openConnection();
			conn.setRequestMethod("GET");
			// Only the read timeout is set, at 10 seconds; the connect timeout is left at its
			// default.
			conn.setReadTimeout(10 * 1000);
			Log.e("conn.getResponseCode()", conn.getResponseCode() + "");
			// Anything but HTTP 200 ends the run with no message, so the view keeps its current
			// image.
			if (conn.getResponseCode() == 200) {

				// 获得返回的输入流
				InputStream inputStream = conn.getInputStream();

				// 获得输出流
				ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
				int len = 0;
				byte[] buffer = new byte[1024];
				// Copies the stream in chunks of up to 1024 bytes until read returns -1. For
				// example, a 2500-byte body takes three reads of 1024, 1024 and 452 bytes.
				while ((len = inputStream.read(buffer)) != -1) {
					outputStream.write(buffer, 0, len);
				}

				// imageData is assigned before the message is sent, so the handler always reads
				// the finished array.
				activity.imageData = outputStream.toByteArray();

				// 关闭流
				outputStream.close();
				inputStream.close();

				// 通知主线程
				Message message = new Message();
				message.what = 1;

				// The message hands the work back to the handler's thread, where the view may be
				// touched.
				activity.handler.sendMessage(message);

			}
		} catch (IOException e) {
			// Any IO failure is only printed, and no message is sent.
			e.printStackTrace();
		}
	}

}
