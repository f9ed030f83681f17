package com.elmeza.findparking.user.activity;

import static com.elmeza.findparking.user.activity.UserCentreJobsTest.row;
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

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    @Test
    public void cameraItemOpensTheCameraOnTheAvatarFileWhoseResultGoesToTheCrop() throws Exception {
        deleteTree(new File("/sdcard/findparking"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        logIn();
        UserManagerCenterActivity centre = start(UserManagerCenterActivity.class);
        centre.findViewById(R.id.avatar_layout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("拍照", shadowOf(dialog).getItems()[1]);
        shadowOf(dialog).clickOnItem(1);
        Intent camera = UserCentreJobsTest.startedForResult(centre);
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        Uri output = camera.getParcelableExtra("output");
        // the camera app writes the picture where it was told to
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(centre).receiveResult(camera, Activity.RESULT_OK, null);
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
        assertEquals("Tom2王，你好！", name.getText().toString());
        // a name of nothing but filtered characters is sent as "" and shown as no name
        name.setText("#$%");
        assertEquals("", name.getText().toString());
        edit.findViewById(R.id.button_save_username).performClick();
        waitUntil("saved", edit::isFinishing);
        assertEquals("\"\"", ParkingServer.user(PHONE).nickname);
        shadowOf(centre).receiveResult(UserCentreJobsTest.startedForResult(centre), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("", text(centre, R.id.nickname_text));
        logIn();
        assertEquals("", text(start(UserManagerCenterActivity.class), R.id.header_name_text));

        FeedbackActivity feedback = start(FeedbackActivity.class);
        feedback.contentEdit.setText("a<b>c; 好的。");
        assertEquals("abc好的。", feedback.contentEdit.getText().toString());
    }

    @Test
    public void genderCodesMapToListPositionsAndLabelsBothWays() {
        logIn();
        ParkingServer.user(PHONE).gender = "1";
        logIn();
        UserManagerCenterActivity centre = start(UserManagerCenterActivity.class);
        assertEquals("女", text(centre, R.id.gender_text));
        centre.findViewById(R.id.gender_layout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, dialog.getListView().getCheckedItemPosition());
        shadowOf(dialog).clickOnItem(0);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("修改成功");
        assertEquals("-1", ParkingServer.user(PHONE).gender);
        assertEquals("未知", text(centre, R.id.header_gender_text));
    }

    @Test
    public void messageMergeOrdersByNumericIdAndKeepsEachNoticeOnce() {
        logIn();
        MineMessageActivity none = start(MineMessageActivity.class);
        waitForToast("您没有相关消息");
        assertEquals(0, none.adapter.getCount());
        for (int i = 1; i <= 11; i++) {
            ParkingServer.addNotice(PHONE, "0", "通知" + i);
        }
        MineMessageActivity first = start(MineMessageActivity.class);
        waitUntil("11 messages", () -> first.adapter.getCount() == 11);
        ParkingServer.addNotice(PHONE, "1", "通知12");
        MineMessageActivity second = start(MineMessageActivity.class);
        waitUntil("messages", () -> second.adapter.getCount() >= 12);
        assertEquals(12, second.adapter.getCount());
        for (int i = 0; i < 12; i++) {
            assertEquals("通知" + (12 - i), row(second.adapter, i).get(2));
        }
    }

    @Test
    public void callTappedBeforeTheServiceInfoLoadsAsksToRetry() {
        logIn();
        MineLinkServiceActivity service;
        synchronized (ParkingServer.state()) {
            service = start(MineLinkServiceActivity.class);
            service.findViewById(R.id.rate_image).performClick();
            assertEquals("获取信息出错，请重试！", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(service).getNextStartedActivity());
        }
        MineLinkServiceActivity loaded = service;
        waitUntil("service info", () -> !loaded.formattedPhone.isEmpty());
        loaded.findViewById(R.id.rate_image).performClick();
        assertTrue(shadowOf(loaded).getNextStartedActivity().getDataString().startsWith("tel:"));
    }
}
