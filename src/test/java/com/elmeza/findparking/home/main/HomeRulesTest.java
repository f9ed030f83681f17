/*
 * Pins the finer rules behind the home screen, using HomeJobsTest's helpers. It checks how the
 * order countdown picks days, hours or minutes and when an unpaid order turns overdue. It also
 * checks search paging and where distances are measured from, an empty refresh, and the order
 * tab's three-day cutoff. Finally it covers the fallback without a location fix and how amounts
 * and short owner names are drawn. Tests change server state (booked times, pay deadlines, dates,
 * rents) before opening the home screen, so its first load already sees the changes.
 */
package com.elmeza.findparking.home.main;

import static com.elmeza.findparking.home.main.HomeJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.elmeza.findparking.AppTestBase;
import com.elmeza.findparking.R;
import com.elmeza.findparking.home.activity.HomeActivity;
import com.elmeza.findparking.home.bean.UserOrderBean;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import parkingserver.ParkingServer;
import parkingserver.ServerState;

public class HomeRulesTest extends AppTestBase {

    /** Makes a paid order's booked slot run from midnight today to the given minutes from now. */
    private static void endsIn(String orderId, int minutes) {
        // Minutes since midnight plus the offset, written as hours and minutes that may pass 24.
        // At 09:15 with 20 minutes: 555 + 20 = 575, so 09:35:00. With 2 days and 30 minutes: 555 +
        // 2910 = 3465, so 57:45:00.
        int end = LocalTime.now().toSecondOfDay() / 60 + minutes;
        ServerState.Order o = ParkingServer.state().order(orderId);
        o.startTime = "00:00:00";
        o.endTime = String.format("%02d:%02d:00", end / 60, end % 60);
    }

    private static List<String> homeRowTexts(HomeFragment fragment, String orderId) {
        return texts(homeRow(fragment, orderId));
    }

    @Test
    public void theCountdownShowsDaysHoursOrMinutesLeftAndAnUnpaidOrderTurnsOverdue() throws Exception {
        logIn();
        String days = order("SH0001", true);
        String hours = order("SH0003", true);
        String minutes = order("SH0005", true);
        String unpaid = order("SH0101", false);
        String lapsing = order("SH0103", false);
        endsIn(days, 2 * 24 * 60 + 30);
        endsIn(hours, 3 * 60 + 30);
        endsIn(minutes, 20);
        // The unpaid order's pay window is moved to 10 minutes from now. The lapsing order gets
        // only 2 seconds, so it expires while the screen is open.
        ParkingServer.state().order(unpaid).payDeadline = System.currentTimeMillis() + 10 * 60 * 1000;
        ParkingServer.state().order(lapsing).payDeadline = System.currentTimeMillis() + 2000;
        HomeActivity home = openHome();
        HomeFragment fragment = homeFragment(home);
        waitUntil("five counted rows", () -> fragment.orderAdapter.getCount() == 5
                && fragment.orderAdapter.getOrders().stream().allMatch(o -> o.time != null));

        // With two days left only whole days are shown, and a paid order's button offers renewal.
        assertTrue(homeRowTexts(fragment, days).containsAll(List.of("2天\n可停时间", "一键续订")));
        assertTrue(homeRowTexts(fragment, hours).contains("3时\n可停时间"));
        List<String> soon = homeRowTexts(fragment, minutes);
        // Under an hour, the row shows today's remaining minutes in two places. Either may read 19
        // or 20, depending on the seconds elapsed before drawing.
        assertTrue(soon.toString(), soon.contains("今日剩余") && (soon.contains("19分") || soon.contains("20分"))
                && (soon.contains("19分\n可停时间") || soon.contains("20分\n可停时间")));
        List<String> toPay = homeRowTexts(fragment, unpaid);
        assertTrue(toPay.toString(), toPay.contains("9分\n待支付") || toPay.contains("10分\n待支付"));
        assertTrue(toPay.contains("¥12.00\n立即支付"));

        // Once its deadline passes, the adapter sets payFlag to 1 on the lapsed order. Its
        // countdown shows 0 minutes and the pay button only toasts that the order timed out. The
        // other unpaid order keeps a null payFlag.
        waitUntil("lapsed", () -> "1".equals(fragment.orderAdapter.getOrder(homeRowOf(fragment, lapsing)).payFlag));
        assertTrue(homeRowTexts(fragment, lapsing).contains("0分\n待支付"));
        homeRow(fragment, lapsing).findViewById(R.id.pay_button).performClick();
        assertEquals("订单已超时，请重新下单", ShadowToast.getTextOfLatestToast());
        assertEquals(null, fragment.orderAdapter.getOrder(homeRowOf(fragment, unpaid)).payFlag);
    }

