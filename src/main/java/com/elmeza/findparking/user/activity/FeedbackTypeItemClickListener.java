/*
 * Handles a choice in the feedback type popup: it marks the row in the adapter, stores the chosen
 * type, shows its name and closes the popup.
 */
package com.elmeza.findparking.user.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class FeedbackTypeItemClickListener implements OnItemClickListener {

    final FeedbackActivity activity;

    FeedbackTypeItemClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos,
            long id) {
        activity.typeAdapter.setSelectedPosition(pos);
        // pos indexes activity.types directly, so the adapter rows must be in the same order as
        // that list.
        activity.selectedType = activity.types.get(pos);
        
        activity.typeView.setText(activity.selectedType.feedbackType);
        
        activity.typePopup.dismiss();
    }
}
