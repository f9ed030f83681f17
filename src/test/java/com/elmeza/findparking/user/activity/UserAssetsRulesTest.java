/*
 * Checks the input and display rules behind the user's cars, addresses, wallet, deals and coupons
 * by driving the screens and adapters while reading and seeding user records through
 * ParkingServer. Several steps reuse static helpers from UserAssetsJobsTest, and each test that
 * touches a screen begins with logIn so it acts for the PHONE user.
 */
package com.elmeza.findparking.user.activity;

import static com.elmeza.findparking.user.activity.UserAssetsJobsTest.addCar;
import static com.elmeza.findparking.user.activity.UserAssetsJobsTest.openCars;
import static com.elmeza.findparking.user.activity.UserAssetsJobsTest.openWallet;
import static com.elmeza.findparking.user.activity.UserAssetsJobsTest.pickFirstPlace;
import static com.elmeza.findparking.user.activity.UserAssetsJobsTest.rows;
import static com.elmeza.findparking.user.activity.UserAssetsJobsTest.save;
import static com.elmeza.findparking.user.activity.UserAssetsJobsTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.elmeza.findparking.AppTestBase;
import com.elmeza.findparking.R;
import com.elmeza.findparking.adapter.CouponAdapter;
import com.elmeza.findparking.adapter.DealAdapter;
import com.elmeza.findparking.user.bean.CouponBean;
import com.elmeza.findparking.user.bean.DealBean;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import parkingserver.ParkingServer;

/** The rules the user-asset jobs rest on: plates, recharge amounts, deal and coupon formats. */
public class UserAssetsRulesTest extends AppTestBase {

