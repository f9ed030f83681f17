/*
 * Robolectric tests that drive the order list, the two detail screens, deletion and the history
 * list against the in-process ParkingServer. Each test logs in, seeds orders through the static
 * helpers of OrderJobsTest using the returned token, then opens the screen. It reads the adapter's
 * orders, the row views and the visibility of the buttons on each row or page. The icon and
 * visibility helpers turn a row or screen into comparable ints, so each expected state is one
 * equality check.
 */
package com.elmeza.findparking.home.activity;

import static com.elmeza.findparking.home.activity.OrderJobsTest.dayOrder;
import static com.elmeza.findparking.home.activity.OrderJobsTest.hourOrder;
import static com.elmeza.findparking.home.activity.OrderJobsTest.moveBack;
import static com.elmeza.findparking.home.activity.OrderJobsTest.myOrders;
import static com.elmeza.findparking.home.activity.OrderJobsTest.orderDetail;
import static com.elmeza.findparking.home.activity.OrderJobsTest.pay;
import static com.elmeza.findparking.home.activity.OrderJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elmeza.findparking.AppTestBase;
import com.elmeza.findparking.R;
import com.elmeza.findparking.base.network.ParkingApi;
import com.elmeza.findparking.home.bean.UserOrderBean;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import parkingserver.ParkingServer;

/** The status, date-window and filter rules and the error paths the order jobs rest on. */
public class OrderRulesTest extends AppTestBase {

    /**
     * Robolectric records the resource id a drawable was created from, so comparing it with an
     * R.drawable constant tells which status icon the row set.
     */
    private static int icon(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int visibility(View view, int id) {
        return view.findViewById(id).getVisibility();
    }

    @Test
    public void myOrdersKeepThreeDaysOfEndedOrdersAndShowEachStateWithItsButtons() throws Exception {
        // Three day orders are booked for today, tomorrow and the day after and all paid, so every
        // one of them ends only through moveBack.
        String token = logIn().token;
        String[] old = new String[3];
        for (int i = 0; i < 3; i++) {
            old[i] = dayOrder(token, "SH0001", LocalDate.now().plusDays(i));
            pay(token, old[i]);
        }
        // Each offset is larger than the order's booking offset, so all three end up in the past.
        // The expected list keeps only old[0], the one moved back least; the other two must fall
        // outside the window kept for ended orders.
        moveBack(old[0], 3);
        moveBack(old[1], 5);
        moveBack(old[2], 6);
        String waiting = dayOrder(token, "SH0003", LocalDate.now().plusDays(1));
        pay(token, waiting);
        String unpaid = dayOrder(token, "SH0005", LocalDate.now());

        MineOrderActivity activity = myOrders(null);
        ListView list = activity.orderListView.getRefreshableView();
        assertEquals(3, activity.orderAdapter.getCount());
        // The expected order is unpaid, then waiting, then ended, whatever the order of creation.
        assertEquals(List.of(unpaid, waiting, old[0]),
                activity.orderAdapter.getOrders().stream().map(o -> o.orderId).toList());

        View unpaidRow = row(list, 0);
        assertEquals(R.drawable.order_status_5, icon(unpaidRow, R.id.status_icon));
        assertEquals(View.VISIBLE, visibility(unpaidRow, R.id.btn_pay));
        assertEquals(View.GONE, visibility(unpaidRow, R.id.btn_detail));
        View waitingRow = row(list, 1);
        assertEquals("已支付", ((TextView) waitingRow.findViewById(R.id.order_status)).getText().toString());
        assertEquals(R.drawable.order_status_1, icon(waitingRow, R.id.status_icon));
        assertEquals(View.GONE, visibility(waitingRow, R.id.btn_pay));
        assertEquals(View.GONE, visibility(waitingRow, R.id.btn_detail));
        View endedRow = row(list, 2);
        assertEquals(R.drawable.order_status_6, icon(endedRow, R.id.status_icon));
        assertEquals(View.VISIBLE, visibility(endedRow, R.id.btn_detail));

        // No dialog after a long press means an ended row offers no delete, unlike the unpaid row
        // in the deletion test.
        list.getOnItemLongClickListener().onItemLongClick(list, endedRow, 3, 2);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void detailScreensOfferPaymentOnlyForUnpaidOrdersAndRebookingOnlyForWaitingHourOrders() throws Exception {
        String token = logIn().token;
        // The end hour is capped at 24: at 22 the order runs 22:00:00 to 24:00:00, and at 23 it
        // runs 23:00:00 to 24:00:00. The order starts at the current hour and is paid, and it is
        // expected to show status 2.
        int hour = LocalTime.now().getHour();
        String parking = hourOrder(token, "LS0001", LocalDate.now(), String.format("%02d:00:00", hour),
                String.format("%02d:00:00", Math.min(hour + 2, 24)));
        pay(token, parking);
        String waiting = hourOrder(token, "LS0001", LocalDate.now().plusDays(1), "10:00:00", "11:00:00");
        pay(token, waiting);
        // An unpaid hour order two days out, expected at status 5 and the one whose detail page
        // offers payment.
        hourOrder(token, "LS0001", LocalDate.now().plusDays(2), "10:00:00", "11:00:00");
        String paidDay = dayOrder(token, "SH0001", LocalDate.now().plusDays(1));
        pay(token, paidDay);
        String unpaidDay = dayOrder(token, "SH0003", LocalDate.now().plusDays(1));

        List<UserOrderBean> orders = myOrders(null).orderAdapter.getOrders();
        // Each row holds status, unpaid label, pay button and rebook button, in that order, so the
        // three asserts below compare whole rows at once.
        int[][] shown = new int[3][];
        HourOrderDetailActivity detail = null;
        for (int i = 0; i < 3; i++) {
            // Index 4 - i reads list positions 4, 3 and 2. The asserts expect these to be the
            // parking, waiting and unpaid hour orders in that order, with the two day orders above
            // them.
            UserOrderBean hourOrder = orders.get(4 - i);
            detail = start(HourOrderDetailActivity.class,
                    HourOrderDetailActivity.createIntent(RuntimeEnvironment.getApplication(), hourOrder));
            shown[i] = new int[] {hourOrder.status, visibility(detail.getWindow().getDecorView(), R.id.unpaid_label),
                    visibility(detail.getWindow().getDecorView(), R.id.pay_button),
                    visibility(detail.getWindow().getDecorView(), R.id.rent_detail_button)};
        }
        assertEquals(List.of(2, View.VISIBLE, View.GONE, View.GONE), List.of(shown[0][0], shown[0][1], shown[0][2], shown[0][3]));
        assertEquals(List.of(1, View.GONE, View.GONE, View.VISIBLE), List.of(shown[1][0], shown[1][1], shown[1][2], shown[1][3]));
        assertEquals(List.of(5, View.GONE, View.VISIBLE, View.GONE), List.of(shown[2][0], shown[2][1], shown[2][2], shown[2][3]));
        // detail is the last page opened, the unpaid hour order's, so its pay button is the one
        // shown.
        detail.findViewById(R.id.pay_button).performClick();
        PayStyleActivity pay = next(detail, PayStyleActivity.class);
        assertEquals("LS0001", pay.rentId);
        // The price handed on is LS0001's hourly rate, not the order total.
        assertEquals("6.00", pay.price);

        OrderDetailActivity paid = orderDetail(paidDay);
        assertEquals("已支付", text(paid, R.id.text_order_state));
        assertEquals(View.GONE, paid.findViewById(R.id.btn_instant_pay).getVisibility());
        assertEquals(View.VISIBLE, paid.findViewById(R.id.btn_supplement).getVisibility());
        assertEquals(View.VISIBLE, paid.findViewById(R.id.btn_renew).getVisibility());
        OrderDetailActivity unpaid = orderDetail(unpaidDay);
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.btn_instant_pay).getVisibility());
        assertEquals(View.GONE, unpaid.findViewById(R.id.btn_supplement).getVisibility());
    }

