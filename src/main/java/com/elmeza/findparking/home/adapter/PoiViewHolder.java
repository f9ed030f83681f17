/*
 * Holds one PoiListAdapter row's title and address views, stored as the row's tag.
 */
package com.elmeza.findparking.home.adapter;

import android.widget.TextView;

class PoiViewHolder {
    final PoiListAdapter adapter;

    TextView titleView;
    TextView addressView;

    PoiViewHolder(PoiListAdapter adapter) {
        this.adapter = adapter;
    }
}
