/*
 * Shows a destination and the user's last known position on a map and hands navigation off to the
 * AMap app. newIntent packs the address and coordinates as strings; onCreate gets the map,
 * readExtras reads them back and initMap adds both markers or falls back to a plain view. The
 * navigate button parses the coordinate strings and launches external navigation, with a toast
 * when the app is missing.
 */
package com.elmeza.findparking.home.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.syvetro.util.StringUtil;
import com.elmeza.findparking.R;
import com.elmeza.findparking.base.bean.Location;
import com.elmeza.findparking.base.ui.FindParkingApplication;
import com.elmeza.findparking.base.util.NavigationHelper;
import com.elmeza.findparking.base.util.ViewInject;
import com.elmeza.findparking.base.util.ViewInjector;

@ViewInject(value = R.layout.f_activity_map_navigation)
public class MapNavigationActivity extends Activity implements View.OnClickListener {
	
	@ViewInject(value = R.id.map)
	private MapView mapView;
	@ViewInject(value = R.id.home_title_back)
	private ImageView backButton;
	@ViewInject(value = R.id.map_choose)
	private Button navigateButton;
	
	private AMap aMap;
	private Context context;
	private String address;
	private String longitude;
	private String latitude;
	private Location location;
	private ProgressDialog progressDialog = null;

	/**
	 * Coordinates travel as strings under "mLongitude" and "mLatitude"; readExtras reads the same
	 * keys.
	 */
	public static Intent newIntent(Context context, String address,
			String longitude, String latitude) {
		Intent intent = new Intent();
		intent.setClass(context, MapNavigationActivity.class);
		intent.putExtra("address", address);
		intent.putExtra("mLongitude", longitude);
		intent.putExtra("mLatitude", latitude);
		return intent;
	}
	
	private void readExtras() {
		Intent it = getIntent();
		address=it.getStringExtra("address");
		longitude=it.getStringExtra("mLongitude");
		latitude=it.getStringExtra("mLatitude");
	}
	
	private void initMap(Context ctx) {
		context = ctx;
		backButton.setOnClickListener(this);
		navigateButton.setOnClickListener(this);
		
		// Position cached by the application object; a latitude or longitude of exactly 0 is
		// treated as unknown below.
		location = FindParkingApplication.getInstance().getLocation();
		
		// marks the destination and the current position when both are known
		if (!StringUtil.isEmpty(longitude) && !StringUtil.isEmpty(latitude) &&
				location != null && location.getLatitude() != 0 &&
				location.getLongitude() != 0) {
			// Reached only with both coordinate strings non-empty and a non-zero position.
			UiSettings settings = aMap.getUiSettings();
			settings.a(true);
			settings.b(true);
			settings.c(true);
			settings.d(true);
			MarkerOptions markerOption = new MarkerOptions();
	        markerOption.position(new LatLng(Double.valueOf(latitude), Double.valueOf(longitude)));
	        markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.mark));
	        aMap.addMarker(markerOption);
			// The second marker keeps the default icon, unlike the destination pin.
			MarkerOptions option = new MarkerOptions();
	        option.position(new LatLng(location.getLatitude(), location.getLongitude()));
	        aMap.addMarker(option);
	        aMap.a(CameraUpdateFactory.a(11));
	        // The camera centres on the user's position, not the destination.
	        aMap.a(CameraUpdateFactory.a(new LatLng(location.getLatitude(), location.getLongitude())));
		} else {
			// Without both points no marker is added.
			aMap.a(CameraUpdateFactory.a(15));
		}
	}

	@Override
	public void onClick(View view) {
		// Coordinates are parsed again at tap time; only ActivityNotFoundException is caught, and
		// it shows a toast asking to install AMap.
		if (view.getId() == R.id.map_choose) {
			try {
				NavigationHelper.launchAmapNavigation(context, address, Double.valueOf(latitude), Double.valueOf(longitude));
                
			}catch (ActivityNotFoundException e) {
				Toast.makeText(context, "请安装高德地图", Toast.LENGTH_LONG).show();
			}
		}
		if (view.getId()==R.id.home_title_back){
			this.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewInjector.inject(this,this);
		mapView.onCreate(savedInstanceState);
		// Taken right after the map view's onCreate and before initMap, which uses it without a
		// null check.
		aMap = mapView.getMap();
		readExtras();
		initMap(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}
}
