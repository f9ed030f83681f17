/*
 * Clears the search input text each time its focus changes.
 */
package com.elmeza.findparking.home.activity;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {

	final SearchConditionActivity searchActivity;
	SearchFocusListener(SearchConditionActivity searchActivity){
		this.searchActivity = searchActivity;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// hasFocus is not checked, so losing focus clears it too.
		searchActivity.searchInput.setText("");
	}
}
