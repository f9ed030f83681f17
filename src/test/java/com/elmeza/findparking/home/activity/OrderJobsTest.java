/*
 * Checks the order screens: "my orders", history, order detail, renewal and push-notification
 * clicks. The ParkingApi calls the app uses create and pay the orders, so the server holds them
 * exactly as the app would send them. moveBack then rewrites order dates inside ParkingServer's
 * shared state to make an order look past. Each test opens a screen, follows the activity it
 * starts and compares rows, extras and server orders. Helpers such as myOrders and row assume the
 * list's first adapter row is the pull header, so list positions run one ahead of order indexes.
 */
package com.elmeza.findparking.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.elmeza.findparking.AppTestBase;
import com.elmeza.findparking.R;
import com.elmeza.findparking.base.network.ParkingApi;
import com.elmeza.findparking.home.bean.UserOrderBean;
import com.elmeza.findparking.user.activity.WalletActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.message.PushAgent;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import parkingserver.ParkingServer;
import parkingserver.ServerState.Order;

/** The order jobs, each through the app's own screens against the backend replacement. */
public class OrderJobsTest extends AppTestBase {

    /**
     * One plate is used for every order here, so row and detail texts can be matched against it.
     */
    static final String CAR = "京A12345";

    /** A one-day order of an SH rent from the given date, created as CreateOrderTask sends it. */
    static String dayOrder(String token, String rentId, LocalDate start) throws Exception {
        // The fixed arguments are those CreateOrderTask sends. The last one is the cycle: 1 here
        // for one day, while the detail test passes 7 for a week.
        return orderId(new ParkingApi().createShOrder(token, rentId, start.toString(), CAR, "1", "1", "", "0", "1"));
    }

    /** An hourly order, created as OrderSubmitTask sends it. */
    static String hourOrder(String token, String rentId, LocalDate day, String from, String to) throws Exception {
        return orderId(new ParkingApi().createTempOrder(token, rentId, day.toString(), from, to, CAR, "0", ""));
    }

    static String orderId(String reply) {
        JsonObject json = JsonParser.parseString(reply).getAsJsonObject();
        // The raw reply is the assertion message, so a refused create shows the server's own
        // answer; a non-zero code fails the test.
        assertEquals(reply, 0, json.get("code").getAsInt());
        return json.getAsJsonObject("result").get("orderId").getAsString();
    }

    /** Paid from the wallet, as setup. */
    static void pay(String token, String orderId) throws Exception {
        // Each payment is topped up first, so a test can pay several orders without running the
        // wallet dry.
        ParkingServer.credit(PHONE, "500");
        assertTrue(new ParkingApi().payOrder(token, orderId).contains("\"code\":0"));
    }

    /** Moves an order's dates the given number of days back. */
    static void moveBack(String orderId, int days) {
        // Locking the state object keeps the edit atomic against server-side code that uses the
        // same state. The order is rewritten in place.
        synchronized (ParkingServer.state()) {
            Order o = ParkingServer.state().order(orderId);
            o.dates.replaceAll(d -> LocalDate.parse(d).minusDays(days).toString());
            // startDate is reset from the shifted first date so both fields agree. For example,
            // moving back by 5 makes an order from today start five days ago, so the lists treat
            // it as ended.
            o.startDate = o.dates.get(0);
        }
    }

    static MineOrderActivity myOrders(String orderId) {
        MineOrderActivity activity = start(MineOrderActivity.class,
                MineOrderActivity.newIntent(RuntimeEnvironment.getApplication(), orderId));
        // The list is ready only when the orders have arrived and the pull-to-refresh has
        // finished; checking only one of them can read a half-loaded adapter.
        waitUntil("orders", () -> activity.orders != null && !activity.orderListView.isRefreshing());
        return activity;
    }

