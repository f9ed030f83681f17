package com.elmeza.findparking.base.widgets;

/**
 * Told the entry a ListPickerDialog's wheel rests on when the user confirms.
 */
public interface OnValuePickedListener {

    /**
     * Called after the dialog has been dismissed, with an entry from the dialog's list.
     */
    public abstract void onValuePicked(String value);
}
