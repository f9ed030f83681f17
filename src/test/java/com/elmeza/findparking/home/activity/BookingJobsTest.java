/*
 * Drives the booking screens end to end against the in-process ParkingServer, then checks both the
 * screen and the order the server stored. A test logs in and seeds the server with cars or wallet
 * credit. It opens a detail screen with the rent the app's own lookup returns, then picks options
 * through the real picker dialogs. Finally it submits, and submitToPayment matches the payment
 * intent's extras against the server's newest order. The static helpers here are also used by
 * BookingRulesTest, so changing their waits or checks changes both classes.
 */
package com.elmeza.findparking.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.elmeza.findparking.AppTestBase;
import com.elmeza.findparking.R;
import com.elmeza.findparking.base.widgets.WheelView;
import com.elmeza.findparking.home.bean.UserOrderBean;
import com.elmeza.findparking.user.activity.AddCarInfoActivity;
import com.elmeza.findparking.user.api.UserApi;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import parkingserver.ParkingServer;
import parkingserver.ServerState.Order;

/** Booking jobs: book a space by day, period or hour; share a space for a coupon; navigate to it. */
public class BookingJobsTest extends AppTestBase {

    /**
     * Computed once when the class loads, as an ISO yyyy-MM-dd string, the same form the server
     * stores in an order's dates.
     */
    static final String TOMORROW = LocalDate.now().plusDays(1).toString();

    /** The rent as the app's own re-book call (searchTheRent) hands it to the detail screens. */
    static UserOrderBean rent(String token, String rentId) {
        // The rent comes from the app's own re-book lookup, so the detail screens get the same
        // fields they get in real use and not a hand-built bean.
        return new UserApi(RuntimeEnvironment.getApplication()).searchTheRent(token, rentId).getResult();
    }

    static void addCar(String token, String plate) {
        new UserApi(RuntimeEnvironment.getApplication()).addCar(token, plate, null);
    }

    /** Opens the day/period booking screen and waits for its first price. */
    static RentDetailActivity2 openPeriod(String token, String rentId) {
        RentDetailActivity2 a = start(RentDetailActivity2.class,
                RentDetailActivity2.newIntent(RuntimeEnvironment.getApplication(), rent(token, rentId), null));
        // The period screen is ready only once its first price reply has filled priceInfo; reading
        // the cost texts before that would see empty values.
        waitUntil("first price", () -> a.priceInfo != null && a.priceInfo.noCouponsCost != null);
        return a;
    }

    static HourRentDetailActivity openHour(String token, String rentId) {
        HourRentDetailActivity h = start(HourRentDetailActivity.class,
                HourRentDetailActivity.newIntent(RuntimeEnvironment.getApplication(), rent(token, rentId), null));
        // The hour screen has no price object to poll, so the first price counts as arrived once
        // the hours text is non-empty.
        waitUntil("first price", () -> h.rentHoursView.getText().length() > 0);
        return h;
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Clicks can start background requests or dialogs, so the main looper is idled before the
        // caller reads the result.
        idle();
    }

    /** Drags the shown picker's wheel up until the item rests under the centre bar, and lifts. */
    static void drag(int wheelId, int index) throws Exception {
        // Idling first lets the dialog opened by the last click be shown, so getLatestDialog
        // returns that picker and not an older one.
        idle();
        WheelView wheel = (WheelView) ShadowDialog.getLatestDialog().findViewById(wheelId);
        // The private scrollingOffset field is read by reflection because the current item alone
        // cannot tell whether the wheel has settled exactly on it.
        Field offset = WheelView.class.getDeclaredField("scrollingOffset");
        offset.setAccessible(true);
        long t = SystemClock.uptimeMillis();
        float y = 1000;
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // The finger moves up one pixel at a time until the wheel reaches the item and no offset
        // is left over. Tiny steps mean the item is reached without skipping past it. The loop
        // relies on index being reachable; a larger index keeps it dragging.
        while (wheel.getCurrentItem() < index || offset.getInt(wheel) > 0) {
            y -= 1;
            t += 40;
            wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        // Lifting two seconds after the last move keeps the release slow, so the wheel stays on
        // the item the drag left under the bar and the assertion below holds.
        t += 2000;
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
        assertEquals(index, wheel.getCurrentItem());
    }

    static void pick(int index) throws Exception {
        // Every single-wheel picker here uses R.id.wheelView and the same confirm button, so one
        // helper serves the cycle, coupon and rent-time pickers.
        drag(R.id.wheelView, index);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confrim).performClick();
        idle();
    }

