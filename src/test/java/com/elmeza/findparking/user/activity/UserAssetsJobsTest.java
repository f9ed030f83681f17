/*
 * Exercises the user-centre screens for cars, used addresses, the wallet, transactions and coupons
 * against ParkingServer, and compares what each list shows with what the server holds. Helpers
 * open screens through controllers, so a test can pause and resume a screen to make it show
 * changes. settle waits out the progress dialogs of background tasks. rows reads a ListView's
 * adapter row by row into "|"-joined strings. Car tests add, edit and delete through the list rows
 * and the add/edit screen, while the money tests first credit the account at the server and then
 * read what the screens show.
 */
package com.elmeza.findparking.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alipay.c.a.d;
import com.elmeza.findparking.AppTestBase;
import com.elmeza.findparking.R;
import com.elmeza.findparking.base.storage.SharedPreferencesUtil;
import com.elmeza.findparking.home.activity.PayResultActivity;
import com.elmeza.findparking.home.activity.SubmitResultActivity;
import com.elmeza.findparking.user.api.UserApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import parkingserver.ParkingServer;

/** The user-centre jobs of cars, addresses, wallet, transactions and coupons. */
public class UserAssetsJobsTest extends AppTestBase {

    /** Opens my cars as the drawer does; the controller lets a test bring it back to the front. */
    static ActivityController<CarInfoActivity> openCars() {
        // setup() takes the activity through create, start and resume; settle then waits for its
        // load task.
        ActivityController<CarInfoActivity> cars = Robolectric.buildActivity(CarInfoActivity.class).setup();
        settle();
        return cars;
    }

    static void resume(ActivityController<?> controller) {
        // The tests rely on this pause and resume to make the list show what changed while another
        // screen was in front, as when a user comes back from add or edit.
        controller.pause().resume();
        settle();
    }

    /** Waits until every task's progress dialog has gone. */
    static void settle() {
        // A showing dialog that holds an R.id.message view counts as a task's progress dialog, and
        // the wait lasts until none is showing.
        waitUntil("tasks done", () -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(x -> x.isShowing() && x.findViewById(R.id.message) != null));
    }

    /** The plates the list shows, in order. */
    static List<String> plates(CarInfoActivity cars) {
        return rows((ListView) cars.findViewById(R.id.listview_car), R.id.tv_car_no);
    }

