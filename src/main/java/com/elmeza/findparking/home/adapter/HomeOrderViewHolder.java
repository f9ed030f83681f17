/*
 * Caches one order row's child views so HomeOrderListAdapter.getView can rebind a recycled row
 * without finding them again; getView keeps it in the row view's tag.
 */
package com.elmeza.findparking.home.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class HomeOrderViewHolder {
    final HomeOrderListAdapter adapter;
    ImageView leftIcon;
    ImageView rightIcon;
    TextView nameView;
    TextView dateView;
    TextView carNoView;
    TextView typeView;
    TextView extraView;
    TextView moneyView;
    TextView payButton;
    TextView timeView;
    TextView todayView;
    RelativeLayout itemLayout;
    ImageView statusIcon;

    HomeOrderViewHolder(HomeOrderListAdapter adapter) {
        this.adapter = adapter;
    }
}
