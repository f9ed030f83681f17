package com.elmeza.findparking.home.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.elmeza.findparking.R;
import com.elmeza.findparking.base.util.DateUtils;

/**
 * Handles a tap on a dropdown entry: shows the chosen text, collapses the list and sets
 * supplementDate to a date.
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
        activity.dateText.setText(activity.dateLabels.get(position));
        activity.dateList.setVisibility(View.INVISIBLE);
        this.arrowView.setImageResource(R.mipmap.common_icon_arrow_down);
        // Positions 0 to 4 map to tomorrow through five days ahead; any other position leaves
        // supplementDate unchanged.
        switch (position) {
            case 0:
                activity.supplementDate = DateUtils.getTomorrow();
                break;
            case 1:
                activity.supplementDate = DateUtils.getDayAfterTomorrow();
                break;
            case 2:
                activity.supplementDate = DateUtils.getDateAfterThreeDays();
                break;
            case 3:
                activity.supplementDate = DateUtils.getDateAfterFourDays();
                break;
            case 4:
                activity.supplementDate = DateUtils.getDateAfterFiveDays();
                break;
        }
    }
}
