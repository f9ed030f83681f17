/*
 * Supplies the items of a wheel: a view for each index, the item count RecycleBin uses to decide
 * where removed views go, a view for empty slots, and registration of data-set observers.
 */
package com.elmeza.findparking.base.widgets;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {


    public abstract View getItemView(int index, View convertView, ViewGroup parent);

    public abstract int getItemsCount();

    public abstract View getEmptyView(View convertView, ViewGroup parent);

    public abstract void registerObserver(DataSetObserver dataSetObserver);

    public abstract void unregisterObserver(DataSetObserver dataSetObserver);
}
