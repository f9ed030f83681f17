/*
 * Drives the register, password login, SMS-code login and forgotten-password flows through the
 * app's real screens under Robolectric, then checks what ParkingServer stored and what the app
 * saved as its session. The public static helpers are also used by the other account tests. type
 * and click act on views by id. follow and next hand control to the screen that an activity
 * started. smsCode and registered talk to ParkingServer's static state. sessionToken, loginState
 * and passwordKept read what the app persisted. Each test taps through the screens like a user and
 * waits on background work with waitUntil before following to the next screen.
 */
package com.elmeza.findparking.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import com.elmeza.findparking.AppTestBase;
import com.elmeza.findparking.R;
import com.elmeza.findparking.base.storage.SharedPreferencesUtil;
import com.elmeza.findparking.home.activity.HomeActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import parkingserver.ParkingServer;

/** The account jobs that start on the login screen, run through the app's own screens. */
public class AccountJobsTest extends AppTestBase {

    /**
     * Must differ from PASSWORD, or the check that the old password is refused after a change
     * could not hold.
     */
    public static final String NEW_PASSWORD = "secret2";

    /**
     * Robolectric's application, the Context behind every helper here that reads storage or builds
     * a UserApi.
     */
    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Replaces the field's whole text. The id must name an EditText that the screen's layout
     * holds, or the cast or lookup fails.
     */
    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Clicks a view as a user would, a while after any earlier click (the click guards are static). */
    public static void click(Activity screen, int id) {
        try {
            // lastClickTime is set with a null target, which works only because the field is
            // static, so a single reset covers every view that uses either guard.
            for (Class<?> guard : new Class<?>[] { ClickGuard.class, FastClickGuard.class }) {
                Field last = guard.getDeclaredField("lastClickTime");
                last.setAccessible(true);
                last.setLong(null, 0);
            }
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test as an assertion instead of leaking a
            // checked exception.
            throw new AssertionError(e);
        }
        screen.findViewById(id).performClick();
        // idle() lets the work that the click posted run, so a toast or a started activity can be
        // asserted right after.
        idle();
    }

