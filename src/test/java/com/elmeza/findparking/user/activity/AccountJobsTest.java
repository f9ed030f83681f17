/*
 * Runs the password-change and logout jobs from the user centre of a user signed in by logIn(),
 * then checks both the app's session and ParkingServer's record. The change test proves the switch
 * by logging in on screen with each password in turn. The logout test holds back the logout task's
 * background work until the click has returned. It then checks that the session is cleared, that
 * the server got the device token, and that the next launch goes to login.
 */
package com.elmeza.findparking.user.activity;

import static com.elmeza.findparking.main.AccountJobsTest.NEW_PASSWORD;
import static com.elmeza.findparking.main.AccountJobsTest.app;
import static com.elmeza.findparking.main.AccountJobsTest.click;
import static com.elmeza.findparking.main.AccountJobsTest.follow;
import static com.elmeza.findparking.main.AccountJobsTest.logInOnScreen;
import static com.elmeza.findparking.main.AccountJobsTest.loginState;
import static com.elmeza.findparking.main.AccountJobsTest.sessionToken;
import static com.elmeza.findparking.main.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elmeza.findparking.AppTestBase;
import com.elmeza.findparking.R;
import com.elmeza.findparking.base.storage.SharedPreferencesUtil;
import com.elmeza.findparking.home.activity.HomeActivity;
import com.elmeza.findparking.main.LoadingActivity;
import com.elmeza.findparking.main.LoginActivity;
import com.umeng.message.UmengRegistrar;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import parkingserver.ParkingServer;

/** The account jobs that start in the user centre of a logged-in user. */
public class AccountJobsTest extends AppTestBase {

    @Test
    public void changeThePasswordFromTheUserCentreSoOnlyTheNewOneLogsIn() {
        logIn();
        UserManagerCenterActivity centre = start(UserManagerCenterActivity.class);
        click(centre, R.id.modify_pwd_text);
        ModifyPwdActivity modify = next(centre, ModifyPwdActivity.class);
        // The test waits for a new code rather than for any code, since one may already be stored
        // for this phone.
        String before = ParkingServer.captchaFor(PHONE);
        click(modify, R.id.send_code_button);
        waitUntil("SMS code", () -> !before.equals(ParkingServer.captchaFor(PHONE)));
        type(modify, R.id.verify_code_input, ParkingServer.captchaFor(PHONE));
        type(modify, R.id.password_input, NEW_PASSWORD);
        click(modify, R.id.submit_button);
        waitForToast("密码设置成功");
        assertTrue(modify.isFinishing());

        // The old password is now refused; a second login screen with the new password reaches
        // home.
        logInOnScreen(PHONE, PASSWORD);
        waitForToast("密码错误");
        follow(logInOnScreen(PHONE, NEW_PASSWORD), HomeActivity.class);
    }

    @Test
    public void logOutFromTheUserCentreTellsTheServerAndLaterLaunchesGoToLogin() {
        logIn();
        // Marks the app as used, so the launch at the end skips the guide and opens login.
        SharedPreferencesUtil.getInstance(app()).setFirstUse(false);
        UserManagerCenterActivity centre = start(UserManagerCenterActivity.class);
        // the task's background work is started once logout() has returned, as a pool thread may be
        List<Runnable> background = new ArrayList<Runnable>();
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        click(centre, R.id.logout_text);
        // Each collected piece of work runs on a new thread while the test thread goes on to take
        // the login screen and poll the server.
        background.forEach(work -> new Thread(work).start());
        next(centre, LoginActivity.class);
        // A non-null deviceToken at the server shows that the logout request arrived; idle then
        // lets the task's result reach the main thread.
        waitUntil("logout at the server", () -> ParkingServer.user(PHONE).deviceToken != null);
        idle();

        // The server holds the same registration id that the app reads.
        assertEquals(UmengRegistrar.getRegistrationId(app()), ParkingServer.user(PHONE).deviceToken);
        // Logout starts login and nothing else, clears the saved token and login flag, and closes
        // the centre.
        assertNull(shadowOf(centre).getNextStartedActivity());
        assertNull(sessionToken());
        assertFalse(loginState());
        assertTrue(centre.isFinishing());

        LoadingActivity loading = start(LoadingActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        next(loading, LoginActivity.class);
    }
}
