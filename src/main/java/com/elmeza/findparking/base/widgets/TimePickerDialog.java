package com.elmeza.findparking.base.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmeza.findparking.R;

import java.util.ArrayList;

/**
 * Bottom dialog with a title and two wheels, start times on the left and end times on the right.
 * The confirm button closes it and hands both entries to the OnTimeRangePickedListener.
 */
public class TimePickerDialog extends Dialog implements View.OnClickListener {

    private final ArrayList<String> starts;
    private final ArrayList<String> ends;
    private final WheelView startWheel;
    private final WheelView endWheel;
    private OnTimeRangePickedListener listener;

    public TimePickerDialog(Context context, String title, ArrayList<String> starts, ArrayList<String> ends) {
        super(context, R.style.picker_dialog);
        this.starts = starts;
        this.ends = ends;
        setContentView(R.layout.dialog_doublerow);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.text_alert)).setText(title);
        startWheel = (WheelView) findViewById(R.id.wheelView1);
        // Each wheel gets its own adapter bound to it, so each one marks only its own current
        // item.
        startWheel.setViewAdapter(new ListWheelAdapter(context, startWheel, starts));
        endWheel = (WheelView) findViewById(R.id.wheelView2);
        endWheel.setViewAdapter(new ListWheelAdapter(context, endWheel, ends));
        findViewById(R.id.btn_confrim).setOnClickListener(this);
    }

    public void setOnTimeRangePickedListener(OnTimeRangePickedListener listener) {
        this.listener = listener;
    }

    /**
     * An empty list on either side, or no listener, only closes the dialog.
     */
    @Override
    public void onClick(View v) {
        dismiss();
        // The lists are not null-checked here, so both starts and ends must be non-null.
        if (listener != null && starts.size() > 0 && ends.size() > 0) {
            // The two wheels move on their own, so the end entry may come before the start.
            // Nothing here enforces an order.
            listener.onTimeRangePicked(starts.get(startWheel.getCurrentItem()), ends.get(endWheel.getCurrentItem()));
        }
    }
}
