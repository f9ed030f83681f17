/*
 * Drives the home screen end to end under Robolectric against ParkingServer, whose users, orders
 * and rents the tests read and change directly. It covers the search list and its tabs, picking a
 * search place and saving the home address, and the order rows on the home and order tabs. It also
 * covers the drawer entries, the penalty redirect, the hand-off to a navigation app, the double
 * back press and logout after a rejected token. Its static helpers are also imported by
 * HomeRulesTest, so changing a wait or a position offset here changes both suites. Every test but
 * the last logs in first, and many seed orders through ParkingApi before opening the home screen.
 * Assertions run only after waits for the screen's background loads.
 */
package com.elmeza.findparking.home.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.elmeza.findparking.AppTestBase;
import com.elmeza.findparking.R;
import com.elmeza.findparking.base.network.ParkingApi;
import com.elmeza.findparking.base.storage.SharedPreferencesUtil;
import com.elmeza.findparking.home.activity.HistoryOrderActivity;
import com.elmeza.findparking.home.activity.DelayedMessageThread;
import com.elmeza.findparking.home.activity.HomeActivity;
import com.elmeza.findparking.home.activity.HourRentDetailActivity;
import com.elmeza.findparking.home.activity.MapNavigationActivity;
import com.elmeza.findparking.home.activity.OrderDetailActivity;
import com.elmeza.findparking.home.activity.PayStyleActivity;
import com.elmeza.findparking.home.activity.PunishOrderActivity;
import com.elmeza.findparking.home.activity.RentDetailActivity2;
import com.elmeza.findparking.home.activity.SearchConditionActivity;
import com.elmeza.findparking.home.activity.VipActivity;
import com.elmeza.findparking.home.bean.PunishBean;
import com.elmeza.findparking.home.bean.UserOrderBean;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.activity.CarInfoActivity;
import com.elmeza.findparking.user.activity.MineCertActivity;
import com.elmeza.findparking.user.activity.MineLinkServiceActivity;
import com.elmeza.findparking.user.activity.MineMessageActivity;
import com.elmeza.findparking.user.activity.MineParkingVolumeActivity;
import com.elmeza.findparking.user.activity.ModifyPwdActivity;
import com.elmeza.findparking.user.activity.UsedAddressActivity;
import com.elmeza.findparking.user.activity.UserManagerCenterActivity;
import com.elmeza.findparking.user.activity.WalletActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.mine.MineFragment;
import com.umeng.message.UmengRegistrar;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import parkingserver.ParkingServer;
import parkingserver.ServerState;

/**
 * start, next, text, texts, idle, waitUntil, waitForToast, logIn, PHONE and PASSWORD are inherited
 * from AppTestBase.
 */
public class HomeJobsTest extends AppTestBase {

    /** Opens the home screen and waits until its search list has rows. */
    static HomeActivity openHome() {
        HomeActivity home = start(HomeActivity.class);
        // Callers index rows straight away. Returning before the background search has filled the
        // adapter would hand them an empty list.
        waitUntil("search rows", () -> homeFragment(home).sectionAdapter.getCount() > 0);
        return home;
    }

