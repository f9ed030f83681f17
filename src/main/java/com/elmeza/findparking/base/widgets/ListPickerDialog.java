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
 * Bottom dialog with a title and one wheel over items. The confirm button closes it and hands the
 * entry under the centre bar to the OnValuePickedListener.
 */
public class ListPickerDialog extends Dialog implements View.OnClickListener {

    private final ArrayList<String> items;
    private final WheelView wheelView;
    private OnValuePickedListener listener;

    public ListPickerDialog(Context context, String title, ArrayList<String> items) {
        super(context, R.style.picker_dialog);
        // The list is kept by reference, so later changes to it affect the value picked.
        this.items = items;
        setContentView(R.layout.dialog_singlerow);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.text_alert)).setText(title);
        wheelView = (WheelView) findViewById(R.id.wheelView);
        wheelView.setViewAdapter(new ListWheelAdapter(context, wheelView, items));
        findViewById(R.id.btn_confrim).setOnClickListener(this);
    }

    public void setOnValuePickedListener(OnValuePickedListener listener) {
        this.listener = listener;
    }

    /**
     * An empty list, or no listener, only closes the dialog.
     */
    @Override
    public void onClick(View v) {
        // Dismissed before the listener runs, so the dialog closes even if the listener throws.
        dismiss();
        if (listener != null && items != null && items.size() > 0) {
            // The wheel keeps its current item between 0 and the last index, so this get stays in
            // range for a non-empty list.
            listener.onValuePicked(items.get(wheelView.getCurrentItem()));
        }
    }
}
