/*
 * Robolectric tests of the payment screens, run against the in-process ParkingServer. hourOrder
 * books through UserApi and payScreen opens PayStyleActivity the way the booking flow does,
 * waiting for the balance. pay picks a row, presses pay and follows whichever screen starts next.
 * Outcomes are then read back from server state: the order's paid flag, the user's balance,
 * recorded prepays and penalties. They are also read from the last pay string and prepay id that
 * the payment libraries' classes expose. drainTasks is used where HomeActivity decides on a
 * redirect inside a background task.
 */
package com.elmeza.findparking.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;

import com.elmeza.findparking.AppTestBase;
import com.elmeza.findparking.R;
import com.elmeza.findparking.home.bean.UserOrderBean;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.bean.UserBean;

import java.math.BigDecimal;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import parkingserver.ParkingServer;
import parkingserver.ServerState.Order;
import parkingserver.ServerState.Prepay;

/** The payment jobs: choose how to pay, wallet, Alipay, WeChat, the result page, penalties, leaving. */
public class PaymentJobsTest extends AppTestBase {

    /**
     * The failure page shows this same text for an unpaid Alipay answer, an unpaid WeChat answer
     * and a wallet payment the server refuses.
     */
    static final String FAILURE = "请您检查：\n您的网络连接是否正常？\n您的支付账户余额是否充足？";

    /** Books LS0001 (6.00 an hour) tomorrow from {@code hour} for two hours as OrderSubmitTask sends it: 12.00. */
    static UserOrderBean hourOrder(UserBean user, int hour) {
        // Start 10 sends "10:00:00" and "12:00:00". Hours are not zero-padded, so 9 would send
        // "9:00:00".
        UserOrderBean order = new UserApi(RuntimeEnvironment.getApplication()).createTempOrder(user.token, "LS0001",
                LocalDate.now().plusDays(1).toString(), hour + ":00:00", (hour + 2) + ":00:00", "京A12345", "0", "")
                .getResult();
        assertEquals("12.00", order.orderPayMoney);
        return order;
    }

    /** The pay screen for the order, opened as OrderSubmitTask opens it, with the balance loaded. */
    static PayStyleActivity payScreen(UserOrderBean order) {
        PayStyleActivity pay = start(PayStyleActivity.class, PayStyleActivity.createRentIntent(
                RuntimeEnvironment.getApplication(), "LS0001", "和平里小区", "6.00", order.orderId, order.orderPayMoney));
        // The balance arrives from the server after the screen opens, and whether the wallet row
        // can be clicked depends on it.
        waitUntil("balance", () -> pay.balance != null);
        return pay;
    }

    /** Chooses a pay row, presses pay and follows the page it opens. */
    static <T extends Activity> T pay(PayStyleActivity pay, int row, Class<T> next) {
        pay.findViewById(row).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        // The next screen starts only after the payment call returns, so the wait must come before
        // next checks its class.
        waitUntil("next page", () -> shadowOf(pay).peekNextStartedActivity() != null);
        return next(pay, next);
    }

    static Order serverOrder(String orderId) {
        return ParkingServer.state().order(orderId);
    }

    static BigDecimal balance() {
        return ParkingServer.user(PHONE).money;
    }

    static void assertResult(Activity result, String status, String message, boolean share) {
        assertEquals("支付结果", text(result, R.id.titleView));
        assertEquals(status, text(result, R.id.statusView));
        assertEquals(message, text(result, R.id.messageView));
        assertEquals(share ? View.VISIBLE : View.GONE, result.findViewById(R.id.shareButton).getVisibility());
    }

    /** Lets every task queued so far finish and deliver its result (AsyncTask runs them in order). */
    static void drainTasks() {
        // An array lets the anonymous task set the flag the waiting lambda reads.
        boolean[] done = {false};
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... none) {
                return null;
            }

