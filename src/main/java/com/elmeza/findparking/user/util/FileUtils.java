package com.elmeza.findparking.user.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files of the avatar change: the storage check, saving the cropped picture and turning a picked
 * image uri into a file path.
 */
public class FileUtils {

    /**
     * Folder the avatar is saved in; UserManagerCenterActivity uploads from the same path.
     */
    public static final String IMAGE_DIR = "/sdcard/findparking/images/";

    /**
     * True only when mounted read-write; read-only storage gives false, so callers should not
     * write then.
     */
    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Writes the bitmap as JPEG to IMAGE_DIR/fileName, creating the folder first. Returns the file,
     * or null when there is no bitmap or the write fails.
     */
    public static File saveBitmap(Context context, String fileName, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(IMAGE_DIR);
        // exists is checked first because mkdirs returns false for a folder that is already there;
        // a real mkdirs failure ends in null.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // A file of the same name is overwritten, since FileOutputStream truncates it.
        File file = new File(dir, fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 keeps the most detail at the cost of file size.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // out stays null when the stream could not be opened, so only an opened stream is
            // closed.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Path of the file behind a picked image: a file uri gives its path, a content uri is looked
     * up. Returns null when no path can be found.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // The scheme match ignores case, so FILE and file are treated alike.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return queryDataColumn(context, uri);
        }
        return null;
    }

    private static String queryDataColumn(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            // Only the DATA column is asked for; a provider without it makes getColumnIndexOrThrow
            // throw, which is caught and gives null.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                    null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed in finally, also after the early return above.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
