/*
 * Checks three rules the payment screens rely on, driving them against the ParkingServer whose
 * state the tests read directly. First, the billing result decides whether the pay screen stays
 * open with a toast or moves to the success screen. Second, the penalty screen only offers the
 * wallet when the balance covers the fine. Third, an expired session sends the pay screen to
 * login. Each test logs in and builds an hourly order with PaymentJobsTest.hourOrder before
 * opening any screen.
 */
package com.elmeza.findparking.home.activity;

import static com.elmeza.findparking.home.activity.PaymentJobsTest.assertResult;
import static com.elmeza.findparking.home.activity.PaymentJobsTest.hourOrder;
import static com.elmeza.findparking.home.activity.PaymentJobsTest.pay;
import static com.elmeza.findparking.home.activity.PaymentJobsTest.payScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elmeza.findparking.AppTestBase;
import com.elmeza.findparking.R;
import com.elmeza.findparking.home.bean.PunishBean;
import com.elmeza.findparking.home.bean.UserOrderBean;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import parkingserver.ParkingServer;

/** The rules the payment jobs rest on: billing's pending and paid answers, the balance rule, an expired session. */
public class PaymentRulesTest extends AppTestBase {

    @Test
    public void billingAnswersPendingStaysWithAToastAndPaidShowsSuccessWhileTheServerWaitsForItsNotice() {
        UserOrderBean order = hourOrder(logIn(), 10);
        // The status set here is read by the next payment attempt. With it, the screen must show
        // the confirming toast, start no activity and stay open.
        com.alipay.c.a.d.setResultStatusForTest("8000");
        PayStyleActivity pending = payScreen(order);
        pending.findViewById(R.id.lay_zhifubao_pay).performClick();
        pending.findViewById(R.id.btn_pay).performClick();
        waitForToast("支付结果确认中");
        assertNull(shadowOf(pending).getNextStartedActivity());
        assertFalse(pending.isFinishing());

        // The leading tab and the newline are part of the expected body, so the success screen's
        // text must match it exactly, whitespace included.
        String success = "\t您的订单已经支付成功，订单消息将以短信的形式发送到您的手机上，请注意查收。\n"
                + "\t欢迎在[我的订单]位置查看您的订单信息。";
        // A new status is set before each payment, so each pay screen reads the result meant for
        // it. Both payment routes must then reach the same success screen with the same text.
        com.alipay.c.a.d.setResultStatusForTest("9000");
        assertResult(pay(payScreen(order), R.id.lay_zhifubao_pay, SubmitResultActivity.class), "支付成功", success, false);
        com.d.a.b.g.c.setPayResultForTest(0);
        assertResult(pay(payScreen(order), R.id.lay_weixin_pay, SubmitResultActivity.class), "支付成功", success, false);
        // The app reaching the success screen does not mark the order paid on the server. The
        // stored order stays unpaid until the server gets its own notice.
        assertFalse(ParkingServer.state().order(order.orderId).paid);
    }

    @Test
    public void penaltyWalletIsOfferedWhenTheBalanceEqualsTheFineAndNotACentLess() {
        UserOrderBean order = hourOrder(logIn(), 10);
        // A balance of 12 against a fine of 12.01 leaves the wallet exactly one cent short.
        ParkingServer.credit(PHONE, "12");
        PunishBean penalty = new PunishBean();
        penalty.porderId = ParkingServer.addPenalty(PHONE, order.orderId, 30, "12.01");
        penalty.orderPayMoney = "12.01";
        PayPunishActivity short1 = start(PayPunishActivity.class, PayPunishActivity.createIntent(RuntimeEnvironment.getApplication(), penalty));
        // The balance arrives in the background. Checking walletCheck before it is set would only
        // see the screen's starting state.
        waitUntil("balance", () -> short1.balance != null);
        assertFalse(short1.walletCheck.isClickable());
        // With the wallet unclickable and no other method chosen, pressing pay only asks the user
        // to pick a method.
        short1.findViewById(R.id.btn_pay).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        // The same penalty is reused with the fine lowered to 12.00, equal to the balance.
        // Equality is enough: the wallet becomes clickable and is preselected as pay type 0.
        penalty.orderPayMoney = "12.00";
        PayPunishActivity enough = start(PayPunishActivity.class, PayPunishActivity.createIntent(RuntimeEnvironment.getApplication(), penalty));
        waitUntil("balance", () -> enough.balance != null);
        assertTrue(enough.walletCheck.isClickable());
        assertEquals(0, enough.selectedPayType);
    }

    @Test
    public void anExpiredSessionSendsThePayScreenToLogin() {
        UserOrderBean order = hourOrder(logIn(), 10);
        // Logging in a second time for the same phone leaves the app holding an expired session.
        new UserApi(RuntimeEnvironment.getApplication()).login(PHONE, PASSWORD, "0");
        PayStyleActivity pay = start(PayStyleActivity.class, PayStyleActivity.createRentIntent(
                RuntimeEnvironment.getApplication(), "LS0001", "和平里小区", "6.00", order.orderId, order.orderPayMoney));
        // Waiting for the screen to finish gives its background request time to meet the expired
        // session before the started activity is read.
        waitUntil("login", pay::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }
}
