package com.elmeza.findparking.user.activity;

import static com.elmeza.findparking.main.AccountJobsTest.click;
import static com.elmeza.findparking.main.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.elmeza.findparking.AppTestBase;
import com.elmeza.findparking.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import parkingserver.ParkingServer;

/** The checks on the change-password form and its refusal by the server. */
public class AccountRulesTest extends AppTestBase {

    @Test
    public void changePasswordNeedsACodeAndALongEnoughPasswordAndTheRightCode() {
        logIn();
        ModifyPwdActivity modify = start(ModifyPwdActivity.class);
        click(modify, R.id.submit_button);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.verify_code_input, "000000");
        click(modify, R.id.submit_button);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.password_input, "12345");
        click(modify, R.id.submit_button);
        assertEquals("密码长度最短6位", ShadowToast.getTextOfLatestToast());

        type(modify, R.id.password_input, "secret9");
        click(modify, R.id.submit_button);
        waitForToast("验证码错误");
        assertFalse(modify.isFinishing());
        assertEquals(PASSWORD, ParkingServer.user(PHONE).password);
    }
}
