package com.elmeza.findparking.user.activity;

import android.view.View;

/**
 * Despite its name, this opens the feedback type popup.
 */
class FeedbackSubmitClickListener implements View.OnClickListener {

    final FeedbackActivity activity;

    FeedbackSubmitClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTypePopup(v);
    }

}
