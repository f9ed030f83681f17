/*
 * Clears activity.searchEdit whenever the watched view gains or loses focus, since hasFocus is not
 * checked.
 */
package com.elmeza.findparking.user.activity;

import android.view.View;

class WorkAddressFocusListener implements View.OnFocusChangeListener {
	
	final WorkAddressActivity activity;

    WorkAddressFocusListener(WorkAddressActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		activity.searchEdit.setText("");
	}
	
}
