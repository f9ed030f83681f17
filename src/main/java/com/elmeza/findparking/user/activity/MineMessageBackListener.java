/*
 * Click listener that finishes MineMessageActivity on any click of the view it is attached to.
 */
package com.elmeza.findparking.user.activity;

import android.view.View;

class MineMessageBackListener implements View.OnClickListener {
    final MineMessageActivity activity;

    MineMessageBackListener(MineMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