    @Test
    public void aDeleteTheServerRefusesKeepsTheRowAndAnExpiredSessionLeadsToLogin() throws Exception {
        String token = logIn().token;
        String unpaid = dayOrder(token, "SH0001", LocalDate.now());
        MineOrderActivity activity = myOrders(null);
        // The order is deleted on the server behind the screen's back, so the app's own delete is
        // refused and the row must stay.
        new ParkingApi().deleteShOrder(token, unpaid);
        ListView list = activity.orderListView.getRefreshableView();
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 1, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("订单不存在");
        assertEquals(1, activity.orderAdapter.getCount());

        // A second login is expected to end the session the screen holds, so the pull to refresh
        // below meets an expired session and opens LoginActivity.
        new UserApi(RuntimeEnvironment.getApplication()).login(PHONE, PASSWORD, "0");
        assertTrue(activity.orderListView.pullFromStart());
        waitUntil("login", () -> shadowOf(activity).peekNextStartedActivity() != null);
        next(activity, LoginActivity.class);
        // The history screen is opened after the relogin and must send the user to login on its
        // own load too.
        HistoryOrderActivity history = start(HistoryOrderActivity.class);
        waitUntil("login", () -> shadowOf(history).peekNextStartedActivity() != null);
        next(history, LoginActivity.class);
    }

    @Test
    public void amountsWithCentsShowTheirCentsInMyOrdersAndHistory() throws Exception {
        String token = logIn().token;
        String ended = dayOrder(token, "SH0001", LocalDate.now());
        pay(token, ended);
        moveBack(ended, 1);
        // The amount is set with cents directly in server state after the order has ended, so both
        // lists must read it from the server and keep the 50.
        ParkingServer.state().order(ended).payMoney = new BigDecimal("25.50");
        assertTrue(texts(row(myOrders(null).orderListView.getRefreshableView(), 0)).contains("25.50"));
        HistoryOrderActivity history = start(HistoryOrderActivity.class);
        waitUntil("history", () -> history.orderAdapter.getCount() > 0);
        assertTrue(texts(row(history.orderListView.getRefreshableView(), 0)).contains("25.50"));
    }
}
