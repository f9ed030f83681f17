package com.elmeza.findparking.user.api;

import static org.junit.Assert.*;

import android.content.Context;

import com.elmeza.findparking.base.storage.SharedPreferencesUtil;
import com.elmeza.findparking.home.bean.AddressBean;
import com.elmeza.findparking.user.bean.UserBean;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserSessionStoreTest {

    private static AddressBean address(int type, String text) {
        AddressBean bean = new AddressBean();
        bean.addressType = type;
        bean.address = text;
        bean.addressLatitude = "39.9";
        bean.addressLongitude = "116.4";
        return bean;
    }

    @Test
    public void savedUserIsLoggedInWithAddressesByTypeUntilCleared() {
        Context context = RuntimeEnvironment.getApplication();
        UserSessionStore store = UserSessionStore.getInstance();
        UserBean user = new UserBean();
        user.user_id = "7";
        user.token = "t-1";
        user.myAddress = new ArrayList<AddressBean>();
        // Work (type 1) is listed before home (type 0), so the checks below show addresses are
        // filed by type, not by list order.
        user.myAddress.add(address(1, "单位"));
        user.myAddress.add(address(0, "家"));
        store.saveUser(context, user);

        assertTrue(store.isLoggedIn(context));
        assertEquals("t-1", store.loadUser(context).token);
        SharedPreferencesUtil preferences = SharedPreferencesUtil.getInstance(context);
        assertEquals("家", preferences.getHomeAddress().address);
        assertEquals("单位", preferences.getCompanyAddress().address);

        store.clearUser(context);
        assertFalse(store.isLoggedIn(context));
        // After clearing, loadUser still gives a bean, with a null token.
        assertNull(store.loadUser(context).token);
    }
}
