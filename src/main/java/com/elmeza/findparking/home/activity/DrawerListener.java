package com.elmeza.findparking.home.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Drawer listener of the home screen's side menu. The menu needs nothing done as the drawer
 * slides, opens or closes, so every callback leaves the screen as it is.
 */
class DrawerListener implements DrawerLayout.DrawerListener {
	DrawerListener(HomeActivity activity) {
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
	}

	@Override
	public void onDrawerOpened(View drawerView) {
	}

	@Override
	public void onDrawerClosed(View drawerView) {
	}

	/**
	 * State changes such as dragging or settling need no handling either, so the drawer state is
	 * never tracked here.
	 */
	@Override
	public void onDrawerStateChanged(int newState) {
	}
}
