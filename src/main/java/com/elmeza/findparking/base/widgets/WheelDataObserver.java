/*
 * Forwards adapter data-set notifications to WheelView.invalidateWheel, passing false for a change
 * and true for an invalidation.
 */
package com.elmeza.findparking.base.widgets;

import android.database.DataSetObserver;

class WheelDataObserver extends DataSetObserver {
    final WheelView wheelView;

    WheelDataObserver(WheelView wheelView)
    {
        super();
        this.wheelView = wheelView;
    }

    public void onChanged()
    {
        this.wheelView.invalidateWheel(false);
    }

    public void onInvalidated()
    {
        this.wheelView.invalidateWheel(true);
    }
}
