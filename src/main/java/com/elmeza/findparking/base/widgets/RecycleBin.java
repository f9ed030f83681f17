/*
 * Keeps wheel item views removed from a LinearLayout so they can be reused. recycleItems strips
 * the children whose item index falls outside a range, and recycleView puts each one into one of
 * two lists that are created on first use. The getters hand views back one at a time from the
 * front of a list. currentViews gets views for indices the adapter can still show, meaning any
 * in-range index or any index on a cyclic wheel; the rest go to cachedViews.
 */
package com.elmeza.findparking.base.widgets;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * Recycle stores wheel items to reuse.
 */
public class RecycleBin {
    private List<View> currentViews;
    private List<View> cachedViews;
    private WheelView wheelView;

    public RecycleBin(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    /**
     * Removes and returns the head of the list, or null when the list is missing or empty.
     */
    private View takeFirstView(List<View> list) {
        View view = null;
        if (list != null && list.size() > 0) {
            view = list.get(0);
            list.remove(0);
        }
        return view;
    }

    /**
     * Creates the list on first use, so callers must store the returned list back into the field.
     */
    private List<View> addView(View view, List<View> list) {
        if (list == null) {
            list = new LinkedList<View>();
        }

        list.add(view);
        return list;
    }

    private void recycleView(View view, int index) {
        int count = this.wheelView.getViewAdapter().getItemsCount();
        // Only a non-cyclic wheel treats an out-of-range index as an empty slot.
        if ((index < 0 || index >= count) && !this.wheelView.isCyclic()) {
            cachedViews = addView(view, cachedViews);
        } else {
            // On a cyclic wheel a negative index is wrapped by adding the item count, so -2 with 5
            // items becomes 3.
            while (index < 0) {
                index = count + index;
            }
            int i = index % count;
            currentViews = addView(view, currentViews);
        }
    }

    /**
     * Walks the children alongside item indices starting at first and returns the item index of
     * the new first child. With first 5, children for items 5, 6 and 7, and a range holding 6 and
     * 7, child 0 is removed and childIndex becomes 6. j then steps back so the shifted child is
     * checked next, and 6 is returned.
     */
    public int recycleItems(LinearLayout layout, int first, ItemsRange range) {
        int i = first;
        int childIndex = first;
        for (int j = 0; j < layout.getChildCount(); i++, j++) {
            if (!range.contains(i)) {
                View view = layout.getChildAt(j);
                recycleView(view, i);
                layout.removeViewAt(j);
                if (j == 0) {
                    childIndex++;
                }
                // Removing a child shifts the later ones down, so the same slot is checked again.
                j--;
            }
        }

        return childIndex;
    }

    public View getCurrentView() {
        return takeFirstView(currentViews);
    }

    public View getCachedView() {
        return takeFirstView(cachedViews);
    }

    public void clearViews() {
        if (currentViews != null) {
            currentViews.clear();
        }

        if (cachedViews != null) {
            cachedViews.clear();
        }
    }
}
