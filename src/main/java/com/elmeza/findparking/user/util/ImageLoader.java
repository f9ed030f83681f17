package com.elmeza.findparking.user.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * 图片加载器: downloads an image on its own thread and shows it in an ImageView on the main
 * thread. A failed download leaves the view as it is.
 */
public class ImageLoader {

    final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void load(String url, ImageView target) {
        // Each call starts a new thread, with no queue, cache or limit on how many run at once.
        new Thread(new ImageDownloader(this, url, target)).start();
    }
}
