/*
 * Toggles the order detail screen's date list between invisible and visible and swaps the arrow
 * icon to match.
 */
package com.elmeza.findparking.home.activity;

import android.view.View;
import android.widget.ImageView;

import com.elmeza.findparking.R;

class ExpandToggleListener implements View.OnClickListener {

    final OrderDetailActivity activity;
    private final ImageView arrowView;

    ExpandToggleListener(OrderDetailActivity activity, ImageView arrowView) {
        this.activity = activity;
        this.arrowView = arrowView;
    }


    @Override
    public void onClick(View view) {
        // Any state other than INVISIBLE, including GONE, counts as open, so a GONE list becomes
        // INVISIBLE rather than shown.
        if (activity.dateList.getVisibility() == View.INVISIBLE) {
            activity.dateList.setVisibility(View.VISIBLE);
            this.arrowView.setImageResource(R.mipmap.common_icon_arrow_up);
        } else {
            activity.dateList.setVisibility(View.INVISIBLE);
            this.arrowView.setImageResource(R.mipmap.common_icon_arrow_down);
        }
    }
}