    /** Submits and returns the payment screen's intent, checked against the server's newest order. */
    static Intent submitToPayment(Activity a, int submitId, String price) {
        click(a, submitId);
        // The booking screen finishes once the server has accepted the order, so waiting for that
        // is how the test knows the order exists.
        waitUntil("payment screen", a::isFinishing);
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayStyleActivity.class.getName(), pay.getComponent().getClassName());
        // ordersOf is read as newest first, so get(0) is the order this submit just created. The
        // price is checked three ways: the intent extra, the expected text and the server's
        // payMoney.
        Order o = ParkingServer.ordersOf(PHONE).get(0);
        assertEquals(o.orderId, pay.getStringExtra("orderId"));
        assertEquals(price, pay.getStringExtra("price"));
        assertEquals(price, o.payMoney.toPlainString());
        return pay;
    }

    @Test
    public void bookAWeekWithANewCarWeekendsAndACouponOpensPaymentForTheOrderTheServerPriced() throws Exception {
        String token = logIn().token;
        // Per the seeding comment, a 100 recharge yields a 10.00 coupon, which is the discount
        // asserted at the end.
        ParkingServer.credit(PHONE, "100"); // the recharge benefit: a 10 yuan general coupon
        RentDetailActivity2 a = openPeriod(token, "SH0001");
        assertTrue(texts(a.getWindow().getDecorView()).containsAll(Arrays.asList("和平里小区", "25.00", "点击添加车辆")));
        assertTrue(a.restrictText.getText().toString().startsWith("今日限行："));

        click(a, R.id.plate_layout);
        AddCarInfoActivity add = next(a, AddCarInfoActivity.class);
        ((EditText) add.findViewById(R.id.edittext_plate_letter)).setText("B");
        ((EditText) add.findViewById(R.id.edittext_plate_number)).setText("12345");
        click(add, R.id.button_save);
        waitUntil("car saved", add::isFinishing);
        // The add-car screen returns as cancelled, yet the test expects the booking screen to
        // reload the car list and offer the new plate, so the screen reacts to the return and not
        // to the result code.
        shadowOf(a).receiveResult(new Intent(a, AddCarInfoActivity.class), Activity.RESULT_CANCELED, null);
        waitUntil("car offered", () -> "京B12345".equals(a.plateText.getText().toString()));
        assertEquals(Arrays.asList("京B12345"), a.carNumbers);

        // a week from tomorrow (cycle "周" by default), weekends included, the coupon
        click(a, R.id.date_tab2);
        click(a, R.id.coupon_flag_layout);
        click(a, R.id.coupon_layout);
        pick(0);
        // Worked price: 4 plain days at 25.00 give 100.00, and 2 weekend days give 50.00. That
        // makes an original 150.00, less the 10.00 coupon, for 140.00. The plate's restricted day
        // is left out, so 6 of the 7 cycle days are bookable.
        waitUntil("price with coupon", () -> "140.00元".equals(a.discountText.getText().toString()));
        // 4 plain days, 2 weekend days, the plate's 1 restricted day left out
        assertEquals("100.00元", a.rentCostText.getText().toString());
        assertEquals("50.00元", a.weekendCostText.getText().toString());
        assertEquals("原价150.00元", a.originalPriceText.getText().toString());
        assertEquals("可停6天", a.daysText.getText().toString());

        submitToPayment(a, R.id.submitButton, "140.00");
        Order o = ParkingServer.ordersOf(PHONE).get(0);
        assertEquals(TOMORROW, o.startDate);
        // The server keeps the 7-day cycle and the 6 bookable dates separately; 2 of those dates
        // are weekend dates.
        assertEquals(7, o.cycle);
        assertEquals("京B12345", o.carNo);
        assertEquals(6, o.dates.size());
        assertEquals(2, o.weekendDates.size());
        assertEquals("10.00", o.discount.toPlainString());
    }

    @Test
    public void bookThreeHoursTomorrowWithACouponOpensPaymentForTheOrderTheServerPriced() throws Exception {
        String token = logIn().token;
        addCar(token, "京A12345");
        ParkingServer.credit(PHONE, "50"); // a 5 yuan general coupon
        HourRentDetailActivity h = openHour(token, "LS0001");
        assertEquals("京A12345", h.plateView.getText().toString());

        click(h, R.id.rent_time_selector_relLayout);
        // The rent-time picker takes item 1. The date dialog's two wheels are then dragged to
        // items 7 and 9 and confirmed together with a single click.
        pick(1);
        click(h, R.id.rent_time_date_layout);
        drag(R.id.wheelView1, 7);
        drag(R.id.wheelView2, 9);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confrim).performClick();
        // Three hours cost 18.00 in total, which is 6.00 an hour. The 5.00 coupon from the 50
        // credit brings the order price to 13.00.
        waitUntil("price of 3 hours", () -> "18.00元".equals(h.rentHoursView.getText().toString()));
        assertEquals("08:00:00-11:00:00", h.timeRangeView.getText().toString());
        click(h, R.id.coupon_layout);
        pick(0);
        waitUntil("price with coupon", () -> "13.00元".equals(h.orderPriceView.getText().toString()));
        assertEquals("原价18.00元", h.orderTotalView.getText().toString());

        submitToPayment(h, R.id.submit_button, "13.00");
        Order o = ParkingServer.ordersOf(PHONE).get(0);
        assertEquals(Arrays.asList(TOMORROW), o.dates);
        assertEquals("08:00:00", o.startTime);
        assertEquals("11:00:00", o.endTime);
        assertEquals("京A12345", o.carNo);
    }

    @Test
    public void shareToAChatGivesTheShareCouponThatTheNextPriceCounts() throws Exception {
        String token = logIn().token;
        addCar(token, "京A12345");
        RentDetailActivity2 a = openPeriod(token, "SH0001");
        click(a, R.id.share_button);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.wx_friend).performClick();
        waitForToast("分享成功并获得了分享券");
        // Sharing to a chat gives the user a share coupon; it is the first coupon because no
        // credit was added in this test.
        assertTrue(ParkingServer.user(PHONE).coupons.get(0).share);

        a.finish();
        RentDetailActivity2 again = openPeriod(token, "SH0001");
        // A fresh screen is opened so the coupon amount is loaded anew, now including the 5.00
        // share coupon.
        assertEquals("5.00", again.couponsMoney);
        click(again, R.id.coupon_layout);
        pick(0);
        waitUntil("price less the share coupon", () -> again.discountText.getText().length() > 0);
        assertEquals("(分享券)减免5.00元", again.couponText.getText().toString());
        String total = again.priceInfo.noCouponsCost;
        // The expected price is derived from the server's own undiscounted cost minus 5, so this
        // test does not depend on the space's day rate.
        String less = new java.math.BigDecimal(total).subtract(new java.math.BigDecimal("5")).toPlainString();
        assertEquals(less + "元", again.discountText.getText().toString());
        submitToPayment(again, R.id.submitButton, less);
        // Paying with the share coupon binds it to the new order on the server.
        assertEquals(ParkingServer.ordersOf(PHONE).get(0).orderId, ParkingServer.user(PHONE).coupons.get(0).orderId);
    }

    @Test
    public void theMapButtonOpensNavigationToTheSpace() {
        // RD0001 is opened only for its location; the map screen gets the address and coordinates
        // as string extras.
        RentDetailActivity2 a = openPeriod(logIn().token, "RD0001");
        click(a, R.id.map_button);
        MapNavigationActivity map = next(a, MapNavigationActivity.class);
        assertEquals("北新桥公寓", map.getIntent().getStringExtra("address"));
        assertEquals("116.3958", map.getIntent().getStringExtra("mLongitude"));
        assertEquals("39.8962", map.getIntent().getStringExtra("mLatitude"));
    }
}
