package com.elmeza.findparking.user.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Filters the nickname as it is typed: keeps ASCII letters and digits, CJK ideographs in the range
 * 4E00–9FA5 and the listed full-width punctuation (the same set as the feedback text), then trims.
 * The text is written back only when the filter changed it, so the watcher does not loop on its
 * own change.
 */
public class InputSanitizer implements TextWatcher {

    private static final Pattern DISALLOWED =
            Pattern.compile("[^a-zA-Z0-9\u4e00-\u9fa5，。《》？@！；：“”‘’……、~（）]");

    private final EditText editText;

    public InputSanitizer(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // e.g. "ab_1！" becomes "ab1！": the underscore is removed and the full-width mark is kept.
        String filtered = DISALLOWED.matcher(text).replaceAll("").trim();
        if (!text.equals(filtered)) {
            // setText runs this watcher again; the second pass finds nothing to remove, so it
            // stops there.
            editText.setText(filtered);
            // Puts the cursor after the last character, since the text was just replaced.
            editText.setSelection(filtered.length());
        }
    }
}