    static HomeFragment homeFragment(Activity home) {
        // Scans the attached fragments instead of looking one up by tag. Throwing AssertionError
        // makes a missing fragment fail the test rather than return null.
        for (Fragment f : home.getFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        throw new AssertionError("no HomeFragment");
    }

    /** The texts of one row as the adapter draws it. */
    static List<String> row(ListAdapter adapter, int i, ListView parent) {
        // Passing null as the recycled view makes the adapter inflate a fresh row, so only this
        // position's data is drawn into it.
        return texts(adapter.getView(i, null, parent));
    }

    /** Creates a one-day order of an SH rent for today as the booking screen sends it; pays it if asked. */
    static String order(String rentId, boolean paid) throws Exception {
        String token = ParkingServer.user(PHONE).token;
        // Today is formatted in the default time zone with zero-padded month and day.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The plate 京A12345 is asserted again in the home order rows, so changing it here breaks
        // those checks.
        String reply = new ParkingApi().createShOrder(token, rentId, today, "京A12345", "1", "1", "", "", "1");
        // A reply without result.orderId throws JSONException, which fails the calling test.
        String orderId = new JSONObject(reply).getJSONObject("result").getString("orderId");
        if (paid) {
            // Every paid order credits another 100 before paying, so the balance grows with each
            // call. The server debits the payment from it.
            ParkingServer.credit(PHONE, "100");
            new ParkingApi().payOrder(token, orderId);
        }
        return orderId;
    }

    @Test
    public void openingHomeShowsTheTabsAndDrawerAndRegistersTheDeviceWithItsPosition() {
        logIn();
        HomeActivity home = openHome();
        ServerState.User user = ParkingServer.user(PHONE);
        // Device registration runs in the background after the screen opens, so the test waits for
        // a non-empty token before comparing it with the push registration id.
        waitUntil("device token", () -> user.deviceToken != null && !user.deviceToken.isEmpty());
        assertEquals(UmengRegistrar.getRegistrationId(home), user.deviceToken);
        assertEquals("1", user.deviceType);
        // The position can arrive after the token, so latitude is waited for on its own before
        // longitude is read.
        waitUntil("position", () -> "39.9087".equals(user.deviceLatitude));
        assertEquals("116.3975", user.deviceLongitude);
        assertNotNull(home.getFragmentManager().findFragmentByTag("content"));
        assertTrue(home.getFragmentManager().findFragmentById(R.id.menu_content) instanceof MineFragment);
        assertEquals("北京市东城区", text(home, R.id.search_address));
        // The user has no nickname here, so the drawer's name field shows the phone number.
        assertEquals(PHONE, text(home, R.id.txt_user_name));
    }

    @Test
    public void homeShowsTodaysRestrictionAndTodaysOrdersWithTheirCountdown() throws Exception {
        String token = logIn().token;
        // Two orders: an unpaid day order for today, and an hourly order for tomorrow 10:00–12:00
        // that is paid at once. Both must appear among today's home orders.
        String unpaid = order("SH0101", false);
        String hourly = new UserApi(RuntimeEnvironment.getApplication()).createTempOrder(token, "LS0001",
                LocalDate.now().plusDays(1).toString(), "10:00:00", "12:00:00", "京A12345", "0", "").getResult().orderId;
        ParkingServer.credit(PHONE, "100");
        new ParkingApi().payOrder(token, hourly);
        HomeActivity home = openHome();
        HomeFragment fragment = homeFragment(home);
        // The countdown text depends on each order's time field. Waiting until every order has it
        // keeps the rows from being drawn without a countdown.
        waitUntil("order rows", () -> fragment.orderAdapter.getCount() == 2
                && fragment.orderAdapter.getOrders().stream().allMatch(o -> o.time != null));
        // The tail number is fetched from the server, so the expectation follows whatever
        // restriction the server returns.
        String tailNo = new JSONObject(new ParkingApi().getRestrict(ParkingServer.user(PHONE).token)).getJSONObject("result").getString("tailNo");
        assertEquals("今日限行:" + tailNo, row(fragment.sectionAdapter, 0, fragment.refreshListView.getRefreshableView()).get(1));
        List<String> orderRow = row(fragment.orderAdapter, homeRowOf(fragment, unpaid), fragment.orderListView);
        assertTrue(orderRow.toString(), orderRow.containsAll(List.of("和平里小区", "京A12345", "12", "¥12.00\n立即支付")));
        // The pay countdown can cross a minute boundary between creating the order and drawing the
        // row, so 14 or 15 minutes are both accepted.
        assertTrue(orderRow.toString(), orderRow.contains("14分\n待支付") || orderRow.contains("15分\n待支付"));
        // the paid hourly order drawn into the unpaid order's row shows its own countdown
        View reused = fragment.orderAdapter.getView(homeRowOf(fragment, unpaid), null, fragment.orderListView);
        fragment.orderAdapter.getView(homeRowOf(fragment, hourly), reused, fragment.orderListView);
        assertTrue(((TextView) reused.findViewById(R.id.time_text)).getText().toString().endsWith("可停时间"));
    }

    /** The list position (two header rows first) of a rent's row, or -1. */
    static int positionOf(HomeFragment fragment, String rentsId) {
        for (int i = 0; i < fragment.sectionAdapter.getCount(); i++) {
            // Only sections of type 0 carry a space. Adding 2 accounts for the two header rows the
            // ListView places before the adapter, so adapter index 4 becomes list position 6.
            if (fragment.sectionAdapter.getSection(i).type == 0
                    && rentsId.equals(fragment.sectionAdapter.getSection(i).userOrderBean.rentsId)) return i + 2;
        }
        return -1;
    }

    static void tapSpace(HomeFragment fragment, String rentsId) {
        ListView list = fragment.refreshListView.getRefreshableView();
        int position = positionOf(fragment, rentsId);
        // The position is also passed as the item id, and no child view is needed for the list to
        // call its click listener.
        list.performItemClick(null, position, position);
    }

    @Test
    public void searchShowsNearbySpacesByTabAndATappedSpaceOpensItsDetail() {
        logIn();
        HomeActivity home = openHome();
        HomeFragment fragment = homeFragment(home);
        ListView list = fragment.refreshListView.getRefreshableView();
        assertEquals("推荐车位", row(fragment.sectionAdapter, 0, list).get(0));
        // The full text list pins the order in which a day space row draws its fields. Section 0
        // and section 3 are headers, so the 9 entries include both.
        assertEquals(List.of("25.00", "/天", "922m", "和平里小区", "早8点-晚7点", "1002", "30次"), row(fragment.sectionAdapter, 1, list));
        assertEquals("搜索结果", row(fragment.sectionAdapter, 3, list).get(0));
        assertEquals(List.of("6.00", "/时", "922m", "和平里小区", "小时订单", "1001", "12次"), row(fragment.sectionAdapter, 4, list));
        assertEquals(9, fragment.sectionAdapter.getCount());

        // An hourly space and a day space open different detail screens. Each click is checked
        // before the next one, because getNextStartedActivity consumes the started intent.
        tapSpace(fragment, "LS0001");
        Intent hourly = shadowOf(home).getNextStartedActivity();
        assertEquals(HourRentDetailActivity.class.getName(), hourly.getComponent().getClassName());
        tapSpace(fragment, "SH0001");
        assertEquals(RentDetailActivity2.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.second_tab).performClick();
        waitUntil("night rows", () -> fragment.sectionAdapter.getCount() > 0);
        assertEquals("推荐车位", row(fragment.sectionAdapter, 0, list).get(0));
        // The second tab loads a different set of spaces: SH0101 is first, and the day space
        // SH0001 no longer has a row.
        assertEquals("SH0101", fragment.sectionAdapter.getSection(1).userOrderBean.rentsId);
        assertTrue(positionOf(fragment, "SH0001") < 0);
    }

    /** Opens the search-place screen from the home screen's address line. */
    static SearchConditionActivity openSearch(HomeActivity home) {
        home.findViewById(R.id.search_address).performClick();
        return next(home, SearchConditionActivity.class);
    }

    /** Types a place name and picks the first place found. */
    static void pickPlace(SearchConditionActivity search, String name) {
        ((EditText) search.findViewById(R.id.searchInput)).setText(name);
        // Lets the input's text handling run the place query before the results list is read.
        idle();
        ListView places = (ListView) search.findViewById(R.id.searchResultList);
        // The first result must show the typed name, then the category and address line for that
        // place.
        assertEquals(List.of(name, "购物中心 北京市朝阳区建国门外大街1号"), row(places.getAdapter(), 0, places));
        places.performItemClick(null, 0, 0);
    }

    /** Hands the finished search screen's result back to the home screen, as Android would. */
    static void returnResult(HomeActivity home, SearchConditionActivity search) {
        // Robolectric does not deliver results between activities by itself. The search screen
        // must have finished, with its result set, before its request intent, result code and data
        // are handed to the home screen.
        waitUntil("search finished", search::isFinishing);
        shadowOf(home).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    @Test
    public void choosingASearchPlaceRerunsTheSearchThereAndSavesTheHomeAddress() {
        logIn();
        HomeActivity home = openHome();
        HomeFragment fragment = homeFragment(home);
        SearchConditionActivity search = openSearch(home);
        pickPlace(search, "国贸商城");
        returnResult(home, search);
        // The chosen place replaces the address line and reruns the search there, so distances are
        // measured from the place. Here that gives 4566m for the first space.
        waitUntil("rows near the place", () -> fragment.sectionAdapter.getCount() > 0);
        assertEquals("国贸商城", text(home, R.id.search_address));
        assertEquals(List.of("18.00", "/天", "4566m", "交道口", "早9点-晚6点", "5001", "15次"), row(fragment.sectionAdapter, 1, fragment.refreshListView.getRefreshableView()));

        search = openSearch(home);
        // The home icon switches the search screen to home-address mode and hides the address
        // layout. A place picked in this mode is saved on the server as the user's first address.
        search.findViewById(R.id.homeIcon).performClick();
        assertEquals(View.GONE, search.findViewById(R.id.addressLayout).getVisibility());
        pickPlace(search, "国贸商城");
        returnResult(home, search);
        ServerState.Address saved = ParkingServer.user(PHONE).addresses.get(0);
        assertEquals("国贸商城", saved.address);
        assertEquals("116.4588", saved.longitude);
        assertEquals("39.9096", saved.latitude);

        search = openSearch(home);
        // Once a home address is saved, the icon shows the favourite star. Tapping it finishes the
        // screen at once with the saved address, without another search.
        assertEquals(R.drawable.favorite_star_icon, shadowOf(((android.widget.ImageView) search.findViewById(R.id.homeIcon)).getDrawable()).getCreatedFromResId());
        search.findViewById(R.id.homeIcon).performClick();
        assertTrue(search.isFinishing());
        assertEquals("国贸商城", shadowOf(search).getResultIntent().getStringExtra("address"));
    }

    @Test
    public void anExpiredSessionWhileSavingTheHomeAddressLeavesTheHomeScreenAsItWas() {
        logIn();
        HomeActivity home = openHome();
        SearchConditionActivity search = openSearch(home);
        search.findViewById(R.id.homeIcon).performClick();
        // The second login expires the app's session while the search screen is still open. Saving
        // then fails, login is started from the search screen, and the home address line keeps its
        // old text.
        new UserApi(home).login(PHONE, PASSWORD, "0");
        pickPlace(search, "国贸商城");
        returnResult(home, search);
        assertEquals(LoginActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        assertEquals("北京市东城区", text(home, R.id.search_address));
    }

    /** The row of an order in the home order list. */
    static int homeRowOf(HomeFragment fragment, String orderId) {
        for (int i = 0; i < fragment.orderAdapter.getCount(); i++) {
            // Returns -1 when no row holds the order, and callers pass the result straight to the
            // adapter.
            if (orderId.equals(fragment.orderAdapter.getOrder(i).orderId)) return i;
        }
        return -1;
    }

    static View homeRow(HomeFragment fragment, String orderId) {
        // Returns a fresh, unattached row. Clicks on its buttons still run the listeners the
        // adapter set while drawing it.
        return fragment.orderAdapter.getView(homeRowOf(fragment, orderId), null, fragment.orderListView);
    }

    @Test
    public void aHomeOrderRowOpensItsDetailPaysOrRenews() throws Exception {
        logIn();
        String unpaid = order("SH0101", false);
        String paid = order("SH0103", true);
        HomeActivity home = openHome();
        HomeFragment fragment = homeFragment(home);
        waitUntil("two order rows", () -> fragment.orderAdapter.getCount() == 2);

        int row = homeRowOf(fragment, unpaid);
        fragment.orderListView.performItemClick(null, row, row);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the whole order as the serializable UserOrderBean extra, not
        // just its id.
        assertEquals(unpaid, ((UserOrderBean) detail.getSerializableExtra("UserOrderBean")).orderId);

        // For an unpaid order, the row button opens the pay screen with the order id, price and
        // rent id as string extras.
        homeRow(fragment, unpaid).findViewById(R.id.pay_button).performClick();
        PayStyleActivity pay = next(home, PayStyleActivity.class);
        assertEquals(unpaid, pay.getIntent().getStringExtra("orderId"));
        assertEquals("12.00", pay.getIntent().getStringExtra("price"));
        assertEquals("SH0101", pay.getIntent().getStringExtra("rentId"));

        View renew = homeRow(fragment, paid).findViewById(R.id.pay_button);
        // For a paid order, the same button reads 一键续订 and renews the rent instead of paying.
        assertEquals("一键续订", ((TextView) renew).getText().toString());
        renew.performClick();
        // The renewal screen starts only after a background step, so the test waits for a started
        // intent before taking it.
        waitUntil("renew screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        RentDetailActivity2 rent = next(home, RentDetailActivity2.class);
        assertEquals("SH0103", ((UserOrderBean) rent.getIntent().getSerializableExtra("UserOrderBean")).rentsId);
        assertEquals("0", rent.getIntent().getStringExtra("flag"));
    }

    static OrderListFragment openOrderTab(HomeActivity home) {
        home.findViewById(R.id.tab_order).performClick();
        // Lets the tab's fragment transaction commit before the fragments are scanned.
        idle();
        for (Fragment f : home.getFragmentManager().getFragments()) {
            if (f instanceof OrderListFragment) return (OrderListFragment) f;
        }
        throw new AssertionError("no order tab");
    }

    @Test
    public void theOrderTabListsTodaysOrdersOpensOneDeletesAnUnpaidOneAndOpensHistory() throws Exception {
        logIn();
        String unpaid = order("SH0101", false);
        String paid = order("SH0103", true);
        HomeActivity home = openHome();
        OrderListFragment tab = openOrderTab(home);
        ListView list = tab.orderListView.getRefreshableView();
        waitUntil("order tab rows", () -> tab.orderAdapter.getCount() == 2);
        // The paid order is listed first even though it was created second.
        assertEquals(paid, ((UserOrderBean) tab.orderAdapter.getOrders().get(0)).orderId);
        assertTrue(row(tab.orderAdapter, 1, list).contains("和平里小区"));

        // This list puts one header row first, so list position 1 is adapter index 0, the paid
        // order.
        list.performItemClick(null, 1, 1);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(paid, ((UserOrderBean) detail.getSerializableExtra("UserOrderBean")).orderId);

        // A long press on the paid order is consumed but opens no dialog. Only the unpaid order at
        // position 2 asks for delete confirmation.
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除该订单吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("删除成功");
        // The server marks the order deleted rather than removing it, and the adapter drops the
        // row locally.
        assertTrue(ParkingServer.state().order(unpaid).deleted);
        assertEquals(1, tab.orderAdapter.getCount());

        home.findViewById(R.id.historyOrder).performClick();
        next(home, HistoryOrderActivity.class);
    }

    @Test
    public void theOrderTabEmptiesWhenItsLastOrderIsGone() throws Exception {
        logIn();
        String unpaid = order("SH0101", false);
        HomeActivity home = openHome();
        OrderListFragment tab = openOrderTab(home);
        waitUntil("order tab row", () -> tab.orderAdapter.getCount() == 1);
        // The order is deleted on the server without the tab knowing. Only a pull-down refresh
        // brings the list in line, and it must empty the adapter rather than keep the stale row.
        new ParkingApi().deleteShOrder(ParkingServer.user(PHONE).token, unpaid);
        tab.orderListView.pullFromStart();
        waitUntil("reloaded", () -> !tab.orderListView.isRefreshing());
        assertEquals(0, tab.orderAdapter.getCount());
    }

    /** Lets the drawer's slide run its frames; true when it ends open. */
    static boolean slidOpen(DrawerLayout drawer) {
        // Sixty 16 ms frames give just under a second of animation. computeScroll advances the
        // drawer's settle step each frame, since nothing draws the view here.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        return drawer.isDrawerOpen(Gravity.LEFT);
    }

    @Test
    public void theDrawerShowsTheUserAndOpensEachEntry() {
        logIn();
        ServerState.User user = ParkingServer.user(PHONE);
        user.nickname = "小王";
        user.avatarUrl = "http://api.parking.example/files/qrcode/" + user.userId + ".png";
        // Logging in again picks up the nickname and avatar address changed on the server, which
        // the drawer then shows.
        logIn();
        HomeActivity home = openHome();
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        home.findViewById(R.id.menu).performClick();
        assertTrue(slidOpen(drawer));
        assertEquals("小王", text(home, R.id.txt_user_name));
        ImageView avatar = (ImageView) home.findViewById(R.id.icon_user);
        // The avatar downloads in the background. It counts as loaded once the ImageView holds a
        // decoded bitmap.
        waitUntil("avatar", () -> avatar.getDrawable() instanceof BitmapDrawable);

        // entries and screens are parallel arrays of nine items: the entry at index i must open
        // the screen at the same index.
        int[] entries = {R.id.user_center_layout, R.id.layout_my_purse, R.id.layout_my_car, R.id.address_manager_layout,
                R.id.parking_volume_layout, R.id.layout_my_setting, R.id.rl_mine_set, R.id.rl_link_service, R.id.layout_my_coupon};
        Class<?>[] screens = {UserManagerCenterActivity.class, WalletActivity.class, CarInfoActivity.class, UsedAddressActivity.class,
                MineParkingVolumeActivity.class, MineMessageActivity.class, ModifyPwdActivity.class, MineLinkServiceActivity.class,
                MineCertActivity.class};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        drawer.closeDrawers();
        assertFalse(slidOpen(drawer));
        openOrderTab(home);
        // The order tab has its own menu button, which must open the same drawer.
        home.findViewById(R.id.left_slide_menu).performClick();
        assertTrue(slidOpen(drawer));
    }

    @Test
    public void theLeftMenuButtonOpensTheDrawer() {
        logIn();
        HomeActivity home = openHome();
        // A bare View carrying the button's id is enough, because onClick dispatches on the id.
        // The real button is never touched.
        View button = new View(home);
        button.setId(R.id.btn_left_menu);
        home.onClick(button);
        assertTrue(slidOpen((DrawerLayout) home.findViewById(R.id.drawer_layout)));
    }

    @Test
    public void aPendingPenaltyTakesTheHomeScreenToThePenaltyOrder() throws Exception {
        logIn();
        String porderId = ParkingServer.addPenalty(PHONE, order("SH0103", true), 30, "10.00");
        // Uses start rather than openHome: the home screen finishes straight away to show the
        // pending penalty, so its search rows would never fill.
        HomeActivity home = start(HomeActivity.class);
        waitUntil("home closed", home::isFinishing);
        Intent penalty = shadowOf(home).getNextStartedActivity();
        assertEquals(PunishOrderActivity.class.getName(), penalty.getComponent().getClassName());
        assertEquals(porderId, ((PunishBean) penalty.getSerializableExtra("punish")).porderId);
    }

    @Test
    public void navigatingToASpaceMarksItAndHandsItToTheNavigationApp() {
        logIn();
        HomeActivity home = openHome();
        HomeFragment fragment = homeFragment(home);
        tapSpace(fragment, "SH0001");
        RentDetailActivity2 rent = next(home, RentDetailActivity2.class);
        rent.findViewById(R.id.map_button).performClick();
        MapNavigationActivity map = next(rent, MapNavigationActivity.class);
        List<Marker> markers = ((MapView) map.findViewById(R.id.map)).getMap().getMarkers();
        assertEquals(2, markers.size());
        // The first marker is the space at latitude 39.9018. The second is the device position at
        // 39.9087.
        assertEquals(39.9018, markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(39.9087, markers.get(1).getPosition().latitude, 1e-9);

        // With activity checking on, starting an unresolvable intent throws. The screen must catch
        // that and toast that the navigation app needs installing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        map.findViewById(R.id.map_choose).performClick();
        assertEquals("请安装高德地图", ShadowToast.getTextOfLatestToast());

        ComponentName navigator = new ComponentName("com.autonavi.minimap", "com.autonavi.minimap.NaviActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Registers a fake navigation activity for ACTION_VIEW with the default category and the
        // androidamap scheme, so the next tap resolves and starts it.
        filter.addDataScheme("androidamap");
        shadowOf(map.getPackageManager()).addActivityIfNotPresent(navigator);
        shadowOf(map.getPackageManager()).addIntentFilterForActivity(navigator, filter);
        map.findViewById(R.id.map_choose).performClick();
        Intent navigation = shadowOf(map).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navigation.getPackage());
        // The navigation URI carries the space's name and its latitude and longitude, 39.9018 and
        // 116.4035.
        assertEquals("androidamap://navi?sourceApplication=findparking&poiname=和平里小区&lat=39.9018&lon=116.4035&dev=0&style=2",
                navigation.getData().toString());
    }

    @Test
    public void backTwiceWithinTheDelayLeavesAndARejectedTokenLogsOut() throws Exception {
        logIn();
        HomeActivity home = openHome();
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再次点击返回键，退出应用", ShadowToast.getTextOfLatestToast());
        // The first press starts a DelayedMessageThread. Once no such thread is left, its reset
        // message has been posted to the main looper.
        waitUntil("reset posted", () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t instanceof DelayedMessageThread));
        // Idling 3100 ms runs the posted reset, so the next press counts as a first press again
        // and the screen stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());

        home = openHome();
        // A second login expires the session. The pull-down refresh then meets it, finishes the
        // home screen, starts login and clears the saved login state.
        new UserApi(home).login(PHONE, PASSWORD, "0");
        homeFragment(home).refreshListView.pullFromStart();
        HomeActivity leaving = home;
        waitUntil("logged out", leaving::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SharedPreferencesUtil.getInstance(home).getLoginState());
    }

    @Test
    public void theVipScreenStillOpensWhenStartedDirectly() {
        // No login precedes this start, yet the bottom price must still be drawn.
        VipActivity vip = start(VipActivity.class);
        assertEquals("\uffe5800", text(vip, R.id.bottomPriceText));
    }
}
