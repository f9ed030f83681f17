/*
 * Walks the user-centre jobs end to end through the real screens: opening the centre from the home
 * drawer, changing avatar, nickname and gender, viewing the certificate QR image, contacting
 * service, sending feedback, reading messages and opening the registration agreement. Server-side
 * effects are checked and seeded through ParkingServer's user records, files, feedbacks and
 * notices. Results between screens are passed by hand with receiveResult, and asynchronous loads
 * are awaited with waitUntil or waitForToast rather than assumed. openCentre and backHome share
 * the home controller, so backHome only works after openCentre in the same test.
 */
package com.elmeza.findparking.user.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.elmeza.findparking.AppTestBase;
import com.elmeza.findparking.R;
import com.elmeza.findparking.base.storage.DatabaseHelper;
import com.elmeza.findparking.home.activity.HomeActivity;
import com.elmeza.findparking.main.RegisterActivity2;
import com.elmeza.findparking.user.bean.MessageBean;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import parkingserver.ParkingServer;
import parkingserver.ServerState.Feedback;
import parkingserver.ServerState.User;

public class UserCentreJobsTest extends AppTestBase {

    /**
     * Set by openCentre and resumed by backHome; it stays null in tests that never call
     * openCentre.
     */
    private ActivityController<HomeActivity> home;

    /** Opens the home screen and, from its drawer, the user centre. */
    private UserManagerCenterActivity openCentre() {
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        home.get().findViewById(R.id.user_center_layout).performClick();
        // Pausing home as leaving it would makes the later resume in backHome a real return to it.
        home.pause();
        return next(home.get(), UserManagerCenterActivity.class);
    }

    /** Leaves the user centre for the home screen, whose drawer reloads the user. */
    private HomeActivity backHome(Activity centre) {
        centre.findViewById(R.id.back_button).performClick();
        assertTrue(centre.isFinishing());
        // The resume comes before idle so whatever it triggers has run by the time home is handed
        // back.
        home.resume();
        idle();
        return home.get();
    }

    static int imageWidth(Activity activity, int id) {
        ImageView view = (ImageView) activity.findViewById(id);
        // Gives -1 while the view holds no bitmap drawable, so waits on a positive or exact width
        // keep polling until an image is set.
        return view.getDrawable() instanceof BitmapDrawable
                ? ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() : -1;
    }

    /** The texts of one list row as the adapter draws it. */
    static List<String> row(ListAdapter adapter, int position) {
        // A null convertView makes the adapter build a fresh row on each call, and the throwaway
        // ListView serves as its parent.
        return texts(adapter.getView(position, null, new ListView(RuntimeEnvironment.getApplication())));
    }

    static Intent startedForResult(Activity activity) {
        // Each call takes the oldest start-for-result still queued, so calls must follow the order
        // in which the screen started them.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    @Test
    public void centreFromTheDrawerShowsNicknameGenderAndAvatarOfTheSessionUser() {
        logIn();
        User u = ParkingServer.user(PHONE);
        u.nickname = "老王";
        u.gender = "1";
        u.avatarUrl = "http://api.parking.example/files/qrcode/" + u.userId + ".png"; // an image the server serves
        // Logging in again after editing the server record makes the session carry the new
        // nickname, gender and avatar.
        logIn();
        UserManagerCenterActivity centre = openCentre();
        assertEquals("老王", text(centre, R.id.nickname_text));
        assertEquals("老王", text(centre, R.id.header_name_text));
        // Gender "1" is shown as 女 both in the profile row and in the header.
        assertEquals("女", text(centre, R.id.gender_text));
        assertEquals("女", text(centre, R.id.header_gender_text));
        waitUntil("avatar", () -> imageWidth(centre, R.id.avatar_image) > 0 && imageWidth(centre, R.id.profile_avatar) > 0);
    }

    @Test
    public void avatarPickedFromTheGalleryIsCroppedUploadedAndShownInCentreAndDrawer() throws Exception {
        logIn();
        UserManagerCenterActivity centre = openCentre();
        centre.findViewById(R.id.avatar_layout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The gallery item comes first and the camera second, so item 0 picks the gallery.
        assertArrayEquals(new CharSequence[] {"从相册选择", "拍照"}, shadowOf(dialog).getItems());
        shadowOf(dialog).clickOnItem(0);
        Intent gallery = startedForResult(centre);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());

        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A 600 by 600 JPEG is written to the cache dir so the file URI returned as the
            // gallery's answer points at a real image.
            Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(centre).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = startedForResult(centre);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop is asked for on the picked file itself.
        assertEquals(picked.getPath(), crop.getData().getPath());
        Bitmap cropped = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
        // The crop's answer carries a 160 by 160 bitmap in its data extra.
        shadowOf(centre).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));

