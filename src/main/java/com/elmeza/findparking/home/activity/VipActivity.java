/*
 * Shows a map together with a large styled price line. The MapView receives the activity's create,
 * resume, pause, save-state and destroy callbacks, as the AMap 2D map view requires to manage its
 * map.
 */
package com.elmeza.findparking.home.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.SuperscriptSpan;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.elmeza.findparking.R;

public class VipActivity extends Activity {

	private MapView mapView;
	private com.amap.api.maps2d.AMap aMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_activity);
		mapView = (MapView) findViewById(R.id.vipMap);
		mapView.onCreate(savedInstanceState);// 创建地图
		TextView bottomPriceText = (TextView) this.findViewById(R.id.bottomPriceText);
		SpannableString price = new SpannableString("\uffe5800");
		// Index 0, the leading symbol, is shrunk to 75 px and raised; indexes 1 to 3, the three
		// digits, are drawn at 150 px.
		price.setSpan(new AbsoluteSizeSpan(75), 0, 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		price.setSpan(new SuperscriptSpan(), 0, 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		price.setSpan(new AbsoluteSizeSpan(150), 1, 4,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		bottomPriceText.setText(price);
		// The AMap instance is fetched only once, on first create.
		if (aMap == null) {
			aMap = mapView.getMap();
		}
		
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

}