    public static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).isShown();
    }

    /** Waits for the screen that {@code from} starts when its task is done, and starts it. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // peekNextStartedActivity leaves the intent queued, so next can still take it once the
        // wait is over.
        waitUntil(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    /** Waits until the server has sent an SMS code to the phone, and returns it. */
    public static String smsCode(String phone) {
        // The first call is the wait condition; the second returns the value the wait saw become
        // non-null.
        waitUntil("SMS code", () -> ParkingServer.captchaFor(phone) != null);
        return ParkingServer.captchaFor(phone);
    }

    /** An account with a password, made outside the job. */
    public static void registered(String phone, String password) {
        UserApi api = new UserApi(app());
        // captchaFor is read straight after getCaptcha returns, with no wait as smsCode has, so
        // registration goes through only if the code is already there.
        api.getCaptcha(phone);
        api.register(phone, password, ParkingServer.captchaFor(phone));
    }

    /** The login screen after typing a phone and password into the fields it shows and tapping login. */
    public static LoginActivity logInOnScreen(String phone, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.id_pwd_phone, phone);
        // A fresh login screen is in password mode, so the password field shows without toggling.
        assertTrue(shown(login, R.id.id_password_input));
        type(login, R.id.id_password_input, password);
        click(login, R.id.login_btn);
        return login;
    }

    public static String sessionToken() {
        return UserSessionStore.getInstance().loadUser(app()).token;
    }

    public static boolean loginState() {
        return SharedPreferencesUtil.getInstance(app()).getLoginState();
    }

    /** Whether a preferences file of the app holds the password. */
    public static boolean passwordKept(String password) {
        // Mode 0 is MODE_PRIVATE. containsValue compares the password with every stored value of
        // both files, whatever the key.
        return app().getSharedPreferences("config", 0).getAll().containsValue(password)
                || app().getSharedPreferences("find_parking", 0).getAll().containsValue(password);
    }

    @Test
    public void registerWithAnSmsCodeAndAPasswordOpensHomeWithTheNewUserInTheSession() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.login_registered);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.id_pwd_phone, PHONE);
        click(register, R.id.id_verify_btn);
        type(register, R.id.id_verify_code, smsCode(PHONE));
        // Tapping next waits until the send button's label ends with the countdown suffix, so the
        // send step has reached its countdown first.
        waitUntil("countdown", () -> text(register, R.id.id_verify_btn).endsWith("秒后重发"));
        click(register, R.id.next_btn);
        RegisterActivity2 password = next(register, RegisterActivity2.class);
        type(password, R.id.register_password_input, PASSWORD);
        type(password, R.id.register_confirm_input, PASSWORD);
        click(password, R.id.next_button);
        follow(password, HomeActivity.class);

        // The session must hold the same token that the server gave this user.
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(PASSWORD, ParkingServer.user(PHONE).password);
        assertEquals(ParkingServer.user(PHONE).token, sessionToken());
        assertTrue(loginState());
    }

    @Test
    public void logInWithAPasswordOpensHomeAndSavesTheSession() {
        registered(PHONE, PASSWORD);
        LoginActivity login = logInOnScreen(PHONE, PASSWORD);
        follow(login, HomeActivity.class);

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(ParkingServer.user(PHONE).token, sessionToken());
        assertTrue(loginState());
        assertTrue(login.isFinishing());
        // Logging in must not leave the plain password in either preferences file.
        assertFalse(passwordKept(PASSWORD));
    }

    @Test
    public void logInWithAnSmsCodeAsANewUserAsksForAPasswordThenOpensHome() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.login_toggle_mode);
        // After one toggle the button's label names the other mode, and the code field is shown in
        // place of the password field.
        assertEquals("自设密码登录", text(login, R.id.login_toggle_mode));
        assertTrue(shown(login, R.id.id_verify_code));
        type(login, R.id.id_pwd_phone, PHONE);
        click(login, R.id.id_verify_btn);
        type(login, R.id.id_verify_code, smsCode(PHONE));
        click(login, R.id.login_btn);
        RegisterActivity2 password = follow(login, RegisterActivity2.class);
        // Before the password step, the server keeps "0" as the password of a user created by SMS
        // login.
        assertEquals("0", ParkingServer.user(PHONE).password);
        type(password, R.id.register_password_input, PASSWORD);
        type(password, R.id.register_confirm_input, PASSWORD);
        click(password, R.id.next_button);
        follow(password, HomeActivity.class);

        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(PASSWORD, ParkingServer.user(PHONE).password);
        assertEquals(ParkingServer.user(PHONE).token, sessionToken());
        assertTrue(loginState());
        assertFalse(passwordKept(PASSWORD));
    }

    @Test
    public void findAForgottenPasswordWithAnSmsCodeSetsItAndLogsIn() {
        registered(PHONE, PASSWORD);
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.id_pwd_phone, PHONE);
        click(login, R.id.id_forget_pass);
        FindPwdOneActivity find = next(login, FindPwdOneActivity.class);
        type(find, R.id.id_pwd_phone, PHONE);
        // registered() already produced a code for this phone, so the test waits for the value to
        // change rather than for it to appear.
        String before = ParkingServer.captchaFor(PHONE);
        click(find, R.id.id_verify_btn);
        waitUntil("SMS code", () -> !before.equals(ParkingServer.captchaFor(PHONE)));
        type(find, R.id.id_verify_code, ParkingServer.captchaFor(PHONE));
        type(find, R.id.id_password_input, NEW_PASSWORD);
        click(find, R.id.commit_btn);
        follow(find, HomeActivity.class);

        assertEquals(NEW_PASSWORD, ParkingServer.user(PHONE).password);
        assertEquals(ParkingServer.user(PHONE).token, sessionToken());
        assertTrue(loginState());
        // The find-password screen closes once it has logged the user in and opened home.
        assertTrue(find.isFinishing());
    }
}
