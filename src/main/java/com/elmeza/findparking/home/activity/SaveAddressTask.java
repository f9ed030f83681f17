package com.elmeza.findparking.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.elmeza.findparking.base.network.AbstractAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;

/**
 * The Class SaveAddressTask.
 */
class SaveAddressTask extends AbstractAsyncTask<String, Integer, Result<Object>> {

	/** The search activity. */
	final SearchConditionActivity searchActivity;

	/**
	 * Instantiates a new save address task.
	 *
	 * @param searchActivity the search activity
	 * @param activity the activity
	 * @param showWaitIcon the show wait icon
	 */
	public SaveAddressTask(SearchConditionActivity searchActivity, Activity activity, boolean showWaitIcon) {
		super(activity, new SaveAddressCancelListener(searchActivity), true, true, showWaitIcon);
		this.searchActivity = searchActivity;
	}// end constructor

	/* (non-Javadoc)
	 * @see com.elmeza.findparking.base.network.AbstractAsyncTask#doInBackground(Params[])
	 */
	@Override
	protected Result<Object> doInBackground(String... params) {
		// submits the address
		Result<Object> result = null;
		// This runs outside the try block, so a failure while loading the user is not caught here.
		String token = UserSessionStore.getInstance().loadUser(searchActivity).token;
		try {
			UserApi userApi = new UserApi(searchActivity);
			result = userApi.setUserAddress(token, searchActivity.selectedAddress.addressType, searchActivity.selectedAddress.address,
					searchActivity.selectedAddress.addressLongitude, searchActivity.selectedAddress.addressLatitude);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}// end doInBackground method

	/* (non-Javadoc)
	 * @see com.elmeza.findparking.base.network.AbstractAsyncTask#onPostExecute(java.lang.Object)
	 */
	@Override
	protected void onPostExecute(Result<Object> result) {
		super.onPostExecute(result);
		if (result != null) {
			if (result.getCode() == 0) { // address saved successfully
				// Type 0 is stored as the home address and type 1 as the company address. Other
				// types are only returned to the caller.
				if (searchActivity.selectedType == 0){ // save the home address to the preference
					searchActivity.prefs.saveHomeAddress(searchActivity.selectedAddress); 
				}
				if (searchActivity.selectedType == 1){ // save the company address to the preference
					searchActivity.prefs.saveCompanyAddress(searchActivity.selectedAddress);
				}
				
				Intent intent = new Intent();
				intent.putExtra("address", searchActivity.selectedAddress.address);
				intent.putExtra("longitude", searchActivity.selectedAddress.addressLongitude);
				intent.putExtra("latitude", searchActivity.selectedAddress.addressLatitude);
				// The result code and extras match the direct-return path in
				// AddressItemClickListener.
				searchActivity.setResult(0, intent);
				// finish the activity
				searchActivity.finish();
	
			} else if (result.getCode() == 1005) { // session expired
				searchActivity.startActivity(LoginActivity.newIntent(searchActivity));
				searchActivity.finish();
			} else { // other codes show the server message
				Toast.makeText(searchActivity, result.getMsg(), Toast.LENGTH_SHORT).show();
			}
		} else { // exception occurred
			Toast.makeText(searchActivity, "设置常用地址出错", Toast.LENGTH_SHORT).show();
		}
	}// end onPostExecute method
}