    /** The rents of the search rows, in list order. */
    private static List<String> searchRows(HomeFragment fragment) {
        List<String> ids = new ArrayList<String>();
        for (int i = 0; i < fragment.sectionAdapter.getCount(); i++) {
            // Headers are skipped, so the result holds only space ids.
            if (fragment.sectionAdapter.getSection(i).type == 0) ids.add(fragment.sectionAdapter.getSection(i).userOrderBean.rentsId);
        }
        return ids;
    }

    private static void pullUp(HomeFragment fragment, int rows) {
        fragment.refreshListView.pullFromEnd();
        // Waits for the refresh to stop and for the exact new total, so a page still loading is
        // not mistaken for the last one.
        waitUntil(rows + " rows", () -> !fragment.refreshListView.isRefreshing() && fragment.sectionAdapter.getCount() == rows);
    }

    @Test
    public void pullingUpAppendsTheNextPageUntilTheLastAndPullingDownStartsOver() {
        logIn();
        HomeActivity home = openHome();
        HomeFragment fragment = homeFragment(home);
        assertEquals(9, fragment.sectionAdapter.getCount());
        // The first page has 9 entries. The next pages add 5 and then 2, and a further pull only
        // toasts that this is the last page.
        pullUp(fragment, 14);
        pullUp(fragment, 16);
        ShadowToast.reset();
        fragment.refreshListView.pullFromEnd();
        waitForToast("已经是最后一页了");
        // Of the 14 space ids, the first two are the recommended spaces. Indices 2 to 13 are the
        // 12 search results across all three pages, and none may repeat.
        List<String> all = searchRows(fragment).subList(2, 14);
        assertEquals(12, all.stream().distinct().count());
        assertTrue(all.stream().allMatch(id -> !id.startsWith("SH01") && !id.startsWith("RD01")));

        ListView list = fragment.refreshListView.getRefreshableView();
        // List position 17 is section 15 after the two header rows, which is the last result,
        // all.get(11).
        list.performItemClick(null, 17, 17);
        Intent last = shadowOf(home).getNextStartedActivity();
        assertEquals(all.get(11), ((UserOrderBean) last.getSerializableExtra("UserOrderBean")).rentsId);

        fragment.refreshListView.pullFromStart();
        waitUntil("first page again", () -> !fragment.refreshListView.isRefreshing() && fragment.sectionAdapter.getCount() == 9);
        // Pulling down starts over from the first page, so the count drops back to 9 and the
        // recommended header leads again.
        assertEquals("推荐车位", fragment.sectionAdapter.getSection(0).markString);
    }

    @Test
    public void pagesNearAChosenPlaceKeepToThatPlaceUntilRefreshGoesBackToThePosition() {
        logIn();
        HomeActivity home = openHome();
        HomeFragment fragment = homeFragment(home);
        home.findViewById(R.id.search_address).performClick();
        Intent place = new Intent().putExtra("address", "北京西站").putExtra("longitude", "116.3214").putExtra("latitude", "39.8949");
        // Feeds the place straight into the home screen as the search screen's result, without
        // opening that screen.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), 0, place);
        waitUntil("rows near the place", () -> fragment.sectionAdapter.getCount() == 9);
        pullUp(fragment, 14);
        pullUp(fragment, 16);
        List<Double> metres = new ArrayList<Double>();
        // Sections 4 to 15 are the search results over three pages. Their distances must not
        // decrease across page boundaries, so later pages are still measured from the chosen
        // place.
        for (int i = 4; i < 16; i++) {
            metres.add(Double.valueOf(fragment.sectionAdapter.getSection(i).userOrderBean.distance));
        }
        for (int i = 1; i < metres.size(); i++) {
            assertTrue(metres.toString(), metres.get(i - 1) <= metres.get(i));
        }
        assertEquals("北京西站", text(home, R.id.search_address));

        // The refresh button returns to the device position, which restores the district name and
        // the 922 m distance.
        home.findViewById(R.id.refresh).performClick();
        waitUntil("rows near the position", () -> fragment.sectionAdapter.getCount() == 9
                && "北京市东城区".equals(text(home, R.id.search_address)));
        assertEquals("922", fragment.sectionAdapter.getSection(1).userOrderBean.distance);
    }

