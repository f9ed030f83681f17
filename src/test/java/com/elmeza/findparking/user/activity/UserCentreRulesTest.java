/*
 * Checks edge rules of the user centre: a camera photo for the avatar reaches the crop through the
 * file the camera was told to write, nickname and feedback inputs drop disallowed characters as
 * they are typed, and a call tapped before the service info loads only asks for a retry.
 */
package com.elmeza.findparking.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import com.elmeza.findparking.AppTestBase;
import com.elmeza.findparking.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import parkingserver.ParkingServer;

public class UserCentreRulesTest extends AppTestBase {

    @Test
    public void cameraItemOpensTheCameraOnTheAvatarFileWhoseResultGoesToTheCrop() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        logIn();
        UserManagerCenterActivity centre = start(UserManagerCenterActivity.class);
        centre.findViewById(R.id.avatar_layout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("拍照", shadowOf(dialog).getItems()[1]);
        shadowOf(dialog).clickOnItem(1);
        Intent camera = UserCentreJobsTest.startedForResult(centre);
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        // The camera intent names its output file in the output extra.
        Uri output = camera.getParcelableExtra("output");
        // the camera app writes the picture where it was told to
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera result carries no intent, so the crop can only learn of the picture through
        // the output file.
        shadowOf(centre).receiveResult(camera, Activity.RESULT_OK, null);
        // Deleting the file after the result is delivered still leaves the crop asserted next
        // pointing at its path.
        new File(output.getPath()).delete();
        Intent crop = UserCentreJobsTest.startedForResult(centre);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(output.getPath(), crop.getData().getPath());
    }

    @Test
    public void nicknameAndFeedbackInputKeepOnlyLettersDigitsHanziAndChinesePunctuation() {
        logIn();
        UserManagerCenterActivity centre = start(UserManagerCenterActivity.class);
        centre.findViewById(R.id.nickname_layout).performClick();
        EditUserNameActivity edit = next(centre, EditUserNameActivity.class);
        EditText name = (EditText) edit.findViewById(R.id.edittext_username);
        name.setText(" Tom_2 <王>，你好！ ");
        // Spaces, the underscore and the angle brackets are dropped, while letters, digits, Hanzi
        // and the full-width comma and exclamation mark stay.
        assertEquals("Tom2王，你好！", name.getText().toString());
        // a name of nothing but filtered characters is sent as "" and shown as no name
        name.setText("#$%");
        assertEquals("", name.getText().toString());
        edit.findViewById(R.id.button_save_username).performClick();
        waitUntil("saved", edit::isFinishing);
        // The server record holds the two quote characters themselves.
        assertEquals("\"\"", ParkingServer.user(PHONE).nickname);
        shadowOf(centre).receiveResult(UserCentreJobsTest.startedForResult(centre), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("", text(centre, R.id.nickname_text));
        logIn();
        // After logging in again the header still shows no name.
        assertEquals("", text(start(UserManagerCenterActivity.class), R.id.header_name_text));

        FeedbackActivity feedback = start(FeedbackActivity.class);
        feedback.contentEdit.setText("a<b>c; 好的。");
        // Angle brackets, the semicolon and the space go; the Chinese full stop stays.
        assertEquals("abc好的。", feedback.contentEdit.getText().toString());
    }

    @Test
    public void callTappedBeforeTheServiceInfoLoadsAsksToRetry() {
        logIn();
        MineLinkServiceActivity service;
        // The screen is started and tapped while the test holds the server state's monitor, and
        // the wait for the loaded info comes only after that monitor is released.
        synchronized (ParkingServer.state()) {
            service = start(MineLinkServiceActivity.class);
            service.findViewById(R.id.rate_image).performClick();
            assertEquals("获取信息出错，请重试！", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(service).getNextStartedActivity());
        }
        MineLinkServiceActivity loaded = service;
        // formattedPhone stays empty until the info arrives; once it is set, the same tap starts a
        // tel: call.
        waitUntil("service info", () -> !loaded.formattedPhone.isEmpty());
        loaded.findViewById(R.id.rate_image).performClick();
        assertTrue(shadowOf(loaded).getNextStartedActivity().getDataString().startsWith("tel:"));
    }
}