    /** The list row of the order at index i (the list's row 0 is the pull header). */
    static View row(ListView list, int i) {
        // Order i sits at adapter position i + 1 because position 0 is the pull header. Each call
        // builds a fresh view, so clicks go to that view's own buttons.
        return list.getAdapter().getView(i + 1, null, list);
    }

    @Test
    public void myOrdersListsRecentOrdersMarksTheChosenOneAndOpensPaymentAndHistory() throws Exception {
        String token = logIn().token;
        // Made and paid, then moved five days back, so it counts as ended and "my orders" leaves
        // it out; only the hourly and unpaid orders are listed.
        String old = dayOrder(token, "SH0003", LocalDate.now());
        pay(token, old);
        moveBack(old, 5);
        String hourly = hourOrder(token, "LS0001", LocalDate.now(), "10:00:00", "12:00:00");
        pay(token, hourly);
        String unpaid = dayOrder(token, "SH0001", LocalDate.now());

        MineOrderActivity activity = myOrders(unpaid);
        ListView list = activity.orderListView.getRefreshableView();
        // The list runs newest first, so the unpaid order created last is row 0.
        assertEquals(2, activity.orderAdapter.getCount());
        List<String> first = texts(row(list, 0));
        assertTrue(first.toString(), first.containsAll(List.of("和平里小区", "未支付", CAR, "25", "早8点-晚7点",
                LocalDate.now().format(DateTimeFormatter.ofPattern("MM月dd日")))));
        // The order whose id opened the screen gets the warning background, while the other row
        // keeps the plain one.
        assertEquals(R.drawable.warning_order_list_bg,
                shadowOf(row(list, 0).getBackground()).getCreatedFromResId());
        List<String> second = texts(row(list, 1));
        assertTrue(second.toString(), second.containsAll(List.of("和平里小区", "已支付", "小时订单", "12")));
        assertEquals(R.drawable.order_list_bg, shadowOf(row(list, 1).getBackground()).getCreatedFromResId());

        row(list, 0).findViewById(R.id.btn_pay).performClick();
        PayStyleActivity pay = next(activity, PayStyleActivity.class);
        assertEquals(unpaid, pay.orderId);
        assertEquals("SH0001", pay.rentId);

        // An order added behind the screen's back appears only after a pull from the start reloads
        // the list.
        dayOrder(token, "SH0005", LocalDate.now());
        assertTrue(activity.orderListView.pullFromStart());
        waitUntil("reload", () -> activity.orderAdapter.getCount() == 3);

        activity.findViewById(R.id.history).performClick();
        next(activity, HistoryOrderActivity.class);
    }

    @Test
    public void longPressDeletesAnUnpaidOrderOnlyAfterConfirming() throws Exception {
        String token = logIn().token;
        String unpaid = dayOrder(token, "SH0001", LocalDate.now());
        String paid = dayOrder(token, "SH0003", LocalDate.now());
        pay(token, paid);
        MineOrderActivity activity = myOrders(null);
        ListView list = activity.orderListView.getRefreshableView();
        assertEquals(paid, activity.orderAdapter.getOrder(0).orderId);

        // The position argument is the row index plus one for the header. Long-pressing the paid
        // order opens no dialog at all.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 1, 0);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 1), 2, 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除该订单吗？", shadowOf(dialog).getMessage().toString());
        // Deletion happens only after confirming. The adapter and the server both drop the unpaid
        // order and keep the paid one.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("删除成功");
        assertEquals(1, activity.orderAdapter.getCount());
        assertEquals(paid, activity.orderAdapter.getOrder(0).orderId);
        assertEquals(List.of(paid), ParkingServer.ordersOf(PHONE).stream().map(o -> o.orderId).toList());
    }

