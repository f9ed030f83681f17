/*
 * Opens a detail screen for a tapped rent row by translating the list position into an index in
 * sectionAdapter's rows.
 */
package com.elmeza.findparking.home.main;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.elmeza.findparking.home.activity.HourRentDetailActivity;
import com.elmeza.findparking.home.activity.RentDetailActivity2;
import com.elmeza.findparking.home.bean.PinnedSectionBean;

class RentItemClickListener implements AdapterView.OnItemClickListener {

  final HomeFragment owner;

  RentItemClickListener(HomeFragment fragment) {
    owner = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Log.e("mjh",position+"");
    // the list carries two header rows before the sections
    if (owner.sectionAdapter.getSections().get(position-2).type == 0) {
      // Item rows open a detail activity chosen by the rentsId prefix: "LS" goes to
      // HourRentDetailActivity, anything else to RentDetailActivity2. Title rows (type 1) do
      // nothing when tapped.
      if (owner.sectionAdapter.getSections().get(position-2).userOrderBean.rentsId.startsWith("LS")){
        Intent intent = HourRentDetailActivity.newIntent(owner.getActivity(), owner.sectionAdapter.getSections().get(position-2).userOrderBean, null);
        owner.startActivity(intent);
      }else {
        Intent intent = RentDetailActivity2.newIntent(owner.getActivity(), owner.sectionAdapter.getSections().get(position-2).userOrderBean, null);
        owner.startActivity(intent);
      }

    }

  }
}
