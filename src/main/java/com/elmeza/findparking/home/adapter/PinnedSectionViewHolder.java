/*
 * Caches one section row's child views so PinnedSectionAdapter.getView can rebind a recycled row
 * without finding them again; getView keeps it as the row's tag and recreates the row if the tag
 * is missing.
 */
package com.elmeza.findparking.home.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class PinnedSectionViewHolder {
    final PinnedSectionAdapter adapter;
    ImageView hourBadge;
    ImageView dayIcon;
    RelativeLayout emptyLayout;
    RelativeLayout contentLayout;
    TextView restrictView;
    TextView countView;
    TextView distanceView;
    TextView markView;
    TextView nameView;
    TextView communityView;
    TextView typeView;
    TextView priceView;
    ImageView badgeIcon;
    TextView unitView;

    PinnedSectionViewHolder(PinnedSectionAdapter adapter) {
        this.adapter = adapter;
    }
}
