/*
 * Checks the rules under the period and hour bookings and their error paths. These cover which
 * start date is priced and booked, which cycle buttons a space offers and how days are counted
 * with the weekend and restricted flags. They also cover a coupon capped at the price, the no-car
 * and already-taken refusals, and one share coupon at a time. Each test sets up server state and
 * drives RentDetailActivity2 or HourRentDetailActivity through the helpers from BookingJobsTest.
 * It then compares screen texts with the order or coupons ParkingServer holds.
 */
package com.elmeza.findparking.home.activity;

import static com.elmeza.findparking.home.activity.BookingJobsTest.addCar;
import static com.elmeza.findparking.home.activity.BookingJobsTest.click;
import static com.elmeza.findparking.home.activity.BookingJobsTest.openPeriod;
import static com.elmeza.findparking.home.activity.BookingJobsTest.pick;
import static com.elmeza.findparking.home.activity.BookingJobsTest.submitToPayment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.elmeza.findparking.AppTestBase;
import com.elmeza.findparking.R;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import parkingserver.ParkingServer;
import parkingserver.ServerState.Order;

/** The date, cycle and discount rules the booking jobs rest on, and their error paths. */
public class BookingRulesTest extends AppTestBase {

    /**
     * Returns the ISO date fromToday days after today, matching the strings in priceInfo and in
     * server orders.
     */
    private static String day(int fromToday) {
        return LocalDate.now().plusDays(fromToday).toString();
    }

    /** Opens SH0001 whose dates are taken: the price request already says so. */
    private static RentDetailActivity2 openTaken(String token, String message) {
        // openPeriod cannot be used here because it waits for a first price. On a taken space the
        // price request answers with the clash message, so the test waits for that toast instead.
        RentDetailActivity2 a = start(RentDetailActivity2.class, RentDetailActivity2.newIntent(
                RuntimeEnvironment.getApplication(), BookingJobsTest.rent(token, "SH0001"), null));
        waitForToast(message);
        return a;
    }

    @Test
    public void theStartDateShownIsTheOnePricedAndBookedAlsoForSpacesBookableFromTomorrow() {
        String token = logIn().token;
        addCar(token, "京A12345");
        // status 0: the first tab is today
        RentDetailActivity2 today = openPeriod(token, "SH0001");
        // A week from today ends six days later, since the start day counts as the first of the
        // seven.
        assertEquals(day(6), today.priceInfo.endDate);
        today.finish();

        // status 2: the labels start tomorrow; the second tab is chosen, shown and priced
        RentDetailActivity2 a = openPeriod(token, "SH0002");
        // For a space with status 2 the second tab is pre-selected, and its label is the one shown
        // as the selected date.
        assertEquals(a.dateLabels.get(1), a.selectedDateText.getText().toString());
        // The priced week starts two days ahead (the second tab) and ends six days after that.
        assertEquals(day(2 + 6), a.priceInfo.endDate);
        click(a, R.id.date_tab4);
        // Tab four moves the start to four days ahead, so the priced end moves to day ten;
        // waitUntil is needed because repricing is a new request.
        waitUntil("price from the fourth tab", () -> day(4 + 6).equals(a.priceInfo.endDate));
        assertEquals("120.00元", a.noCouponsCostText.getText().toString());
        submitToPayment(a, R.id.submitButton, "120.00");
        // The booked start date must equal the tab that was shown and priced.
        assertEquals(day(4), ParkingServer.ordersOf(PHONE).get(0).startDate);
    }

    @Test
    public void theCycleButtonsFollowTheSpacesCycleTypeAndPriceOneSevenOrTwentyEightDays() {
        String token = logIn().token;
        addCar(token, "京A12345");
        RentDetailActivity2 dayOnly = openPeriod(token, "SH0003");
        assertEquals(View.VISIBLE, dayOnly.findViewById(R.id.tv_day_button).getVisibility());
        assertEquals(View.GONE, dayOnly.findViewById(R.id.tv_week_button).getVisibility());
        assertEquals(View.GONE, dayOnly.findViewById(R.id.tv_four_week_button).getVisibility());
        // A day-only space hides the week and four-week buttons and the date range. A single day
        // starts and ends on the same date, hence startDate equals endDate.
        assertEquals(View.GONE, dayOnly.findViewById(R.id.date_range_layout).getVisibility());
        assertEquals(dayOnly.startDate, dayOnly.priceInfo.endDate);
        dayOnly.finish();

        RentDetailActivity2 a = openPeriod(token, "SH0001");
        assertEquals("周", a.cycleLabel);
        // With neither flag set, the week keeps 4 of 7 days: 2 weekend days and the plate's 1
        // restricted day are left out.
        assertEquals("可停4天", a.daysText.getText().toString()); // no weekend, no restricted day
        click(a, R.id.tv_four_week_button);
        assertEquals("四周", text(a, R.id.cycle_label_text));
        // The end of a four-week span starting today is day 27. The MM-dd part of its ISO form is
        // turned into the MM月dd日 label the range text uses.
        assertTrue(a.selectedDateText.getText().toString().contains(")-" + day(27).substring(5).replace("-", "月") + "日("));
        click(a, R.id.coupon_flag_layout);
        click(a, R.id.use_car_layout);
        // With both flags on every day counts, so 28 days at 25.00 make 700.00. Of those, 8 are
        // weekend days and 4 are restricted days.
        waitUntil("four weeks, every day", () -> "可停28天".equals(a.daysText.getText().toString()));
        assertEquals("700.00元", a.noCouponsCostText.getText().toString());
        assertEquals("/8天", a.weekendDaysText.getText().toString());
        assertEquals("/4天", a.restrictDaysText.getText().toString());
        // Switching cycle turns both flags off, so the week drops back to 4 bookable days.
        click(a, R.id.tv_week_button); // a new cycle clears both flags
        waitUntil("a week again", () -> "可停4天".equals(a.daysText.getText().toString()));
        click(a, R.id.tv_day_button);
        assertEquals("天", text(a, R.id.cycle_label_text));
        // A one-day cycle shows a single date, so the range separator is absent.
        assertFalse(a.selectedDateText.getText().toString().contains(")-"));
        waitUntil("one day", () -> a.startDate.equals(a.priceInfo.endDate));
        a.finish();

        // a space that always includes weekends and restricted days locks both flags on
        RentDetailActivity2 checked = openPeriod(token, "RD0002");
        // RD0002 always includes weekends and restricted days, so both flags read "1" and their
        // toggles are not clickable.
        assertEquals("1", checked.weekendFlag);
        assertEquals("1", checked.restrictFlag);
        assertFalse(checked.findViewById(R.id.coupon_flag_layout).isClickable());
        assertFalse(checked.findViewById(R.id.use_car_layout).isClickable());
        assertEquals("可停1天", checked.daysText.getText().toString());
    }