    /** Each row's visible texts of the given views, joined by "|"; header and footer rows left out. */
    static List<String> rows(ListView list, int... ids) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each position.
            View row = list.getAdapter().getView(i, null, list);
            // Rows without the first id's view, such as the add row at the end of my cars, are
            // left out.
            if (row.findViewById(ids[0]) == null) {
                continue;
            }
            StringBuilder line = new StringBuilder();
            for (int id : ids) {
                View view = row.findViewById(id);
                // A hidden view still takes its column as an empty string, so the columns line up:
                // a row whose last view is hidden reads "a|b|".
                line.append(line.length() == 0 ? "" : "|").append(view.getVisibility() == View.VISIBLE ? text(row, id) : "");
            }
            out.add(line.toString());
        }
        return out;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Fills in the add/edit screen and taps save. */
    static void save(AddCarInfoActivity screen, int province, String letter, String number) {
        ((Spinner) screen.findViewById(R.id.spinner_province)).setSelection(province);
        // The spinner index picks the province; the tests use 0 and 1, which the plates show as 京
        // and 津.
        screen.plateLetterEdit.setText(letter);
        screen.plateNumberEdit.setText(number);
        screen.findViewById(R.id.button_save).performClick();
    }

    /** Adds a car the way a user does: the add row of my cars, then the add screen. */
    static void addCar(ActivityController<CarInfoActivity> cars, int province, String letter, String number) {
        ListView list = (ListView) cars.get().findViewById(R.id.listview_car);
        // The last adapter item is the add row; with no cars it is the only one.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        footer.performClick();
        AddCarInfoActivity add = next(cars.get(), AddCarInfoActivity.class);
        assertEquals("添加车辆", text(add, R.id.textview_title));
        save(add, province, letter, number);
        settle();
        assertTrue(add.isFinishing());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Brings my cars back to the front so it lists the new car.
        resume(cars);
    }

    @Test
    public void addACarSavesItMyCarsListsTheServersCarsAndAShortNumberIsRefused() {
        logIn();
        ActivityController<CarInfoActivity> cars = openCars();
        // With no cars, the only row is the add row, which plates() skips.
        assertEquals(Arrays.asList(), plates(cars.get()));
        addCar(cars, 0, "A", "12345");
        // Lower-case input is saved upper-case, so "c" and "d1234" become 津CD1234.
        addCar(cars, 1, "c", "d1234");
        assertEquals(Arrays.asList("京A12345", "津CD1234"), plates(cars.get()));
        assertEquals("津CD1234", ParkingServer.user(PHONE).cars.get(1).carNo);
        // A freshly opened my cars lists the same plates, so they come from the server.
        assertEquals(Arrays.asList("京A12345", "津CD1234"), plates(openCars().get()));

        ListView list = (ListView) cars.get().findViewById(R.id.listview_car);
        // With two cars, position 2 is the add row.
        list.getAdapter().getView(2, null, list).performClick();
        AddCarInfoActivity add = next(cars.get(), AddCarInfoActivity.class);
        // A four-character number is refused with a toast and never reaches the server, which
        // still holds 2 cars.
        save(add, 0, "A", "1234");
        idle();
        assertEquals("车牌号码不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ParkingServer.user(PHONE).cars.size());
    }

    @Test
    public void editACarFromItsRowSavesTheNewPlateAndTheListShowsIt() {
        logIn();
        ActivityController<CarInfoActivity> cars = openCars();
        addCar(cars, 0, "A", "12345");
        ListView list = (ListView) cars.get().findViewById(R.id.listview_car);
        // A row's tv_delete view opens the edit screen, filled with that car's province, letter
        // and number.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_delete).performClick();
        AddCarInfoActivity edit = next(cars.get(), AddCarInfoActivity.class);
        assertEquals("京", ((Spinner) edit.findViewById(R.id.spinner_province)).getSelectedItem());
        assertEquals("A", edit.plateLetterEdit.getText().toString());
        assertEquals("12345", edit.plateNumberEdit.getText().toString());

        save(edit, 0, "A", "54321");
        settle();
        assertTrue(edit.isFinishing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        resume(cars);
        assertEquals(Arrays.asList("京A54321"), plates(cars.get()));
        assertEquals("京A54321", ParkingServer.user(PHONE).cars.get(0).carNo);
    }

    @Test
    public void deleteACarByLongPressOrFromTheEditScreenRemovesItFromListAndServer() {
        logIn();
        ActivityController<CarInfoActivity> cars = openCars();
        addCar(cars, 0, "A", "11111");
        addCar(cars, 0, "B", "22222");
        ListView list = (ListView) cars.get().findViewById(R.id.listview_car);
        // The long-press listener is called directly for row 0; confirming deletes 京A11111 and
        // leaves 京B22222.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确认要删除您的车牌号吗", shadowOf(confirm).getMessage());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(Arrays.asList("京B22222"), plates(cars.get()));
        assertEquals(1, ParkingServer.user(PHONE).cars.size());

        // Deleting from the edit screen also asks for a confirm; afterwards both the list and the
        // server are empty.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_delete).performClick();
        AddCarInfoActivity edit = next(cars.get(), AddCarInfoActivity.class);
        edit.findViewById(R.id.button_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(edit.isFinishing());
        resume(cars);
        assertEquals(Arrays.asList(), plates(cars.get()));
        assertTrue(ParkingServer.user(PHONE).cars.isEmpty());
    }

    /** Types a keyword into a search field, then taps the first place found. */
    static void pickFirstPlace(EditText search, ListView results, String keyword) {
        // The field is focused before its text is set, and idle lets the results come in before
        // row 0 is tapped.
        search.requestFocus();
        search.setText(keyword);
        idle();
        View row = results.getAdapter().getView(0, null, results);
        results.performItemClick(row, 0, 0);
        settle();
    }

    @Test
    public void usedAddressesPickAHomeAndACompanyPlaceThatAreSavedAndShown() {
        logIn();
        ActivityController<UsedAddressActivity> used = Robolectric.buildActivity(UsedAddressActivity.class).setup();
        assertEquals("", text(used.get(), R.id.home_address_text));

        used.get().homeAddressButton.performClick();
        HomeAddressActivity home = next(used.get(), HomeAddressActivity.class);
        pickFirstPlace(home.searchEdit, home.resultListView, "王府井");
        assertTrue(home.isFinishing());
        // A pause and resume makes the used-address screen show the place just picked.
        used.pause().resume();
        assertEquals("王府井百货大楼", text(used.get(), R.id.home_address_text));

        used.get().companyAddressButton.performClick();
        WorkAddressActivity work = next(used.get(), WorkAddressActivity.class);
        pickFirstPlace(work.searchEdit, work.resultList, "望京");
        assertTrue(work.isFinishing());
        used.pause().resume();
        assertEquals("望京SOHO", text(used.get(), R.id.company_address_text));

        // Home is the server's first address and company the second; both places' coordinates are
        // also kept in preferences.
        assertEquals("王府井百货大楼", ParkingServer.user(PHONE).addresses.get(0).address);
        assertEquals("望京SOHO", ParkingServer.user(PHONE).addresses.get(1).address);
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("39.9964", prefs.getCompanyAddress().addressLatitude);
        assertEquals("116.4107", prefs.getHomeAddress().addressLongitude);
    }

    static WalletActivity openWallet() {
        WalletActivity wallet = start(WalletActivity.class, WalletActivity.createIntent(RuntimeEnvironment.getApplication()));
        settle();
        return wallet;
    }

    /** Taps recharge and follows the Alipay answer to the result screen. */
    static SubmitResultActivity recharge(WalletActivity wallet) {
        wallet.findViewById(R.id.wallet_charge_btn).performClick();
        // The result screen is started only once the pay call has answered, so the test waits for
        // it before taking it.
        waitUntil("pay result", () -> shadowOf(wallet).peekNextStartedActivity() != null);
        return next(wallet, SubmitResultActivity.class);
    }

    @Test
    public void walletShowsBalanceAndOptionsAndRechargesThroughAlipay() {
        logIn();
        // A credit of 20 at the server makes the balance read ¥20.00.
        ParkingServer.credit(PHONE, "20");
        WalletActivity wallet = openWallet();
        assertEquals("¥20.00", text(wallet, R.id.wallet_amount_txt));
        assertEquals(Arrays.asList("50元", "100元", "200元", "500元"), Arrays.asList(text(wallet, R.id.wallet_charge_option1_txt),
                text(wallet, R.id.wallet_charge_option2_txt), text(wallet, R.id.wallet_charge_option3_txt),
                text(wallet, R.id.wallet_charge_option4_txt)));
        assertEquals(Arrays.asList("5", "10", "25", "70"), wallet.optionPriceList);

        wallet.amountOption2.performClick();
        // The second option fills in 100.00 as the amount.
        assertEquals("100.00", text(wallet, R.id.wallet_charge_num_txt));
        // With nothing else set, the first recharge ends on the failure screen.
        SubmitResultActivity failed = recharge(wallet);
        assertEquals("支付失败", text(failed, R.id.statusView));
        assertTrue(d.getLastPayInfo().contains("&total_fee=\"100\""));

        d.setResultStatusForTest("9000");
        // A fresh wallet with 30 typed in shows ¥30.00 and this time reaches the success screen,
        // while the server balance the test checks stays 20.00.
        WalletActivity again = openWallet();
        again.amountEdit.requestFocus();
        again.amountEdit.setText("30");
        assertEquals("¥30.00", text(again, R.id.wallet_charge_num_txt));
        SubmitResultActivity paid = recharge(again);
        assertEquals("支付成功", text(paid, R.id.statusView));
        assertEquals("充值成功，可到我的钱包查看。", text(paid, R.id.messageView));
        assertTrue(d.getLastPayInfo().contains("&total_fee=\"30\""));
        assertEquals("20.00", ParkingServer.user(PHONE).money.toPlainString());
    }

    static String today(String pattern, long plusMs) {
        // Formats the current time plus plusMs in the default time zone and locale.
        return new SimpleDateFormat(pattern).format(new Date(System.currentTimeMillis() + plusMs));
    }

    @Test
    public void transactionsListEachCostAndEarningWithDateAndSign() {
        String token = logIn().token;
        ParkingServer.credit(PHONE, "50");
        // The "12" passed to addPenalty is the cost listed below as - 12.00; the test requires a
        // getCode() of 0 from paying it before it reads the list.
        String penalty = ParkingServer.addPenalty(PHONE, null, 30, "12");
        assertEquals(0, new UserApi(RuntimeEnvironment.getApplication()).payPunishOrder(token, penalty).getCode());

        WalletActivity wallet = openWallet();
        wallet.findViewById(R.id.wallet_deal_layout).performClick();
        DealListActivity deals = next(wallet, DealListActivity.class);
        settle();
        String day = today("yyyy-MM-dd", 0);
        // The newest entry comes first: the penalty payment as "- 12.00", then the recharge of 50
        // as "+ 50.00", both dated today.
        assertEquals(Arrays.asList("超时停车费用支付|" + day + "|- 12.00", "账户充值|" + day + "|+ 50.00"),
                rows(deals.listView.getRefreshableView(), R.id.tv_remark, R.id.tv_time, R.id.tv_money));
        assertEquals(View.GONE, deals.emptyView.getVisibility());
    }

    @Test
    public void couponsListEachWithAmountAndEndDateAndTheShareCouponAsSuch() {
        logIn();
        ParkingServer.credit(PHONE, "50");
        // A paid result screen opened with its share button; sharing to one target must earn a
        // share coupon.
        Intent paid = PayResultActivity.newShareIntent(RuntimeEnvironment.getApplication(), 0, "支付成功", "支付", 0, "1", "小区", "10");
        SubmitResultActivity result = start(SubmitResultActivity.class, paid);
        result.findViewById(R.id.shareButton).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.wx_friend).performClick();
        waitForToast("分享成功并获得了分享券");

        MineParkingVolumeActivity coupons = start(MineParkingVolumeActivity.class,
                MineParkingVolumeActivity.newIntent(RuntimeEnvironment.getApplication()));
        settle();
        // 30L keeps the product in long: 30 × 24 × 3600 × 1000 = 2,592,000,000 ms, more than an
        // int holds, so end is the date 30 days from now.
        String end = today("yyyy年MM月dd日", 30L * 24 * 3600 * 1000);
        // The share coupon's flag view is hidden, so its row ends with an empty column.
        assertEquals(Arrays.asList("￥5|有效期至" + end + "|停车券", "分享券|凭此券可享受一次停车优惠|"),
                rows(coupons.couponList, R.id.tv_price, R.id.tv_valid_until, R.id.tv_flag));
        // With coupons in the list, the empty text stays hidden.
        assertEquals(View.GONE, coupons.emptyText.getVisibility());
    }
}
