/*
 * Shows the customer-service screen: the service phone number and hours, the app's version name,
 * and four tappable views. onCreate injects the views and then runs init, which starts a
 * MineLinkServiceTask with this activity and reads the version from PackageManager.
 * showServiceInfo takes a JSON string with "phoneNum" and "serviceTime" and writes both into the
 * text views. Each click listener is built with the activity itself.
 */
package com.elmeza.findparking.user.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmeza.findparking.R;
import com.elmeza.findparking.base.ui.BaseActivity;
import com.elmeza.findparking.base.util.ViewInject;
import com.elmeza.findparking.base.util.ViewInjector;

import org.json.JSONObject;

@ViewInject(R.layout.activity_mine_link_service)
public class MineLinkServiceActivity extends BaseActivity {

	@ViewInject(R.id.back_button)
	private ImageView backButton;
	
	@ViewInject(R.id.phone_text)
	private TextView phoneText;
	
	@ViewInject(R.id.version_text)
	private TextView versionText;
	
	@ViewInject(R.id.update_text)
	private TextView feedbackText;
	
	@ViewInject(R.id.call_image)
	private ImageView shareImage;
	
	@ViewInject(R.id.rate_image)
	private ImageView dialImage;
	
	@ViewInject(R.id.service_time_text)
	private TextView serviceTimeText;
	
	Context context;
	
	/**
	 * Holds the dashed number once showServiceInfo has parsed one, and stays empty until then.
	 */
	String formattedPhone = "";
	
	
	public static Intent newIntent(Context context){
		Intent intent=new Intent();
		intent.setClass(context, MineLinkServiceActivity.class);
		return intent;
	}
	
	
	private PackageManager packageManager;
	
	private PackageInfo packageInfo;
	
	// Formats the service phone number as xxxx-xxx-rest and shows the service hours
	void showServiceInfo(String serviceInfo) {
		try {
			JSONObject object = new JSONObject(serviceInfo);
			String phoneNum = object.optString("phoneNum");
			// Splits the number as 4, 3, then the rest: "01012345678" becomes "0101-234-5678". A
			// number shorter than 7 characters throws here, and a missing key gives "" from
			// optString, which also throws. The exception is caught below, so neither text view
			// changes.
			String subNum1 = phoneNum.substring(0, 4);
			String subNum2 = phoneNum.substring(4, 7);
			String subNum3 = phoneNum.substring(7, phoneNum.length());
			formattedPhone = subNum1 + "-" + subNum2 + "-" + subNum3;
			
			phoneText.setText(formattedPhone);
			serviceTimeText.setText("服务时间：  " + object.optString("serviceTime"));
			
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	
	
	private void init(Context context) {
		this.context = context;
		
		// The task gets the activity twice plus true, and it starts before the version lookup.
		new MineLinkServiceTask(this, this, true).execute();
		
		
		packageManager = this.getPackageManager();
		try {
			// If the lookup throws, packageInfo stays null and the version text is left as the
			// layout has it.
			packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(packageInfo != null) {
			versionText.setText("当前版本:" + packageInfo.versionName);
		}
		
		// The view ids do not say what the views do: rate_image dials, update_text opens the
		// feedback screen and call_image shares the website.
		dialImage.setOnClickListener(new MineLinkServiceCallListener(this));
		feedbackText.setOnClickListener(new MineLinkServiceFeedbackListener(this));
		backButton.setOnClickListener(new MineLinkServiceBackListener(this));
		shareImage.setOnClickListener(new MineLinkServiceWebsiteListener(this));
	}
    
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewInjector.inject(this, this);
        // init dereferences the injected views, so it has to run after inject.
        init(this);
    }
}