    @Test
    public void aCouponComesOffTheServersPriceButNeverBelowZero() throws Exception {
        String token = logIn().token;
        // The plate's last digit is today's ISO weekday value (1 to 7), so on a weekday the plate
        // is restricted today.
        addCar(token, "京A1234" + LocalDate.now().getDayOfWeek().getValue()); // restricted today, unless a weekend day
        // Per the seeding comment, a 500 credit yields a 70.00 general coupon, far more than the
        // one-day price.
        ParkingServer.credit(PHONE, "500"); // a 70 yuan general coupon
        RentDetailActivity2 a = openPeriod(token, "SH0003");
        assertEquals("不使用优惠券", a.couponText.getText().toString());
        waitUntil("price of one day", () -> "22.00元".equals(a.noCouponsCostText.getText().toString()));
        // Without a coupon the discount group stays hidden; it appears only once a coupon is
        // picked.
        assertEquals(View.GONE, a.discountGroup.getVisibility());
        click(a, R.id.coupon_layout);
        pick(0);
        waitUntil("discounted price", () -> a.discountGroup.getVisibility() == View.VISIBLE);
        assertEquals("70.00元(通用)", a.couponText.getText().toString());
        assertEquals("原价22.00元", a.originalPriceText.getText().toString());
        // Worked cap: 22.00 less the 70.00 coupon would be negative, so the price shown is 0.00.
        // The server records the discount as 22.00, the price itself, not 70.00.
        assertEquals("0.00元", a.discountText.getText().toString());
        submitToPayment(a, R.id.submitButton, "0.00");
        assertEquals("22.00", ParkingServer.ordersOf(PHONE).get(0).discount.toPlainString());
    }

    @Test
    public void noCarIsRefusedAndATakenSpaceOffersTheUsersOwnOrder() {
        String token = logIn().token;
        RentDetailActivity2 a = openPeriod(token, "SH0001");
        click(a, R.id.submitButton);
        // A submit without a car is refused locally with a toast, and no order reaches the server.
        assertEquals("驶入车辆不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ParkingServer.ordersOf(PHONE).size());
        a.finish();

        addCar(token, "京A12345");
        // The first week from today, with no flags, costs 4 days at 25.00, which is 100.00.
        submitToPayment(openPeriod(token, "SH0001"), R.id.submitButton, "100.00");
        Order first = ParkingServer.ordersOf(PHONE).get(0);
        RentDetailActivity2 again = openTaken(token, "您在该时间段已有此车位的订单");
        click(again, R.id.submitButton);
        // The clash dialog appears only after submit, even though the toast already came on
        // opening.
        waitUntil("clash dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您在该时间段已有此车位的订单", shadowOf(dialog).getMessage().toString());
        // The positive button leads to "my orders" with the clashing order's id, and no second
        // order is created.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent view = shadowOf(again).getNextStartedActivity();
        assertEquals(MineOrderActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(first.orderId, view.getStringExtra("orderId"));
        assertEquals(1, ParkingServer.ordersOf(PHONE).size());

        // another user gets only the message
        String other = logIn("13900139000", "secret2").token;
        addCar(other, "京C54321");
        RentDetailActivity2 theirs = openTaken(other, "该车位在所选时间已被预订");
        click(theirs, R.id.submitButton);
        // The latest alert dialog is still the earlier clash dialog until the new one shows, so
        // the wait compares against it rather than against null.
        waitUntil("taken dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        AlertDialog taken = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该车位在所选时间已被预订", shadowOf(taken).getMessage().toString());
        // For another user's booking there is nothing to open, so the positive button is hidden.
        assertEquals(View.GONE, taken.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
    }

    @Test
    public void aShareToMomentsFromTheHourScreenGivesOneShareCouponAtATime() {
        String token = logIn().token;
        addCar(token, "京A12345");
        HourRentDetailActivity h = BookingJobsTest.openHour(token, "LS0001");
        click(h, R.id.share);
        ShadowDialog.getLatestDialog().findViewById(R.id.wx_circle).performClick();
        waitForToast("分享成功并获得了分享券");
        click(h, R.id.share);
        ShadowDialog.getLatestDialog().findViewById(R.id.wx_circle).performClick();
        // A second share while the first share coupon is unused is refused, leaving exactly one
        // coupon.
        waitForToast("您已有一张未使用的分享券");
        assertEquals(1, ParkingServer.user(PHONE).coupons.size());
    }
}
