/*
 * Keeps the feedback field to what FeedbackActivity.filterText allows, rewriting the field when a
 * change adds content that the filter removes.
 */
package com.elmeza.findparking.user.activity;

import android.text.Editable;
import android.text.TextWatcher;

class FeedbackTextWatcher implements TextWatcher {

    final FeedbackActivity activity;

    FeedbackTextWatcher(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = activity.contentEdit.getText().toString();
        String filtered = activity.filterText(text);
        // The text is reset only when filtering changed it; setText re-enters this watcher, which
        // returns at this check once filterText leaves the text unchanged.
        if (!text.equals(filtered)) {
            activity.contentEdit.setText(filtered);
            // 设置新的光标所在位置
            activity.contentEdit.setSelection(filtered.length());
        }
    }
}