    @Test
    public void historyListsEndedOrdersWithDatesAndMoneyReopensTheSpaceAndOpensTheDetail() throws Exception {
        String token = logIn().token;
        String ended = dayOrder(token, "SH0001", LocalDate.now());
        pay(token, ended);
        // Only this order is ended. The paid order from tomorrow and the unpaid one from today
        // stay out of history, so exactly one row is listed.
        moveBack(ended, 5);
        pay(token, dayOrder(token, "SH0003", LocalDate.now().plusDays(1)));
        dayOrder(token, "SH0005", LocalDate.now());

        HistoryOrderActivity history = start(HistoryOrderActivity.class);
        waitUntil("history", () -> history.orderAdapter.getCount() > 0);
        assertEquals(1, history.orderAdapter.getCount());
        ListView list = history.orderListView.getRefreshableView();
        View row = row(list, 0);
        String day = LocalDate.now().minusDays(5).format(DateTimeFormatter.ofPattern("yyyy年MM月dd日"));
        assertTrue(texts(row).toString(), texts(row).containsAll(List.of("和平里小区", "已结束", day, "25", CAR)));

        row.findViewById(R.id.btn_detail).performClick();
        // The space is fetched before its screen starts, so the test waits until an activity has
        // been started.
        waitUntil("space", () -> shadowOf(history).peekNextStartedActivity() != null);
        RentDetailActivity2 space = next(history, RentDetailActivity2.class);
        assertEquals("SH0001", space.rentOrder.rentsId);

        list.performItemClick(row, 1, 0);
        assertEquals(ended, next(history, OrderDetailActivity.class).order.orderId);
    }

    /** Taps the order's row in "my orders" and follows to the detail screen it opens. */
    static <T extends Activity> T tapOrder(String orderId, Class<T> detail) {
        MineOrderActivity activity = myOrders(null);
        ListView list = activity.orderListView.getRefreshableView();
        int i = 0;
        // The order must be listed; the search walks rows from index 0 until the ids match.
        while (!orderId.equals(activity.orderAdapter.getOrder(i).orderId)) {
            i++;
        }
        // Position i + 1 skips the header. The item click decides which detail screen opens,
        // hourly or period, and the caller names the class it expects.
        list.performItemClick(row(list, i), i + 1, i);
        return next(activity, detail);
    }

    static OrderDetailActivity orderDetail(String orderId) {
        OrderDetailActivity detail = tapOrder(orderId, OrderDetailActivity.class);
        // The detail screen loads the order after opening, and a non-empty state text marks that
        // it has arrived.
        waitUntil("order", () -> !text(detail, R.id.text_order_state).isEmpty());
        return detail;
    }

    @Test
    public void tappingAnOrderShowsItsDetailWithCalendarMapPaymentAndNavigation() throws Exception {
        String token = logIn().token;
        String hourly = hourOrder(token, "LS0001", LocalDate.now(), "10:00:00", "12:00:00");
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // A 7-day cycle from tomorrow: 7 days at 25.00 make 175.00, and the calendar shows 7
        // bookable cells.
        String unpaid = orderId(new ParkingApi().createShOrder(token, "SH0001", tomorrow.toString(), CAR, "1", "1", "", "0", "7"));

        HourOrderDetailActivity hour = tapOrder(hourly, HourOrderDetailActivity.class);
        assertEquals("和平里小区", text(hour, R.id.community_name));
        // The hourly order from 10:00 to 12:00 is two hours at 6.00, which is 12.00.
        assertEquals("12.00", text(hour, R.id.order_pay_money));
        assertEquals(R.drawable.rent_day, shadowOf(((ImageView) hour.findViewById(R.id.rent_day_or_night1))
                .getDrawable()).getCreatedFromResId());

        OrderDetailActivity detail = orderDetail(unpaid);
        List<String> shown = texts(detail.getWindow().getDecorView());
        String range = tomorrow.format(DateTimeFormatter.ofPattern("MM月dd日")) + "-"
                + tomorrow.plusDays(6).format(DateTimeFormatter.ofPattern("MM月dd日"));
        assertTrue(shown.toString(), shown.containsAll(List.of("和平里小区", "￥175.00", "未支付", range, CAR, "早8点-晚7点")));
        assertEquals(7, texts(detail.findViewById(R.id.calendarView)).stream().filter("可停"::equals).count());
        AMap map = ((MapView) detail.findViewById(R.id.map)).getMap();
        assertEquals(1, map.getMarkers().size());
        // The map shows one marker for the space, and the camera is centred on its latitude.
        assertEquals(39.9018, map.getCameraTarget().latitude, 1e-9);

        detail.findViewById(R.id.btn_instant_pay).performClick();
        PayStyleActivity pay = next(detail, PayStyleActivity.class);
        assertEquals(unpaid, pay.orderId);
        assertEquals("175.00", pay.price);

        // The detail screen's map listener is invoked directly with null, which is expected to
        // start navigation to the space.
        map.getMapClickListener().a(null);
        Intent navigation = shadowOf(detail).getNextStartedActivity();
        assertEquals(MapNavigationActivity.class.getName(), navigation.getComponent().getClassName());
        assertEquals("和平里小区", navigation.getStringExtra("address"));
        assertEquals("116.4035", navigation.getStringExtra("mLongitude"));
    }

