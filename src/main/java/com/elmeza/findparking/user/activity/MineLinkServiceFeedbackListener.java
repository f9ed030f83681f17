/*
 * Click listener that starts the feedback screen, using the intent that
 * FeedbackActivity.getStartIntent builds from MineLinkServiceActivity.
 */
package com.elmeza.findparking.user.activity;

import android.view.View;

class MineLinkServiceFeedbackListener implements View.OnClickListener {
    final MineLinkServiceActivity activity;

    MineLinkServiceFeedbackListener(MineLinkServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(FeedbackActivity.getStartIntent(this.activity));
    }

}