        // avatarUrl stays empty until the upload finishes, so the wait polls for it to be set.
        waitUntil("upload", () -> !ParkingServer.user(PHONE).avatarUrl.isEmpty());
        String url = ParkingServer.user(PHONE).avatarUrl;
        // The server keeps the uploaded image under the URL's path.
        assertNotNull(ParkingServer.state().files.get(new URL(url).getPath()));
        // The shown width is 320, twice the 160-pixel crop, both here and later in the drawer.
        waitUntil("centre avatar", () -> imageWidth(centre, R.id.avatar_image) == 320);
        assertEquals(320, imageWidth(centre, R.id.profile_avatar));

        HomeActivity drawer = backHome(centre);
        waitUntil("drawer avatar", () -> imageWidth(drawer, R.id.icon_user) == 320);
    }

    @Test
    public void nicknameEditedIsSavedOnTheServerAndShownInCentreAndDrawer() {
        logIn();
        UserManagerCenterActivity centre = openCentre();
        centre.findViewById(R.id.nickname_layout).performClick();
        EditUserNameActivity edit = next(centre, EditUserNameActivity.class);
        ((EditText) edit.findViewById(R.id.edittext_username)).setText("小 明!");
        // The space and the exclamation mark are filtered out as typed, so 小 明! becomes 小明 before
        // saving.
        assertEquals("小明", text(edit, R.id.edittext_username));
        edit.findViewById(R.id.button_save_username).performClick();
        waitUntil("saved", edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小明", ParkingServer.user(PHONE).nickname);

        // The edit screen's result is passed back to the centre by hand, since the test framework
        // does not deliver it between activities.
        shadowOf(centre).receiveResult(startedForResult(centre), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("小明", text(centre, R.id.nickname_text));
        assertEquals("小明", text(centre, R.id.header_name_text));
        assertEquals("小明", text(backHome(centre), R.id.txt_user_name));
    }

    @Test
    public void genderPickedInTheDialogIsSavedOnTheServerAndShown() {
        logIn();
        ParkingServer.user(PHONE).gender = "1";
        logIn();
        UserManagerCenterActivity centre = openCentre();
        assertEquals("女", text(centre, R.id.gender_text));
        centre.findViewById(R.id.gender_layout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With gender "1" the checked item is position 2; clicking position 1 and confirming
        // stores "0", shown as 男.
        assertEquals(2, dialog.getListView().getCheckedItemPosition());
        shadowOf(dialog).clickOnItem(1);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("修改成功");
        assertEquals("0", ParkingServer.user(PHONE).gender);
        assertEquals("男", text(centre, R.id.gender_text));
        assertEquals("男", text(centre, R.id.header_gender_text));
    }

    @Test
    public void certShowsTheQrImageTheServerServes() throws Exception {
        logIn();
        User u = ParkingServer.user(PHONE);
        // The expected width is read from the image the server serves, so the check follows
        // whatever QR image the server holds.
        int width = ImageIO.read(new URL("http://api.parking.example/files/qrcode/" + u.userId + ".png")).getWidth();
        MineCertActivity cert = start(MineCertActivity.class);
        waitUntil("QR image", () -> imageWidth(cert, R.id.cert_view) == width);
    }

    @Test
    public void contactServiceShowsPhoneHoursVersionAndDialsSharesAndOpensFeedback() {
        logIn();
        MineLinkServiceActivity service = start(MineLinkServiceActivity.class);
        // The phone number arrives from the server, so the other texts are checked once it has
        // shown.
        waitUntil("service info", () -> text(service, R.id.phone_text).equals("4008-001-234"));
        assertEquals("服务时间：  09:00-18:00", text(service, R.id.service_time_text));
        assertEquals("当前版本:1.0", text(service, R.id.version_text));

        // rate_image dials the loaded number with ACTION_CALL.
        service.findViewById(R.id.rate_image).performClick();
        Intent call = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008-001-234", call.getDataString());

        service.findViewById(R.id.call_image).performClick();
        // call_image opens a dialog recognised by its wx_friend view, and update_text then leads
        // to the feedback screen.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.wx_friend));

        service.findViewById(R.id.update_text).performClick();
        next(service, FeedbackActivity.class);
    }

    @Test
    public void feedbackWithTextAndTypeIsThankedAndHeldByTheServer() {
        logIn();
        FeedbackActivity feedback = start(FeedbackActivity.class);
        // The four feedback types are loaded from the server before anything is submitted.
        waitUntil("types", () -> feedback.typeAdapter.getCount() == 4);
        View submit = feedback.findViewById(R.id.btn_sumit);
        submit.performClick();
        // Content is checked before the type, so an empty form reports the missing text first.
        assertEquals("请先填写意见和建议", ShadowToast.getTextOfLatestToast());
        feedback.contentEdit.setText("车位难找");
        submit.performClick();
        assertEquals("请先选择意见类型", ShadowToast.getTextOfLatestToast());

        feedback.findViewById(R.id.feedback_type).performClick();
        ListView list = (ListView) feedback.typePopup.getContentView().findViewById(R.id.listview_car);
        assertEquals("车位问题", row(list.getAdapter(), 1).get(0));
        // Choosing row 1, 车位问题, is stored on the server as typeId 2.
        list.performItemClick(null, 1, 1);
        assertEquals("车位问题", text(feedback, R.id.feedback_type));
        submit.performClick();
        waitForToast("反馈成功");
        assertTrue(feedback.isFinishing());
        Feedback held = ParkingServer.state().feedbacks.get(0);
        assertEquals("车位难找", held.feedback);
        assertEquals(2, held.typeId);
        assertEquals(PHONE, held.phoneNum);
    }

    @Test
    public void messagesAreFetchedAfterTheNewestStoredOneAndListedOnceEachNewestFirst() throws Exception {
        logIn();
        MineMessageActivity none = start(MineMessageActivity.class);
        // With no notices the toast reports none and the list stays empty.
        waitForToast("您没有相关消息");
        assertEquals(0, none.adapter.getCount());
        List<String> expected = new ArrayList<String>();
        for (int i = 1; i <= 10; i++) {
            ParkingServer.addNotice(PHONE, "0", "订单" + i + "已支付");
            // Inserting at the head keeps expected newest first, ending as 订单10 down to 订单1.
            expected.add(0, "订单" + i + "已支付");
        }
        ParkingServer.addNotice(PHONE, "1", "车位即将到期");
        MineMessageActivity first = start(MineMessageActivity.class);
        waitUntil("messages", () -> first.adapter.getCount() == 11);
        // A type "1" notice is titled 车位到期提醒 in the row's first text, with the notice body as its
        // third.
        assertEquals("车位到期提醒", row(first.adapter, 0).get(0));
        assertEquals("车位即将到期", row(first.adapter, 0).get(2));
        first.finish();

        ParkingServer.addNotice(PHONE, "0", "订单12已支付");
        MineMessageActivity second = start(MineMessageActivity.class);
        // At least 12 rows are awaited, so a message fetched twice would show as an extra row and
        // fail the list comparison below.
        waitUntil("messages", () -> second.adapter.getCount() >= 12);
        List<String> shown = new ArrayList<String>();
        for (int i = 0; i < second.adapter.getCount(); i++) {
            shown.add(row(second.adapter, i).get(2));
        }
        expected.add(0, "车位即将到期");
        expected.add(0, "订单12已支付");
        // The second visit shows the 11 earlier messages once each with the new 订单12 on top, and
        // the local database holds exactly those 12.
        assertEquals(expected, shown);
        List<MessageBean> stored = new DatabaseHelper(second).getDao(MessageBean.class).queryForAll();
        assertEquals(12, stored.size());
    }

    @Test
    public void protocolFromRegistrationLoadsTheAgreementPage() {
        // RegisterActivity2 is started with the phone, a code and the register type as extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity2.class)
                .putExtra("phonenum", PHONE).putExtra("vcode", "123456").putExtra("type", "register");
        RegisterActivity2 register = start(RegisterActivity2.class, intent);
        register.findViewById(R.id.register_protocol_text).performClick();
        ProtocolActivity protocol = next(register, ProtocolActivity.class);
        WebView web = (WebView) protocol.findViewById(R.id.web_view);
        // The protocol screen's web view loads the agreement page.
        assertEquals("http://www.parking-app.example/agreement.0.2.html", shadowOf(web).getLastLoadedUrl());
    }
}