    @Test
    public void renewingFromTheDetailOrdersADayOfTheNextFiveAndRefusesADayAlreadyTaken() throws Exception {
        String other = logIn("13900139000", PASSWORD).token;
        // Another user takes the day after tomorrow, so renewing that day must be refused.
        dayOrder(other, "SH0001", LocalDate.now().plusDays(2));
        String token = logIn().token;
        String paid = dayOrder(token, "SH0001", LocalDate.now());
        pay(token, paid);

        OrderDetailActivity detail = orderDetail(paid);
        detail.findViewById(R.id.btn_supplement).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView days = (ListView) dialog.findViewById(R.id.lv);
        DateTimeFormatter label = DateTimeFormatter.ofPattern("MM月dd日(E)", Locale.CHINA);
        for (int i = 0; i < 5; i++) {
            // The dialog offers the next five days from tomorrow. Each label uses the Chinese
            // weekday name, with 星期 shortened to 周.
            assertEquals(LocalDate.now().plusDays(i + 1).format(label).replace("星期", "周"), days.getItemAtPosition(i));
        }
        dialog.findViewById(R.id.im_down).performClick();
        assertEquals(View.VISIBLE, days.getVisibility());
        // The arrow toggles the day list: the first click shows it, the second hides it again.
        dialog.findViewById(R.id.im_down).performClick();
        assertEquals(View.INVISIBLE, days.getVisibility());
        // Paying without picking a day renews the first day offered, tomorrow, as a new order at
        // 25.00 linked back to the paid order.
        dialog.findViewById(R.id.btn_pay).performClick();
        waitUntil("payment", () -> shadowOf(detail).peekNextStartedActivity() != null);
        PayStyleActivity pay = next(detail, PayStyleActivity.class);
        Order renewed = ParkingServer.state().order(pay.orderId);
        assertEquals(paid, renewed.renewedFrom);
        assertEquals(List.of(LocalDate.now().plusDays(1).toString()), renewed.dates);
        assertEquals("25.00", pay.price);

        OrderDetailActivity again = orderDetail(paid);
        // Day 0 is tomorrow, which the renewal just took, so the user's own order clashes. Its
        // positive button then opens "my orders" at the renewal's id.
        AlertDialog clash = renewRefused(again, 0);
        assertEquals("您在该时间段已有此车位的订单", shadowOf(clash).getMessage().toString());
        clash.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(pay.orderId, next(again, MineOrderActivity.class).getIntent().getStringExtra("orderId"));

        AlertDialog refusal = renewRefused(orderDetail(paid), 1);
        assertEquals("该车位在所选时间已被预订", shadowOf(refusal).getMessage().toString());
        assertFalse(refusal.getButton(AlertDialog.BUTTON_POSITIVE).isShown());
        // The only orders are the other user's, the paid one and its single renewal; neither
        // refusal created one.
        assertEquals(3, ParkingServer.state().orders.size());
    }

