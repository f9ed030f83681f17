/*
 * On click, dials the activity's formattedPhone with an ACTION_CALL intent, or shows an error
 * toast when that string is empty.
 */
package com.elmeza.findparking.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class MineLinkServiceCallListener implements View.OnClickListener {
    final MineLinkServiceActivity activity;

    MineLinkServiceCallListener(MineLinkServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty string skips the intent, but formattedPhone must not be null, because isEmpty
        // is called on it directly.
        if (!this.activity.formattedPhone.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + this.activity.formattedPhone));
            this.activity.startActivity(intent);
        } else {
            Toast.makeText(this.activity, "获取信息出错，请重试！", Toast.LENGTH_LONG).show();
        }
    }

}
