/*
 * Shows the saved home and work addresses and opens their edit screens. onCreate injects the
 * views, registers the screen as a temporary entry on AppActivityStack, and points all three
 * buttons at onClick. Each onResume reads both addresses again from SharedPreferencesUtil. An
 * address edited in HomeAddressActivity or WorkAddressActivity therefore appears when the user
 * comes back here.
 */
package com.elmeza.findparking.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmeza.findparking.R;
import com.elmeza.findparking.base.storage.SharedPreferencesUtil;
import com.elmeza.findparking.base.ui.AppActivityStack;
import com.elmeza.findparking.base.util.ViewInject;
import com.elmeza.findparking.base.util.ViewInjector;

@ViewInject(R.layout.activity_used_address)
public class UsedAddressActivity extends Activity implements View.OnClickListener {

	@ViewInject(R.id.home_address_text)
	TextView homeAddressText;

	@ViewInject(R.id.company_address_text)
	TextView companyAddressText;
	
	@ViewInject(R.id.home_address_button)
	View homeAddressButton;
	
	@ViewInject(R.id.company_address_button)
	View companyAddressButton;
	
	@ViewInject(R.id.back_button)
	ImageView backButton;
	
	public static Intent newIntent(Context context){
		Intent intent=new Intent();
		intent.setClass(context, UsedAddressActivity.class);
		return intent;
	}
	
	private void loadAddresses() {
		// Reads from SharedPreferencesUtil on every call, so nothing is cached in this activity.
		String homeAddress = SharedPreferencesUtil.getInstance(this).getHomeAddress().address;
		String workAddress = SharedPreferencesUtil.getInstance(this).getCompanyAddress().address;
		
		homeAddressText.setText(homeAddress);
		companyAddressText.setText(workAddress);
		
	}
	
	
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.home_address_button:
			// Opens the edit screen without waiting for a result; onResume reloads the addresses
			// when the user returns.
			startActivity(HomeAddressActivity.getStartIntent(this));
			break;
		case R.id.company_address_button:
			startActivity(WorkAddressActivity.getStartIntent(this));
			break;
		case R.id.back_button:
			finish();
			break;
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewInjector.inject(this, this);
        
        // pushTempActivity, unlike the pushActivity used by other screens, records this one as a
        // temporary entry on the shared stack.
        AppActivityStack.getInstance().pushTempActivity(this);
        
        homeAddressButton.setOnClickListener(this);
        companyAddressButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		// Runs on the first show as well, since onResume follows onCreate, and the texts are
		// filled before super.onResume.
		loadAddresses();
		
		super.onResume();
	}
	
}
