package com.elmeza.findparking.user.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Runs on the main thread and shows a downloaded bitmap.
 */
class ImageSetter implements Runnable {

    private final ImageView target;
    private final Bitmap bitmap;

    ImageSetter(ImageView target, Bitmap bitmap) {
        this.target = target;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Runs whether or not the view still shows what was asked for; with several loads into one
        // view, the last download to finish wins.
        target.setImageBitmap(bitmap);
    }
}
