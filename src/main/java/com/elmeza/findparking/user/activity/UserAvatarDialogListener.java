/*
 * Handles the avatar choice dialog of UserManagerCenterActivity, and item indexes other than 0 and
 * 1 do nothing. Item 0 opens a picker for any openable image with request code 0. Item 1 starts
 * the camera with request code 1 and asks it to write faceImage.jpg under FileUtils.IMAGE_DIR.
 */
package com.elmeza.findparking.user.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.elmeza.findparking.user.util.FileUtils;

import java.io.File;

class UserAvatarDialogListener implements DialogInterface.OnClickListener {
    final UserManagerCenterActivity activity;

    UserAvatarDialogListener(UserManagerCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0: {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                this.activity.startActivityForResult(intent, 0);
            }
            break;
            case 1: {
                // Without mounted external storage the camera branch does nothing and shows no
                // message.
                if (FileUtils.isExternalStorageMounted()) {
                    new File(FileUtils.IMAGE_DIR).mkdirs(); // the camera writes its picture there
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // The "output" extra asks the camera app to save the full picture to this file
                    // instead of returning only a thumbnail.
                    intent.putExtra("output",
                            Uri.fromFile(new File(FileUtils.IMAGE_DIR, "faceImage.jpg")));
                    this.activity.startActivityForResult(intent, 1);
                }
            }
            break;
        }
    }

}
