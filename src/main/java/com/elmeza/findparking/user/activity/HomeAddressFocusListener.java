/*
 * Clears the address search field on every focus change, both when a view gains focus and when it
 * loses it.
 */
package com.elmeza.findparking.user.activity;

import android.view.View;

class HomeAddressFocusListener implements View.OnFocusChangeListener {

    final HomeAddressActivity activity;

    HomeAddressFocusListener(HomeAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.searchEdit.setText("");
    }

}
