/*
 * Click handler set on the map layout in HomeFragment; any tap starts VipActivity from the
 * fragment.
 */
package com.elmeza.findparking.home.main;

import android.content.Intent;
import android.view.View;

import com.elmeza.findparking.home.activity.VipActivity;

class VipClickListener implements View.OnClickListener {

  final HomeFragment owner;

  VipClickListener(HomeFragment fragment) {
    owner = fragment;
  }

  @Override
  public void onClick(View v) {
    owner.startActivity(new Intent(owner.getActivity(), VipActivity.class));
  }
}