            @Override
            protected void onPostExecute(Void none) {
                done[0] = true;
            }
        }.execute();
        waitUntil("earlier tasks", () -> done[0]);
    }

    @Test
    public void payScreenShowsTheMoneyAndBalanceAndOffersTheWalletOnlyWhenItCovers() {
        UserOrderBean order = hourOrder(logIn(), 10);
        PayStyleActivity pay = payScreen(order);
        // A balance of 0.00 is below the 12.00 due, so the wallet row must not be clickable.
        assertEquals("￥12.00", text(pay, R.id.text_price));
        assertEquals("钱包支付(余额 :￥0.00，余额不足)", text(pay, R.id.text_wallet_pay));
        assertFalse(pay.balanceOption.isClickable());

        // Crediting exactly 12 makes balance equal the price; a fresh screen is opened because the
        // balance is only loaded when one opens.
        ParkingServer.credit(PHONE, "12");
        pay = payScreen(order);
        assertEquals("钱包支付(余额: ￥12.00)", text(pay, R.id.text_wallet_pay));
        assertTrue(pay.balanceOption.isClickable());
    }

    @Test
    public void walletPaysTheOrderAndTheResultOffersTheShare() {
        UserOrderBean order = hourOrder(logIn(), 10);
        ParkingServer.credit(PHONE, "20");
        SubmitResultActivity result = pay(payScreen(order), R.id.lay_wallet_pay, SubmitResultActivity.class);
        assertResult(result, "支付成功", "\t您的订单已经支付成功，订单消息将以短信的形式发送到您的手机上，请注意查收。\n"
                + "\t欢迎在[我的订单]位置查看您的订单信息。", true);
        // 20.00 credited minus 12.00 paid leaves 8.00.
        assertEquals(new BigDecimal("8.00"), balance());
        assertTrue(serverOrder(order.orderId).paid);
    }

    @Test
    public void alipayGetsTheOrderStringAndItsUnpaidAnswerShowsTheFailurePage() {
        UserOrderBean order = hourOrder(logIn(), 10);
        SubmitResultActivity result = pay(payScreen(order), R.id.lay_zhifubao_pay, SubmitResultActivity.class);
        assertResult(result, "支付失败", FAILURE, false);
        String payInfo = com.alipay.c.a.d.getLastPayInfo();
        // The order string must carry the order id as trade number, the place name passed to the
        // pay intent as subject, and the order total as fee.
        assertTrue(payInfo, payInfo.contains("&out_trade_no=\"" + order.orderId + "\"&subject=\"和平里小区\""));
        assertTrue(payInfo, payInfo.contains("&total_fee=\"12.00\"") && payInfo.endsWith("&sign_type=\"RSA\""));
        assertFalse(serverOrder(order.orderId).paid);
        // Nothing was credited and the unpaid answer must not touch the wallet, so the balance
        // stays 0.00.
        assertEquals(new BigDecimal("0.00"), balance());
    }

    @Test
    public void weixinGetsThePayRequestFromTheServerAndItsUnpaidAnswerLeavesTheOrderUnpaid() {
        UserOrderBean order = hourOrder(logIn(), 10);
        ParkingServer.credit(PHONE, "20");
        SubmitResultActivity result = pay(payScreen(order), R.id.lay_weixin_pay, SubmitResultActivity.class);
        assertResult(result, "支付失败", FAILURE, false);
        // The WeChat path asks the server for a prepay for the order's id and total, and that
        // prepay id is what reaches the library.
        Prepay prepay = ParkingServer.state().prepays.get(0);
        assertEquals(order.orderId, prepay.orderId);
        assertEquals(new BigDecimal("12.00"), prepay.money);
        assertEquals(prepay.prepayId, com.d.a.b.g.c.getLastPrepayId());
        assertFalse(serverOrder(order.orderId).paid);
        // The 20.00 credited stays untouched, since only the wallet path debits it.
        assertEquals(new BigDecimal("20.00"), balance());
    }

    @Test
    public void resultPagesShareAPaidBookingAndLeadBackHomeAndARefusedPaymentFails() {
        UserOrderBean order = hourOrder(logIn(), 10);
        ParkingServer.credit(PHONE, "20");
        // Opened before paying, this screen still holds a 20.00 balance and a clickable wallet
        // row, which lets a second wallet payment of the now paid order reach the server.
        PayStyleActivity second = payScreen(order);
        SubmitResultActivity paid = pay(payScreen(order), R.id.lay_wallet_pay, SubmitResultActivity.class);
        paid.findViewById(R.id.shareButton).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        assertNotNull(share.findViewById(R.id.wx_friend));
        share.dismiss();
        paid.findViewById(R.id.closeButton).performClick();
        assertTrue(paid.isFinishing());
        next(paid, HomeActivity.class);

        // the same order paid again from a screen opened before: the server refuses it
        SubmitResultActivity failed = pay(second, R.id.lay_wallet_pay, SubmitResultActivity.class);
        assertResult(failed, "支付失败", FAILURE, false);
        // The refused second payment leaves the 8.00 from the first one.
        assertEquals(new BigDecimal("8.00"), balance());
        assertEquals(View.VISIBLE, failed.findViewById(R.id.homeButton).getVisibility());
        failed.findViewById(R.id.homeButton).performClick();
        assertTrue(failed.isFinishing());
        next(failed, HomeActivity.class);
    }

    @Test
    public void pendingPenaltyBlocksHomeUntilPaidFromTheWallet() {
        UserOrderBean order = hourOrder(logIn(), 10);
        // The penalty is 30 minutes and 15.00 on the booked order, which the penalty page shows
        // below next to the order's plate and times.
        String porderId = ParkingServer.addPenalty(PHONE, order.orderId, 30, "15");
        ParkingServer.credit(PHONE, "20");
        HomeActivity home = start(HomeActivity.class);
        // Home checks for penalties in a background task; draining lets it finish and redirect
        // before next is checked.
        drainTasks();
        PunishOrderActivity punish = next(home, PunishOrderActivity.class);
        assertTrue(home.isFinishing());
        assertEquals("京A12345", text(punish, R.id.text_carNo));
        assertEquals("30分钟", text(punish, R.id.text_punishtime));
        assertEquals("10:00:00-12:00:00", text(punish, R.id.text_time));
        assertEquals("¥15.00", text(punish, R.id.text_cost));
        // The service phone number loads separately, so the call can only be checked once it is
        // there.
        waitUntil("service phone", () -> !punish.phoneNum.isEmpty());
        punish.findViewById(R.id.contact_phone).performClick();
        Intent call = shadowOf(punish).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008-001-234", call.getData().toString());

        punish.findViewById(R.id.btn_pay).performClick();
        PayPunishActivity pay = next(punish, PayPunishActivity.class);
        waitUntil("balance", () -> pay.balance != null);
        assertEquals("账户余额：¥20.00", text(pay, R.id.text_money));
        pay.weixinCheck.performClick();
        // The pay type is 2 when WeChat is picked and 0 when the wallet is picked; the two checks
        // are exclusive.
        assertEquals(2, pay.selectedPayType);
        pay.findViewById(R.id.btn_pay).performClick(); // WeChat is asked for the penalty and answers unpaid
        waitUntil("WeChat's answer", () -> shadowOf(pay).peekNextStartedActivity() != null);
        assertResult(next(pay, SubmitResultActivity.class), "支付失败", FAILURE, false);
        // The WeChat prepay is requested for the penalty's own order id, not the booking's.
        assertEquals(porderId, ParkingServer.state().prepays.get(0).orderId);
        assertEquals(ParkingServer.state().prepays.get(0).prepayId, com.d.a.b.g.c.getLastPrepayId());
        pay.walletCheck.performClick();
        assertFalse(pay.weixinCheck.isChecked());
        assertEquals(0, pay.selectedPayType);
        pay.findViewById(R.id.btn_pay).performClick();
        waitUntil("paid", pay::isFinishing);
        // 20.00 minus the 15.00 penalty leaves 5.00; the failed WeChat try took nothing.
        assertEquals(new BigDecimal("5.00"), balance());
        assertTrue(ParkingServer.user(PHONE).penalties.stream().filter(p -> p.porderId.equals(porderId)).findFirst().get().paid);

        HomeActivity after = next(pay, HomeActivity.class);
        // With the penalty paid, the same startup task must leave Home open and start nothing.
        drainTasks();
        assertFalse(after.isFinishing());
        assertNull(shadowOf(after).getNextStartedActivity());
    }

    @Test
    public void leavingThePayScreenAsksToStayOrGoHome() {
        PayStyleActivity pay = payScreen(hourOrder(logIn(), 10));
        // The back key and the back icon both raise the same leave dialog. Cancel only closes it,
        // while the home button also finishes the pay screen and opens HomeActivity.
        pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("订单尚未支付，确定要离开吗？", ((android.widget.TextView) dialog.findViewById(R.id.text_alert)).getText().toString());
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(pay.isFinishing());

        pay.findViewById(R.id.ic_back).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_back_main).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(pay.isFinishing());
        next(pay, HomeActivity.class);
    }
}