    @Test
    public void refreshingWhenNoSpaceIsLeftEmptiesTheList() {
        logIn();
        HomeActivity home = openHome();
        HomeFragment fragment = homeFragment(home);
        ParkingServer.state().rents.clear();
        ShadowToast.reset();
        home.findViewById(R.id.refresh).performClick();
        // Waits for either outcome, then requires the empty list and no toast at all.
        waitUntil("answer", () -> fragment.sectionAdapter.getCount() == 0 || ShadowToast.getTextOfLatestToast() != null);
        assertEquals(0, fragment.sectionAdapter.getCount());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOrderTabLeavesOutOrdersEndedMoreThanThreeDaysAgo() throws Exception {
        logIn();
        String fourDaysAgo = order("SH0001", true);
        String threeDaysAgo = order("SH0003", true);
        String today = order("SH0101", false);
        // Moves the first booked date of two paid orders back four and three days. The four-day
        // order drops out, and the three-day order is listed after today's.
        ParkingServer.state().order(fourDaysAgo).dates.set(0, LocalDate.now().minusDays(4).toString());
        ParkingServer.state().order(threeDaysAgo).dates.set(0, LocalDate.now().minusDays(3).toString());
        HomeActivity home = openHome();
        OrderListFragment tab = openOrderTab(home);
        waitUntil("order rows", () -> tab.orderAdapter.getCount() > 0);
        List<String> shown = new ArrayList<String>();
        for (Object o : tab.orderAdapter.getOrders()) shown.add(((UserOrderBean) o).orderId);
        assertEquals(List.of(today, threeDaysAgo), shown);
    }

    @Test
    public void withoutAFixTheSearchRunsAroundTheCityCentreAndTheDeviceRegistersWithoutAPosition() {
        // Clearing the latitude property removes the location fix. The screen then toasts a
        // location failure and searches around the city centre, giving 359 m for the first space.
        // The device registers with an empty latitude.
        System.clearProperty("findparking.location.latitude");
        logIn();
        HomeActivity home = openHome();
        waitForToast("定位失败");
        assertEquals("359", homeFragment(home).sectionAdapter.getSection(1).userOrderBean.distance);
        ServerState.User user = ParkingServer.user(PHONE);
        waitUntil("device token", () -> user.deviceToken != null && !user.deviceToken.isEmpty());
        assertEquals("", user.deviceLatitude);
    }

    @Test
    public void homeRowsShowAmountsWithCentsAndOwnerNamesShorterThanFourCharacters() throws Exception {
        logIn();
        // Gives every rent a two-character owner name, which the search row must show whole.
        ParkingServer.state().rents.values().forEach(r -> r.name = "王五");
        String unpaid = order("SH0101", false);
        // An amount with non-zero cents must keep them in the home order row.
        ParkingServer.state().order(unpaid).payMoney = new BigDecimal("12.50");
        HomeActivity home = openHome();
        HomeFragment fragment = homeFragment(home);
        assertTrue(row(fragment.sectionAdapter, 1, fragment.refreshListView.getRefreshableView()).contains("王五"));
        waitUntil("order row", () -> fragment.orderAdapter.getCount() == 1);
        assertTrue(homeRowTexts(fragment, unpaid).contains("12.50"));
    }
}
