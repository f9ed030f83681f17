package com.elmeza.findparking.base.widgets;

/**
 * Told the start and end entries the two wheels of a TimePickerDialog rest on when the user
 * confirms.
 */
public interface OnTimeRangePickedListener {

    /**
     * Called after the dialog has been dismissed, with one entry from each list.
     */
    public abstract void onTimeRangePicked(String start, String end);
}
