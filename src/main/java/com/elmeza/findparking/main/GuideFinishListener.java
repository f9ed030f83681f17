package com.elmeza.findparking.main;

import android.content.Intent;
import android.view.View;

/**
 * Click listener that marks first use as done
 * and navigates to the login screen.
 */
class GuideFinishListener implements View.OnClickListener {

    final GuideActivity guideActivity;

    GuideFinishListener(final GuideActivity guideActivity) {
        this.guideActivity = guideActivity;
    }

    @Override
    public void onClick(final View v) {
        // First use is cleared before navigating, so the guide is not shown again on the next
        // launch.
        guideActivity.preferencesUtil.setFirstUse(false);
        final Intent intent = LoginActivity.newIntent(guideActivity.context);
        guideActivity.context.startActivity(intent);
        guideActivity.finish();
    }
}
