package com.elmeza.findparking.home.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.elmeza.findparking.R;
import com.elmeza.findparking.base.util.DateUtils;

/**
 * Handles a tap on a dropdown entry: shows the chosen text, collapses the list and sets
 * extraDetail to a date.
 */
class OrderSpinnerItemListener implements AdapterView.OnItemClickListener {
    final OrderDetailActivity activity;
    private final ImageView arrowView;


    OrderSpinnerItemListener(OrderDetailActivity activity, ImageView arrowView) {
        this.activity = activity;
        this.arrowView = arrowView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.firstItemText.setText(activity.itemList.get(position));
        activity.listView.setVisibility(View.INVISIBLE);
        this.arrowView.setImageResource(R.mipmap.common_icon_arrow_down);
        // Positions 0 to 4 map to tomorrow through five days ahead; any other position leaves
        // extraDetail unchanged.
        switch (position) {
            case 0:
                activity.extraDetail = DateUtils.getTomorrow();
                break;
            case 1:
                activity.extraDetail = DateUtils.getDayAfterTomorrow();
                break;
            case 2:
                activity.extraDetail = DateUtils.getDateAfterThreeDays();
                break;
            case 3:
                activity.extraDetail = DateUtils.getDateAfterFourDays();
                break;
            case 4:
                activity.extraDetail = DateUtils.getDateAfterFiveDays();
                break;
        }
    }
}
