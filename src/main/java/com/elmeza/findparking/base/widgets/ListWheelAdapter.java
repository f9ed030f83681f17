/*
 * WheelView asks this adapter for a view at each position. Real items get their text and a colour
 * that depends on whether the wheel has settled. Positions before the first item or after the last
 * get blank views. Observers registered through the adapter are kept in a DataSetObservable.
 */
package com.elmeza.findparking.base.widgets;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmeza.findparking.R;

import java.util.List;

/**
 * Shows a list of strings on a WheelView, one item_simple_text row each. When the wheel rests,
 * its current item is drawn dark and the others light.
 */
class ListWheelAdapter implements WheelViewAdapter {

    private final Context context;
    private final WheelView wheelView;
    private final List<String> items;
    /**
     * Holds the observers that WheelView registers and unregisters when it switches adapters.
     */
    private final DataSetObservable observable = new DataSetObservable();

    ListWheelAdapter(Context context, WheelView wheelView, List<String> items) {
        this.context = context;
        this.wheelView = wheelView;
        this.items = items;
    }

    @Override
    public View getItemView(int index, View convertView, ViewGroup parent) {
        TextView text = (TextView) inflateIfNeeded(convertView, parent);
        text.setText(items.get(index));
        // The colour is worked out again on each bind. WheelView recycles its views when a scroll
        // starts and when it ends, so the next draw rebinds every view with colours that match the
        // new state.
        if (wheelView.isSettled() && index == wheelView.getCurrentItem()) {
            text.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            text.setTextColor(context.getResources().getColor(R.color.lightGray));
        }
        return text;
    }

    @Override
    public int getItemsCount() {
        // A null list counts as zero items, so WheelView draws nothing.
        return items == null ? 0 : items.size();
    }

    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        TextView text = (TextView) inflateIfNeeded(convertView, parent);
        // Clearing the text removes whatever the recycled view showed last.
        text.setText("");
        return text;
    }

    /**
     * Inflates a new row only when there is no view to reuse.
     */
    private View inflateIfNeeded(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_simple_text, parent, false);
        }
        // findViewById also matches the view it is called on, so a recycled view that is already
        // the tempValue text is returned unchanged.
        return convertView.findViewById(R.id.tempValue);
    }

    @Override
    public void registerObserver(DataSetObserver dataSetObserver) {
        observable.registerObserver(dataSetObserver);
    }

    @Override
    public void unregisterObserver(DataSetObserver dataSetObserver) {
        observable.unregisterObserver(dataSetObserver);
    }
}
