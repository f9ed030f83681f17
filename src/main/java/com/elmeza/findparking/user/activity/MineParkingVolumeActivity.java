/*
 * Shows the user's parking coupons in a list. onCreate injects the views, builds a CouponAdapter
 * in init, and then starts MineParkingVolumeTask with this activity. showCoupons copies the
 * received beans into the activity's own list and hands that list to the adapter.
 */
package com.elmeza.findparking.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elmeza.findparking.R;
import com.elmeza.findparking.adapter.CouponAdapter;
import com.elmeza.findparking.base.ui.BaseActivity;
import com.elmeza.findparking.base.util.ViewInject;
import com.elmeza.findparking.base.util.ViewInjector;
import com.elmeza.findparking.user.bean.CouponBean;

import java.util.ArrayList;
import java.util.List;

@ViewInject(R.layout.activity_mine_parking_volume)
public class MineParkingVolumeActivity extends BaseActivity {

	@ViewInject(R.id.list_view)
	ListView couponList;
	
	@ViewInject(R.id.back_button)
	private ImageView backButton;
	
	@ViewInject(R.id.empty_text)
	TextView emptyText;
	
	
	private CouponAdapter adapter;
	
	Context context;
	
	/**
	 * One list lives for the whole activity, and the adapter is given this same list on every
	 * refresh.
	 */
	private ArrayList<CouponBean> coupons = new ArrayList<CouponBean>();
	
	public static Intent newIntent(Context context){
		Intent intent=new Intent();
		intent.setClass(context, MineParkingVolumeActivity.class);
		return intent;
	}
	
	
	void showCoupons(List<CouponBean> data) {
		// Replaces the old contents rather than appending. With three old coupons and two new
		// ones, the list ends with exactly the two new ones; an empty input leaves it empty.
		coupons.clear();
		coupons.addAll(data);
		
		adapter.setCoupons(coupons);
	}
	
	private void init(Context context) {
		this.context = context;
		
		backButton.setOnClickListener(new MineParkingVolumeBackListener(this));
		
		adapter = new CouponAdapter(context);
		couponList.setAdapter(adapter);
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewInjector.inject(this, this);
        init(this);
        
        // Starts after init, so the adapter is in place before any coupons arrive.
        new MineParkingVolumeTask(this, this, true).execute();
    }
}
