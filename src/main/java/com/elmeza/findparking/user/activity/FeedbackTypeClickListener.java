/*
 * Forwards the clicked view itself to FeedbackActivity.showTypePopup and reads or changes no other
 * state.
 */
package com.elmeza.findparking.user.activity;

import android.view.View;

/**
 * Opens the feedback type popup.
 */
class FeedbackTypeClickListener implements View.OnClickListener {

    final FeedbackActivity activity;

    FeedbackTypeClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTypePopup(v);
    }

}
