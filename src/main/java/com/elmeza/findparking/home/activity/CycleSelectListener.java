package com.elmeza.findparking.home.activity;

import java.text.ParseException;

import android.view.View;

import com.elmeza.findparking.base.widgets.OnValuePickedListener;

/**
 * Reacts to a new rental-cycle pick by rebuilding the time options and requesting a fresh price.
 */
class CycleSelectListener implements OnValuePickedListener {

	final RentDetailActivity activity;

	CycleSelectListener(RentDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onValuePicked(String value) {
		activity.cycleText.setText(value);
		// "天" builds day dates, "四周" builds four-week dates, and any other value builds week
		// dates. A ParseException is printed and leaves the list as far as it was filled.
		if(value.equals("天")){
			// Each branch clears timeOptions before refilling it, so no option from the previous
			// cycle remains.
			activity.timeOptions.clear();
			try {
				activity.fillDayTimeOptions();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}else if(value.equals("四周")){
			activity.timeOptions.clear();
			try {
				activity.fillFourWeekTimeOptions();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}else{
			activity.timeOptions.clear();
			try {
				activity.fillWeekTimeOptions();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// Reads index 0, so this throws if the chosen builder added no options.
		activity.timeText.setText(activity.timeOptions.get(0));
		if(value.equals("天")){
			// The row is hidden only for "天". "四周" and any other value show it.
			activity.cycleDayRow.setVisibility(View.GONE);
		}else{
			activity.cycleDayRow.setVisibility(View.VISIBLE);
		}
		// loadState 1 marks a cycle change for the price task. The other pickers set 0.
		activity.loadState = 1;
		// The task is started after loadState is set, so it sees the cycle change.
		new OrderPriceTask(activity, activity, true).execute(new Integer[0]);
	}
}