    /** Picks the day at {@code position} in the renew dialog, asks to pay and returns the refusal shown. */
    private static AlertDialog renewRefused(OrderDetailActivity detail, int position) {
        detail.findViewById(R.id.btn_supplement).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView date = (TextView) dialog.findViewById(R.id.tv_date);
        date.performClick();
        ListView days = (ListView) dialog.findViewById(R.id.lv);
        assertEquals(View.VISIBLE, days.getVisibility());
        days.performItemClick(days.getAdapter().getView(position, null, days), position, position);
        assertEquals(View.INVISIBLE, days.getVisibility());
        assertEquals(days.getItemAtPosition(position), date.getText().toString());
        // Clearing earlier alert dialogs lets the wait below see only the refusal this pay click
        // causes.
        ShadowAlertDialog.reset();
        dialog.findViewById(R.id.btn_pay).performClick();
        waitUntil("refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void tappedPushNotificationsOpenTheOrderTheSpaceOrTheWallet() throws Exception {
        String token = logIn().token;
        String orderId = dayOrder(token, "SH0001", LocalDate.now());
        String order = JsonParser.parseString(new ParkingApi().getTheOrder(token, orderId)).getAsJsonObject()
                .get("result").toString();
        Application app = RuntimeEnvironment.getApplication();
        // Notification types 1 to 5 map in order to these screens: type 3 opens the space and type
        // 5 the wallet.
        Class<?>[] opens = {OrderDetailActivity.class, OrderDetailActivity.class, RentDetailActivity2.class,
                OrderDetailActivity.class, WalletActivity.class};
        for (int type = 1; type <= 5; type++) {
            com.umeng.message.entity.UMessage msg = new com.umeng.message.entity.UMessage();
            msg.extra.put("type", String.valueOf(type));
            msg.extra.put("order", order);
            PushAgent.getInstance(app).getNotificationClickHandler().dealWithCustomAction(app, msg);
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(opens[type - 1].getName(), intent.getComponent().getClassName());
            if (type == 3) {
                // Type 3 must carry the order's rent id so the space screen opens on SH0001.
                assertEquals("SH0001", start(RentDetailActivity2.class, intent).rentOrder.rentsId);
            } else if (type != 5) {
                // Types 1, 2 and 4 open the order detail, which loads the order and shows its car
                // park name.
                OrderDetailActivity detail = start(OrderDetailActivity.class, intent);
                waitUntil("order", () -> !text(detail, R.id.text_order_state).isEmpty());
                assertEquals("和平里小区", text(detail, R.id.text_park_name));
            }
        }
        com.umeng.message.entity.UMessage msg = new com.umeng.message.entity.UMessage();
        msg.extra.put("order", order);
        msg.extra.put("type", "1");
        PushAgent.getInstance(app).getNotificationClickHandler().dealWithCustomAction(app, msg);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The order JSON in the message is turned into a UserOrderBean extra carrying the same
        // order id.
        assertEquals(orderId, ((UserOrderBean) intent.getSerializableExtra("UserOrderBean")).orderId);
        msg.extra.put("type", "6");
        PushAgent.getInstance(app).getNotificationClickHandler().dealWithCustomAction(app, msg);
        // An unlisted type such as 6 starts no screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void pullingMyOrdersOfflineEndsThePull() throws Exception {
        dayOrder(logIn().token, "SH0001", LocalDate.now());
        MineOrderActivity activity = myOrders(null);
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both wifi and mobile report no network, so the screen sees the device offline.
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        activity.orderListView.pullFromStart();
        // Offline, the pull must end at once instead of leaving the list stuck refreshing.
        assertFalse(activity.orderListView.isRefreshing());
    }
}
