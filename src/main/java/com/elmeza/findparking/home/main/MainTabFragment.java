/*
 * Hosts a two-tab screen that swaps a map fragment and an order list fragment inside
 * R.id.main_right, and switches the tab icon images to mark the active tab. initViews injects the
 * views, adds HomeFragment as the first visible page and wires the tab clicks. Each click begins a
 * fresh transaction, which switchFragment then commits after hiding the current page and adding or
 * showing the chosen one. Selecting the map tab also starts a HomeOrdersTask.
 */
package com.elmeza.findparking.home.main;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elmeza.findparking.R;
import com.elmeza.findparking.base.ui.BaseFragment;
import com.elmeza.findparking.base.util.ViewInject;
import com.elmeza.findparking.base.util.ViewInjector;

import java.util.Objects;

public class MainTabFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * 地图按钮
	 */
	@ViewInject(id = R.id.tab_map)
	private LinearLayout mapTab;

	/**
	 * 订单按钮
	 */
	@ViewInject(id = R.id.tab_order)
	private LinearLayout orderTab;

	/**
	 * 地图图标
	 */
	@ViewInject(id = R.id.tab_map_icon)
	private ImageView mapTabIcon;

	/**
	 * 订单图标
	 */
	@ViewInject(id = R.id.tab_order_icon)
	private ImageView orderTabIcon;


	/**
	 * 用于对Fragment进行管理
	 */
	private FragmentManager fragmentManager;

	/**
	 * Set by initDefaultFragment and onClick. A transaction can be committed only once, so a new
	 * one must be begun before every switchFragment call.
	 */
	private FragmentTransaction transaction;

	/**
	 * 地图界面
	 */
	private HomeFragment mapFragment;

	/**
	 * 订单界面
	 */
	private Fragment orderFragment;

	/**
	 * 当前正在显示的Fragment
	 */
	private Fragment currentFragment;



	@Override
	protected int getLayoutId() {
		return R.layout.main_tab;
	}

	/**
	 * 转换Fragment
	 *
	 * @param fragment
	 *            要切换的Fragment
	 */
	private void switchFragment(Fragment fragment) {

		// Choosing the page already shown commits nothing and leaves the freshly begun transaction
		// unused.
		if (currentFragment != fragment) {

			// The first selection adds the fragment to the container; later selections only show
			// it again, so its state is kept.
			if (!fragment.isAdded()) {
				// 隐藏当前的Fragment
				transaction.hide(currentFragment).add(R.id.main_right, fragment)
						.commit();
			} else {
				transaction.hide(currentFragment).show(fragment).commit();
			}
			currentFragment = fragment;
		}
	}

	/**
	 * 为各按钮设置监听器
	 */
	private void bindListeners() {

		orderTab.setOnClickListener(this);
		mapTab.setOnClickListener(this);
	}

	/**
	 * 初始化Fragment
	 */
	private void initDefaultFragment() {

		fragmentManager = getFragmentManager();
		transaction = fragmentManager.beginTransaction();

		// 初始化Fragment，显示第一个Fragment
		if (mapFragment == null) {
			mapFragment = new HomeFragment();
		}
		// 如果没有addFragment的话，默认第一页是mapFragment
		if (!mapFragment.isAdded()) {
			// Runs only when the map page is not yet added. currentFragment is set here so
			// switchFragment has a page to hide later.
			transaction.add(R.id.main_right, mapFragment).commit();
			currentFragment = mapFragment;
			mapTabIcon.setImageResource(R.drawable.ico_map);
			orderTabIcon.setImageResource(R.drawable.tabbar_more);
		}
	}

	@Override
	protected void initViews() {

		// Injection must come first because initDefaultFragment and bindListeners use the injected
		// icons and tabs.
		ViewInjector.inject(this, getView());

		initDefaultFragment();

		// 绑定监听器
		bindListeners();
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onClick(View view) {

		// Begun before the switch so that switchFragment has an uncommitted transaction to use.
		transaction = fragmentManager.beginTransaction();
		switch (view.getId()) {
		case R.id.tab_map:
			if (mapFragment == null) {
				mapFragment = new HomeFragment();
			}
			switchFragment(mapFragment);
			mapTabIcon.setImageResource(R.drawable.ico_map);
			orderTabIcon.setImageResource(R.drawable.tabbar_more);
			// Starts a HomeOrdersTask on every map tab tap, even when the map page is already
			// shown.
			new HomeOrdersTask(Objects.requireNonNull(mapFragment), getActivity(), true, true).execute();

			break;

		case R.id.tab_order:
			if (orderFragment == null) {
				orderFragment = new OrderListFragment();
			}
			switchFragment(orderFragment);
			mapTabIcon.setImageResource(R.drawable.ico_map_gray);
			orderTabIcon.setImageResource(R.drawable.tabbar_more_c);
			break;
		}
	}
}
