/*
 * Checks the order of the field checks and the server refusals on the login, register,
 * set-password and find-password screens, using the helpers of the main AccountJobsTest. Each test
 * fills one field at a time, so each tap shows the toast of the first check that still fails. Once
 * the form is valid, each test lets the server refuse a wrong password, a taken or unknown phone,
 * or a wrong code. Besides the toast, tests assert what did not happen: no screen started, no
 * dialog, no code sent, no user created and no password changed.
 */
package com.elmeza.findparking.main;

import static com.elmeza.findparking.main.AccountJobsTest.app;
import static com.elmeza.findparking.main.AccountJobsTest.click;
import static com.elmeza.findparking.main.AccountJobsTest.follow;
import static com.elmeza.findparking.main.AccountJobsTest.logInOnScreen;
import static com.elmeza.findparking.main.AccountJobsTest.registered;
import static com.elmeza.findparking.main.AccountJobsTest.shown;
import static com.elmeza.findparking.main.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.elmeza.findparking.AppTestBase;
import com.elmeza.findparking.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import parkingserver.ParkingServer;

/** The checks on the account forms and the error paths the account jobs rest on. */
public class AccountRulesTest extends AppTestBase {

    /**
     * A phone that passes the format check and that no test here registers, so codes and lookups
     * for it fail at the server.
     */
    private static final String OTHER_PHONE = "13900139000";

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Opens the password step directly with the extras the step before it would pass: phonenum,
     * the code as vcode, and a type, which these tests set to "register" or "password".
     */
    private static RegisterActivity2 passwordScreen(String code, String type) {
        return start(RegisterActivity2.class, new Intent(app(), RegisterActivity2.class)
                .putExtra("phonenum", PHONE).putExtra("vcode", code).putExtra("type", type));
    }

    @Test
    public void loginChecksTheFieldsOfItsModeAndShowsTheServersRefusal() {
        registered(PHONE, PASSWORD);
        LoginActivity login = start(LoginActivity.class);
        // With every field empty, the phone is checked first.
        click(login, R.id.login_btn);
        assertEquals("电话不能为空", toast());
        // A ten-digit phone gets past the phone check at login, so the next failing check is the
        // empty password.
        type(login, R.id.id_pwd_phone, "1380013800");
        click(login, R.id.login_btn);
        assertEquals("密码不能为空", toast());
        // Send-code and forgot-password are tapped with the ten-digit phone; the asserts below
        // show that neither opened a dialog nor started a screen.
        click(login, R.id.id_verify_btn);
        click(login, R.id.id_forget_pass);
        click(login, R.id.login_toggle_mode);
        // In code mode the empty code is reported instead of the password.
        click(login, R.id.login_btn);
        assertEquals("验证码不能为空", toast());
        click(login, R.id.login_toggle_mode);
        assertEquals("手机验证码登录", text(login, R.id.login_toggle_mode));
        // Toggling back restores the password field and hides the code field.
        assertTrue(shown(login, R.id.id_password_input));
        assertFalse(shown(login, R.id.id_verify_code));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(login).getNextStartedActivity());

        // With the right phone and a wrong password the request reaches the server, whose refusal
        // is shown while the login screen stays.
        login = logInOnScreen(PHONE, "wrong1");
        waitForToast("密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registerChecksThePhoneAndCodeBeforeAskingForAPassword() {
        registered(PHONE, PASSWORD);
        // The code left by registered(); a refused send must not replace it.
        String sent = ParkingServer.captchaFor(PHONE);
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.id_pwd_phone, PHONE);
        click(register, R.id.id_verify_btn);
        waitForToast("用户或手机号已注册");
        assertEquals(sent, ParkingServer.captchaFor(PHONE));

        // With the phone cleared the checks run in order: empty phone, then empty code, then the
        // ten-digit phone's format, then the code itself.
        type(register, R.id.id_pwd_phone, "");
        click(register, R.id.next_btn);
        assertEquals("电话不能为空", toast());
        type(register, R.id.id_pwd_phone, "1390013900");
        click(register, R.id.next_btn);
        assertEquals("验证码不能为空", toast());
        type(register, R.id.id_verify_code, "12345");
        click(register, R.id.next_btn);
        assertEquals("请输入正确手机号", toast());
        // OTHER_PHONE passes the format check, so it is the code "12345" that gets refused.
        type(register, R.id.id_pwd_phone, OTHER_PHONE);
        click(register, R.id.next_btn);
        assertEquals("请输入正确验证码", toast());
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void registerCountdownGoesOnWhenTheScreenIsLeftAndReopened() throws InterruptedException {
        // The test builds the screen through a controller, so it can pause and resume the same
        // activity.
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity register = screen.get();
        type(register, R.id.id_pwd_phone, PHONE);
        click(register, R.id.id_verify_btn);
        waitUntil("countdown", () -> text(register, R.id.id_verify_btn).endsWith("秒后重发"));
        screen.pause();
        // Over a second of real time passes while the screen is paused. After resume the label
        // must change again, which shows the countdown still runs.
        Thread.sleep(1200);
        idle();
        String left = text(register, R.id.id_verify_btn);
        screen.resume();
        waitUntil("next second", () -> !left.equals(text(register, R.id.id_verify_btn)));
    }

