package com.elmeza.findparking;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmeza.findparking.base.storage.AssetsDatabaseManager;
import com.elmeza.findparking.base.storage.SharedPreferencesUtil;
import com.elmeza.findparking.base.ui.AppActivityStack;
import com.elmeza.findparking.base.util.ShareHelper;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;
import com.elmeza.findparking.user.bean.UserBean;
import com.syvetro.net.NetworkUtil;
import com.syvetro.toast.ToastHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import parkingserver.ParkingServer;

/**
 * Base of the app's tests: the backend replacement runs in the same JVM (started once, reset before
 * each test), the app's static singletons from an earlier test's Application are dropped, and the
 * location stand-in reports a position near the test rents.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Fixed account used by logIn(); every test registers it again on a freshly reset server.
     */
    protected static final String PHONE = "13800138000";
    protected static final String PASSWORD = "secret1";

    @Before
    public void resetAppAndServer() throws Exception {
        // start comes before reset, so reset always acts on a running server.
        ParkingServer.start();
        ParkingServer.reset();
        // Each test gets a new Application, so these statics would otherwise keep the previous
        // test's context and state. The field names must match exactly: getDeclaredField throws on
        // a rename and fails every test.
        clearStatics(SharedPreferencesUtil.class, "mContext", "saveEditor", "saveInfo");
        clearStatics(AppActivityStack.class, "instance", "activities", "tempActivities");
        clearStatics(AssetsDatabaseManager.class, "manager");
        clearStatics(NetworkUtil.class, "instance");
        clearStatics(ToastHelper.class, "instance");
        clearStatics(ShareHelper.class, "instance", "sharingContext");
        // Fixed position and address for every test, set before any activity starts.
        System.setProperty("findparking.location.latitude", "39.9087");
        System.setProperty("findparking.location.longitude", "116.3975");
        System.setProperty("findparking.location.address", "北京市东城区");
    }

    /**
     * The home screens a test opened are never paused, so their order timers (which onPause stops)
     * and height animations would run on into the next test: they are ended here. The billing
     * stand-ins go back to answering unpaid.
     */
    @After
    public void endHomeThreadsAndBilling() throws InterruptedException {
        // Only live threads are listed, and they are matched by the class name of the thread
        // object itself.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            String name = t.getClass().getName();
            // Only the timer thread is interrupted; the other threads of that package are expected
            // to end by themselves.
            if (name.equals("com.elmeza.findparking.home.main.OrderTimerThread")) t.interrupt();
            // Waits at most 5 s per thread; a thread still running after that is left alive and
            // does not fail the test.
            if (name.startsWith("com.elmeza.findparking.home.main.")) t.join(5000);
        }
        // Passing null clears the result each billing class was told to return, so the next test
        // starts from the default.
        com.alipay.c.a.d.setResultStatusForTest(null);
        com.d.a.b.g.c.setPayResultForTest(null);
    }

    private static void clearStatics(Class<?> type, String... names) throws Exception {
        for (String name : names) {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            // A null target works only for static fields; naming an instance field here throws.
            field.set(null, null);
        }
    }

    /** Registers an account on the server and logs in through the app's own API, as LoginTask does. */
    protected UserBean logIn() {
        return logIn(PHONE, PASSWORD);
    }

    protected UserBean logIn(String phone, String password) {
        UserApi api = new UserApi(RuntimeEnvironment.getApplication());
        // A captcha is requested first so that the server has one to hand back for this phone.
        api.getCaptcha(phone);
        api.register(phone, password, ParkingServer.captchaFor(phone));
        UserBean user = api.login(phone, password, "0").getResult();
        assertNotNull("login failed", user);
        // The phone is set on the bean before saving, so the stored session carries it.
        user.user_phone = phone;
        UserSessionStore.getInstance().saveUser(RuntimeEnvironment.getApplication(), user);
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).setLoginState(true);
        return user;
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives create, start, post-create, resume and visible; idle then runs work posted
        // to the main thread.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity that {@code from} started last, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity consumes the intent, so a second call does not return it again.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " but started " + intent.getComponent().getClassName());
        }
        return start(expected, intent);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background tasks and the main looper run until the condition holds (10 s at most). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // Wall-clock deadline of 10 s; it does not depend on the looper's own clock.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idle runs first so that results posted to the main looper by background tasks are
            // applied before the check.
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                // A short sleep lets background threads make progress between checks.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        // Only the latest toast counts; if another toast follows a matching one, the wait times
        // out.
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Every text shown in the view tree, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        collectTexts(view, out);
        return out;
    }

    private static void collectTexts(View view, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree, children included.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextViews with empty text are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
