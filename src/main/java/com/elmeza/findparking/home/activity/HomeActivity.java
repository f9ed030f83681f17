/*
 * Hosts the main screen, a DrawerLayout whose main area holds MainTabFragment and whose side menu
 * holds MineFragment. onCreate injects views, puts the activity on the temp activity stack and
 * builds the fragments. It then enables push messaging and requests a location when the
 * application has none yet. onResume starts a punish check on every resume. Back presses are
 * counted in backPressCount, and a second press finishes the temp activities on the stack.
 */
package com.elmeza.findparking.home.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.elmeza.findparking.R;
import com.elmeza.findparking.base.ui.AppActivityStack;
import com.elmeza.findparking.base.ui.BaseActivity;
import com.elmeza.findparking.base.ui.FindParkingApplication;
import com.elmeza.findparking.base.util.NavigationHelper;
import com.elmeza.findparking.base.util.ViewInject;
import com.elmeza.findparking.base.util.ViewInjector;
import com.elmeza.findparking.home.main.MainTabFragment;
import com.elmeza.findparking.user.mine.MineFragment;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

@ViewInject(value = R.layout.activity_home)
public class HomeActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 0 means no pending back press; 1 means the exit prompt has been shown, and the next back
	 * press finishes all temp activities.
	 */
	int backPressCount = 0;
	private FragmentManager fragmentManager;
	@ViewInject(value = R.id.drawer_layout)
	public DrawerLayout drawerLayout;

	private MineFragment userFragment;
	private MainTabFragment homeFragment;

	Context context;
	private PushAgent pushAgent;
	Handler handler = new HomeHandler(this);

	public static Intent createIntent(Context context) {

		Intent intent = new Intent();
		intent.setClass(context, HomeActivity.class);
		return intent;
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// Replaces the injected drawer reference with a fresh lookup of the same id.
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerLayout.setDrawerListener(new DrawerListener(this));

		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();

		// The null checks keep a fragment from being added twice if initViews runs again on the
		// same instance.
		if (homeFragment == null) {
			homeFragment = new MainTabFragment();
			fragmentTransaction.add(R.id.main_content, homeFragment, "content");
		}
		fragmentTransaction.show(homeFragment);
		if (userFragment == null) {
			userFragment = new MineFragment();
			// Added without show(); a newly added fragment is visible by default, so it appears in
			// the menu pane of the drawer.
			fragmentTransaction.add(R.id.menu_content, userFragment);
		}
		fragmentTransaction.commit();
	}

	@Override
	public void logout() {
		super.logout();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left_menu:
			drawerLayout.openDrawer(findViewById(R.id.menu_content));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewInjector.inject(this, this);
		// Registered here so that finishTempActivities in onKeyDown can close this activity
		// together with the rest of the stack.
		AppActivityStack.getInstance().pushTempActivity(this);
		fragmentManager = getFragmentManager();
		initViews();
		context = this;
		pushAgent = PushAgent.getInstance(this);
		pushAgent.enable(registerCallback);
		if (FindParkingApplication.getInstance().getLocation() == null) {
			NavigationHelper.requestLocation(this, new HomeLocationListener(
					this));
		}
		// Device registration runs only when the push agent already reports itself registered at
		// this point.
		if (pushAgent.isRegistered()) {
			new RegisterDeviceTask(this, this, false).execute();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			/**
			 * 双击返回键退出程序
			 */
			if (backPressCount >= 1) {
				backPressCount = 0;
				// 退出整个应用
				AppActivityStack.getInstance().finishTempActivities();
			} else {
				// First press: warn, count it and start DelayedMessageThread with this activity.
				// Returning true consumes the back key in both branches.
				Toast.makeText(this, "再次点击返回键，退出应用", Toast.LENGTH_SHORT)
						.show();
				backPressCount++;
				new DelayedMessageThread(this).start();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		// Closing the drawer before pausing means the screen comes back with the menu shut.
		drawerLayout.closeDrawers();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		new PunishCheckTask(this, this, true).execute();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}

	public IUmengRegisterCallback registerCallback = new PushRegisterCallback(
			this);
}
