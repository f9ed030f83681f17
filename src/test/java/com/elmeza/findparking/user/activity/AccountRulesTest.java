/*
 * Checks the change-password form's order of checks and its handling of a wrong code, how the
 * form's send-code countdown behaves across a pause, and how a failing backend is handled. Each
 * test starts from a user signed in by logIn(). serverFails breaks ParkingServer by nulling its
 * static commands field, after which a login must show a failure and an order call must return
 * null instead of an empty result.
 */
package com.elmeza.findparking.user.activity;

import static com.elmeza.findparking.main.AccountJobsTest.app;
import static com.elmeza.findparking.main.AccountJobsTest.click;
import static com.elmeza.findparking.main.AccountJobsTest.logInOnScreen;
import static com.elmeza.findparking.main.AccountJobsTest.loginState;
import static com.elmeza.findparking.main.AccountJobsTest.registered;
import static com.elmeza.findparking.main.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.elmeza.findparking.AppTestBase;
import com.elmeza.findparking.R;
import com.elmeza.findparking.base.ui.FindParkingApplication;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import parkingserver.ParkingServer;

/** The rules of the account jobs: the change-password form and its send-code countdown, and server errors. */
public class AccountRulesTest extends AppTestBase {

    @Test
    public void changePasswordNeedsACodeAndALongEnoughPasswordAndTheRightCode() {
        logIn();
        ModifyPwdActivity modify = start(ModifyPwdActivity.class);
        // The checks run code, then password, then length; each tap shows the first check that
        // still fails.
        click(modify, R.id.submit_button);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.verify_code_input, "000000");
        click(modify, R.id.submit_button);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.password_input, "12345");
        click(modify, R.id.submit_button);
        assertEquals("密码长度最短6位", ShadowToast.getTextOfLatestToast());

        // With a valid form the server refuses "000000"; the screen stays open and the password is
        // unchanged.
        type(modify, R.id.password_input, "secret9");
        click(modify, R.id.submit_button);
        waitForToast("验证码错误");
        assertFalse(modify.isFinishing());
        assertEquals(PASSWORD, ParkingServer.user(PHONE).password);
    }

    @Test
    public void theSendCodeCountdownGoesOnAfterTheScreenWasLeftAWhile() {
        logIn();
        ActivityController<ModifyPwdActivity> controller = Robolectric.buildActivity(ModifyPwdActivity.class).setup();
        ModifyPwdActivity modify = controller.get();
        click(modify, R.id.send_code_button);
        TextView button = (TextView) modify.findViewById(R.id.send_code_button);
        waitUntil("countdown", () -> button.getText().toString().endsWith("秒后重发"));
        controller.pause();
        // Pausing stops the countdown; the test waits until no ModifyPwdCountdownThread is alive,
        // so the shift of startTime is seen only once the screen resumes.
        waitUntil("countdown stopped", () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t instanceof ModifyPwdCountdownThread));
        FindParkingApplication.startTime -= 61; // the minute runs out while the user is away
        controller.resume();
        // On resume the used-up countdown must give back the send label and make the button
        // clickable again.
        waitUntil("send button back", () -> "获取验证码".equals(button.getText().toString()));
        assertTrue(button.isClickable());
    }

    /** The backend answers every command with an HTTP error until the next test resets it. */
    static void serverFails() throws Exception {
        // The field is set on a null target, so commands must be static; a missing field throws
        // out of the test.
        Field commands = ParkingServer.class.getDeclaredField("commands");
        commands.setAccessible(true);
        commands.set(null, null);
    }

    @Test
    public void aServerErrorAtLoginOrAtAnOrderIsAFailureNotAnEmptySuccess() throws Exception {
        registered(PHONE, PASSWORD);
        serverFails();
        LoginActivity login = logInOnScreen(PHONE, PASSWORD);
        // The failed login shows its toast, starts no screen and leaves the login flag off.
        waitForToast("登录失败");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(loginState());
        // While the server fails, createTempOrder returns null rather than an empty result.
        assertNull(new UserApi(app()).createTempOrder("t", "LS1", "2025-01-01", "09:00:00", "10:00:00", "京A12345", "0", ""));
    }
}
