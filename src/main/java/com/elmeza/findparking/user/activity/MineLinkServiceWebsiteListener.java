/*
 * Click listener that opens the ShareHelper share dialog from MineLinkServiceActivity with a fixed
 * title, empty text, a fixed website address and a last argument of 0.
 */
package com.elmeza.findparking.user.activity;

import android.view.View;

import com.elmeza.findparking.base.util.ShareHelper;

class MineLinkServiceWebsiteListener implements View.OnClickListener {
    final MineLinkServiceActivity activity;

    MineLinkServiceWebsiteListener(MineLinkServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareHelper.showShareDialogForType(this.activity, "泊车助手", "", "http://www.parking-app.example/", 0);
    }

}