    @Test
    public void registerPasswordsMustBeLongEnoughAndMatchAndAWrongCodeStartsOver() {
        // With a valid form the server refuses the made-up code "000000", as the asserts after the
        // matching passwords show.
        RegisterActivity2 password = passwordScreen("000000", "register");
        click(password, R.id.next_button);
        assertEquals("密码不能为空", toast());
        // The empty confirm field is reported before the length of "12345" is checked.
        type(password, R.id.register_password_input, "12345");
        click(password, R.id.next_button);
        assertEquals("确认密码不能为空", toast());
        type(password, R.id.register_confirm_input, "12345");
        click(password, R.id.next_button);
        // Length is checked before the match: "12345" and "12345" match, but they are one
        // character short of six.
        assertEquals("密码长度最短6位", toast());
        type(password, R.id.register_password_input, PASSWORD);
        click(password, R.id.next_button);
        assertEquals("两次密码输入不一致，请重新确认", toast());
        // A mismatch also clears the confirm field, so the user must type it again.
        assertEquals("", text(password, R.id.register_confirm_input));

        type(password, R.id.register_confirm_input, PASSWORD);
        click(password, R.id.next_button);
        // The refused code sends the user back to the first register step. The password screen
        // finishes and no user is created.
        follow(password, RegisterActivity.class);
        assertEquals("验证码错误", toast());
        assertTrue(password.isFinishing());
        assertNull(ParkingServer.user(PHONE));
    }

    @Test
    public void setPasswordScreenHoldsBackAndARefusedPasswordLeadsToLogin() {
        registered(PHONE, PASSWORD);
        // The set-password flow for an existing user, with a code of "0" that the server refuses.
        RegisterActivity2 password = passwordScreen("0", "password");
        // onKeyDown returns false for back, shows a toast and leaves the screen open, so back
        // cannot skip setting a password.
        assertFalse(password.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("请设置密码", toast());
        assertFalse(password.isFinishing());

        type(password, R.id.register_password_input, "secret9");
        type(password, R.id.register_confirm_input, "secret9");
        click(password, R.id.next_button);
        // In this flow the refusal leads to login instead of back to registering, and the old
        // password stays.
        follow(password, LoginActivity.class);
        assertEquals("验证码错误", toast());
        assertEquals(PASSWORD, ParkingServer.user(PHONE).password);
    }

    @Test
    public void findPasswordNeedsARegisteredPhoneEveryFieldAndTheRightCode() {
        FindPwdOneActivity find = start(FindPwdOneActivity.class);
        type(find, R.id.id_pwd_phone, OTHER_PHONE);
        click(find, R.id.id_verify_btn);
        waitForToast("手机号未注册");
        // An unknown phone gets no code at all: captchaFor stays null.
        assertNull(ParkingServer.captchaFor(OTHER_PHONE));

        // The checks run in order: phone, code, password, then the six-character minimum.
        type(find, R.id.id_pwd_phone, "");
        click(find, R.id.commit_btn);
        assertEquals("电话不能为空", toast());
        type(find, R.id.id_pwd_phone, PHONE);
        click(find, R.id.commit_btn);
        assertEquals("验证码不能为空", toast());
        type(find, R.id.id_verify_code, "000000");
        click(find, R.id.commit_btn);
        assertEquals("密码不能为空", toast());
        type(find, R.id.id_password_input, "12345");
        click(find, R.id.commit_btn);
        assertEquals("密码长度最短6位", toast());

        // Registering now makes the phone known, so the valid form reaches the server, which
        // refuses the typed code; the screen stays open and the password is unchanged.
        registered(PHONE, PASSWORD);
        type(find, R.id.id_password_input, "secret9");
        click(find, R.id.commit_btn);
        waitForToast("验证码错误");
        assertFalse(find.isFinishing());
        assertEquals(PASSWORD, ParkingServer.user(PHONE).password);
    }
}
