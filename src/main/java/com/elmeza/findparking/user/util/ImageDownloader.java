/*
 * Downloads an image with an HTTP GET, using 10-second connect and read timeouts. Only a 200
 * response is decoded. A bitmap that decodes is posted through the loader's main-thread handler to
 * an ImageSetter, because the ImageView may only be changed on the main thread.
 */
package com.elmeza.findparking.user.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs off the main thread: fetches the image and hands the decoded bitmap to the main thread.
 */
class ImageDownloader implements Runnable {

    /**
     * Supplies mainHandler, which is bound to the main looper.
     */
    final ImageLoader loader;
    private final String url;
    private final ImageView target;

    ImageDownloader(ImageLoader loader, String url, ImageView target) {
        this.loader = loader;
        this.url = url;
        this.target = target;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            // Any status other than 200 skips decoding, so the view keeps its current image.
            if (conn.getResponseCode() == 200) {
                InputStream inputStream = conn.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                // decodeStream gives null for data it cannot decode; in that case nothing is
                // posted.
                if (bitmap != null) {
                    loader.mainHandler.post(new ImageSetter(target, bitmap));
                }
            }
            conn.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