    @Test
    public void plateNeedsALetterAndTheServersRefusalIsShownOnTheAddScreen() {
        logIn();
        ActivityController<CarInfoActivity> cars = openCars();
        // A plate with letter A and digits 12345 is saved first, so the later lowercase attempt
        // can be checked against it.
        addCar(cars, 0, "A", "12345");

        AddCarInfoActivity add = start(AddCarInfoActivity.class,
                new Intent(cars.get(), AddCarInfoActivity.class).putExtra("add", "add"));
        // An empty letter is refused on the screen itself with a toast asking for the plate
        // letter.
        save(add, 0, "", "12345");
        assertEquals("请输入车牌字母", ShadowToast.getTextOfLatestToast());
        // Lowercase a with the same digits counts as the same plate: the refusal toast appears,
        // the add screen stays open, and the server still holds the single car.
        save(add, 0, "a", "12345");
        settle();
        assertEquals("该车辆已添加", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(1, ParkingServer.user(PHONE).cars.size());
    }

    @Test
    public void aSearchWithoutHitsKeepsTheEarlierPlacesListedAndTappable() {
        logIn();
        HomeAddressActivity home = start(HomeAddressActivity.class);
        home.searchEdit.requestFocus();
        home.searchEdit.setText("王府井");
        idle();
        // The no-hit query is handed to pickFirstPlace after the real search, and the place saved
        // is still the one from the earlier results, stored first in the user's address list.
        pickFirstPlace(home.searchEdit, home.resultListView, "无此地点");
        assertEquals("王府井百货大楼", ParkingServer.user(PHONE).addresses.get(0).address);

        WorkAddressActivity work = start(WorkAddressActivity.class);
        work.searchEdit.requestFocus();
        work.searchEdit.setText("望京");
        idle();
        pickFirstPlace(work.searchEdit, work.resultList, "无此地点");
        // The work address is stored after the home one, at index 1.
        assertEquals("望京SOHO", ParkingServer.user(PHONE).addresses.get(1).address);
    }

    /**
     * Clicks the charge button; both wallet halves of the test below use it.
     */
    static void tap(WalletActivity wallet) {
        wallet.findViewById(R.id.wallet_charge_btn).performClick();
    }

    @Test
    public void rechargeNeedsAnAmountOfAtLeastOneYuanAndOneTapEveryTwoSeconds() {
        logIn();
        WalletActivity wallet = openWallet();
        wallet.amountOption1.performClick();
        // The first preset sets price to 50.
        assertEquals("50", wallet.price);
        wallet.amountEdit.requestFocus();
        assertEquals(View.INVISIBLE, wallet.amountText.getVisibility());
        // The count is taken here so the next checks count only the toasts raised by the two taps.
        int shown = ShadowToast.shownToastCount();
        tap(wallet);
        assertEquals("", ShadowToast.getTextOfLatestToast());
        wallet.amountOption2.performClick();
        tap(wallet);
        // Each tap raised exactly one toast, and the check after idle shows that neither tap
        // opened another screen.
        assertEquals(shown + 2, ShadowToast.shownToastCount());
        assertEquals("", ShadowToast.getTextOfLatestToast());
        idle();
        assertNull(shadowOf(wallet).peekNextStartedActivity());

        WalletActivity other = openWallet();
        other.amountEdit.requestFocus();
        // A typed 0 is below the one-yuan minimum; typing keeps amountText hidden, the refusal
        // toast names the minimum and no screen starts.
        other.amountEdit.setText("0");
        assertEquals(View.INVISIBLE, other.amountText.getVisibility());
        tap(other);
        assertEquals("您的充值金额需大于或等于1元", ShadowToast.getTextOfLatestToast());
        idle();
        assertNull(shadowOf(other).peekNextStartedActivity());
    }

    @Test
    public void emptyDealAndCouponListsShowTheirEmptyTexts() {
        logIn();
        DealListActivity deals = start(DealListActivity.class, DealListActivity.getStartIntent(RuntimeEnvironment.getApplication()));
        settle();
        // With no deals on the server, the empty view replaces the list and a toast reports no
        // records.
        assertEquals(View.VISIBLE, deals.emptyView.getVisibility());
        assertEquals(View.GONE, deals.listView.getVisibility());
        assertEquals("暂无记录", ShadowToast.getTextOfLatestToast());

        MineParkingVolumeActivity coupons = start(MineParkingVolumeActivity.class,
                MineParkingVolumeActivity.newIntent(RuntimeEnvironment.getApplication()));
        settle();
        assertEquals(View.VISIBLE, coupons.emptyText.getVisibility());
        assertEquals(View.GONE, coupons.couponList.getVisibility());
    }

    static String ms(int year, int month, int day, int hour, int minute) {
        // Turns a local wall-clock time into epoch milliseconds as a string, the form the beans'
        // time fields take; the system zone is used, so 23:59 on 31 December and 00:00 on 1
        // January fall on the two different days the deal rows are expected to show.
        return String.valueOf(LocalDateTime.of(year, month, day, hour, minute).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
    }

    @Test
    public void dealsAreSignedByTypeAndDatedByDayAndCouponsShowWholeYuanAndTheirEndDay() {
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        DealAdapter deals = new DealAdapter(RuntimeEnvironment.getApplication());
        list.setAdapter(deals);
        DealBean cost = new DealBean();
        cost.type = "0";
        cost.money = "12.50";
        cost.remark = "停车订单支付";
        cost.createTime = ms(2024, 12, 31, 23, 59);
        DealBean earning = new DealBean();
        earning.type = "1";
        earning.money = "50.00";
        earning.remark = "账户充值";
        earning.createTime = ms(2025, 1, 1, 0, 0);
        deals.setDeals(Arrays.asList(cost, earning));
        // Type 0 is signed with a minus and type 1 with a plus, money keeps its two decimals, and
        // each row is dated by day only; each expected entry joins the row's time and money texts
        // with a bar.
        assertEquals(Arrays.asList("2024-12-31|- 12.50", "2025-01-01|+ 50.00"), rows(list, R.id.tv_time, R.id.tv_money));

        CouponAdapter coupons = new CouponAdapter(RuntimeEnvironment.getApplication());
        list.setAdapter(coupons);
        CouponBean coupon = new CouponBean();
        coupon.couponId = "7";
        coupon.couponPrice = "10.00";
        coupon.endTime = ms(2025, 3, 1, 0, 0);
        coupons.setCoupons(new ArrayList<CouponBean>(Arrays.asList(coupon)));
        // The 10.00 price shows as whole yuan, ￥10, and the end time as its year, month and day.
        assertEquals(Arrays.asList("￥10|有效期至2025年03月01日"), rows(list, R.id.tv_price, R.id.tv_valid_until));
    }
}
