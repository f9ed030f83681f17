package com.elmeza.findparking.base.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elmeza.findparking.R;

/**
 * Vertical wheel of the items of a WheelViewAdapter; the current item sits under the centre bar.
 * Drags and flings come in through WheelScroller and WheelScrollListener: doScroll moves
 * scrollingOffset and turns each whole item height into a step of the current item, and the
 * justify pass that follows every gesture scrolls the rest back so the wheel rests on an item.
 * The wheel has ends: items before the first and after the last are drawn as empty views.
 */
public class WheelView extends View {

    /**
     * buildViewForMeasuring places visibleItems / 2 items on each side of the current one, so 5
     * gives two above and two below. The desired height is five item heights.
     */
    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    /**
     * Pixels the items are drawn below their resting place; 0 when the wheel rests.
     */
    int scrollingOffset;

    WheelScroller scroller;

    /**
     * Set while a gesture or its justify pass is running.
     */
    boolean scrollingPerformed;

    private int currentItem = 0;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private int itemHeight = 0;
    private Drawable centerDrawable;

    /**
     * False from the start of a scroll until it ends, so the adapter marks no item while the
     * wheel moves.
     */
    private boolean settled = true;

    /**
     * Holds the item views around the current item; its first child shows item firstItem.
     */
    private LinearLayout itemsLayout;
    private int firstItem;

    private WheelViewAdapter viewAdapter;
    private RecycleBin recycleBin = new RecycleBin(this);
    private WheelDataObserver dataObserver = new WheelDataObserver(this);

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        scroller = new WheelScroller(context, new WheelScrollListener(this));
        centerDrawable = getResources().getDrawable(R.drawable.wheel_val);
        setBackgroundResource(R.drawable.wheel_bg);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // The old adapter is unregistered first, so it no longer notifies this wheel.
        if (viewAdapter != null) {
            viewAdapter.unregisterObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerObserver(dataObserver);
        }
        // A new adapter always starts at the first item, and clearing the caches drops the views
        // the old adapter built.
        currentItem = 0;
        invalidateWheel(true);
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * Always false: the pickers' lists have a first and a last entry, so no wheel wraps around.
     */
    public boolean isCyclic() {
        return false;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * True when the wheel rests, so the adapter can mark the item under the centre bar.
     */
    boolean isSettled() {
        return settled;
    }

    /**
     * With clearCaches the item views are dropped and the offset reset, as after a new adapter;
     * otherwise the views are only recycled so the next draw binds them again.
     */
    void invalidateWheel(boolean clearCaches) {
        if (clearCaches) {
            recycleBin.clearViews();
            if (itemsLayout != null) {
                itemsLayout.removeAllViews();
            }
            scrollingOffset = 0;
        } else if (itemsLayout != null) {
            recycleBin.recycleItems(itemsLayout, firstItem, new ItemsRange());
        }
        invalidate();
    }

    void notifyScrollingStarted() {
        // Cleared before the redraw, so the rebound rows stop marking the current item.
        settled = false;
        invalidateWheel(false);
    }

    void notifyScrollingFinished() {
        // Set before the redraw, so the rows bind again with the resting item marked.
        settled = true;
        invalidateWheel(false);
    }

    /**
     * Adds delta to the offset. Every whole item height in it moves the current item one step,
     * up to the first or last item, and the offset keeps only the remainder.
     */
    void doScroll(int delta) {
        scrollingOffset += delta;
        int height = getItemHeight();
        // Before layout the item height is 0, so nothing steps, but the offset still builds up.
        if (height == 0 || viewAdapter == null) {
            return;
        }
        // A positive offset moves toward lower indexes. For example, height 40, currentItem 3 and
        // offset 95 give count 2, item 1 and a new offset of 15. An offset of 105 rounds past half
        // an item to item 0 and leaves -15.
        int count = scrollingOffset / height;
        int pos = currentItem - count;
        int itemCount = viewAdapter.getItemsCount();
        int fixPos = scrollingOffset % height;
        // A remainder of at most half an item is not rounded, so the nearer item becomes current.
        if (Math.abs(fixPos) <= height / 2) {
            fixPos = 0;
        }
        // At either end the step stops at the first or last item, and count shrinks to the steps
        // actually taken, so the offset keeps the overshoot.
        if (pos < 0) {
            count = currentItem;
            pos = 0;
        } else if (pos >= itemCount) {
            count = currentItem - itemCount + 1;
            pos = itemCount - 1;
        } else if (pos > 0 && fixPos > 0) {
            pos--;
            count++;
        } else if (pos < itemCount - 1 && fixPos < 0) {
            pos++;
            count--;
        }
        currentItem = pos;
        scrollingOffset = scrollingOffset - count * height;
        // An offset larger than the view height is folded to between one and two view heights,
        // which keeps long flings bounded.
        if (scrollingOffset > getHeight()) {
            scrollingOffset = scrollingOffset % getHeight() + getHeight();
        }
        invalidate();
    }

    /**
     * Cached from the first child once it has a non-zero height. Until then it returns the view
     * height divided by visibleItems, which is 0 before layout.
     */
    private int getItemHeight() {
        if (itemHeight != 0) {
            return itemHeight;
        }
        if (itemsLayout != null && itemsLayout.getChildAt(0) != null) {
            itemHeight = itemsLayout.getChildAt(0).getHeight();
            if (itemHeight != 0) {
                return itemHeight;
            }
        }
        return getHeight() / visibleItems;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // The items must exist before measuring, because both the width and the desired height
        // come from the item views.
        buildViewForMeasuring();
        int width = calculateLayoutWidth(widthSize, widthMode);
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = getDesiredHeight();
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }
        setMeasuredDimension(width, height);
    }

    private int getDesiredHeight() {
        // Uses the first child's measured height, so calculateLayoutWidth must have measured
        // itemsLayout first.
        if (itemsLayout != null && itemsLayout.getChildAt(0) != null) {
            itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
        }
        return Math.max(itemHeight * visibleItems, getSuggestedMinimumHeight());
    }

    /**
     * Needs itemsLayout, which buildViewForMeasuring or rebuildItems creates first.
     */
    private int calculateLayoutWidth(int widthSize, int mode) {
        itemsLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The first pass measures the rows unconstrained to learn their natural width. The second
        // pins itemsLayout to the chosen width so every row fills it.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = itemsLayout.getMeasuredWidth();
        if (mode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = Math.max(width, getSuggestedMinimumWidth());
            if (mode == MeasureSpec.AT_MOST && widthSize < width) {
                width = widthSize;
            }
        }
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return width;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Lays out only the item container. The wheel draws that container itself and does not
        // hold it as a child view.
        layoutItems(r - l, b - t);
    }

    private void layoutItems(int width, int height) {
        // Laid out at least as tall as its rows, which can exceed the view height while the wheel
        // holds extra items during a scroll.
        itemsLayout.layout(0, 0, width, Math.max(height, itemsLayout.getMeasuredHeight()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no adapter or no items, only the background is drawn, without the centre bar.
        if (viewAdapter != null && viewAdapter.getItemsCount() > 0) {
            updateView();
            drawItems(canvas);
            drawCenterRect(canvas);
        }
    }

    private void drawItems(Canvas canvas) {
        canvas.save();
        // Puts the current item's row in the centre. For example, item height 40, view height 200,
        // currentItem 5 and firstItem 3 give top = 80 + (40 - 200) / 2 = 0, so row 2 lands at 80
        // to 120 around the centre at 100.
        int top = (currentItem - firstItem) * getItemHeight() + (getItemHeight() - getHeight()) / 2;
        canvas.translate(0, -top + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();
    }

    private void drawCenterRect(Canvas canvas) {
        int center = getHeight() / 2;
        int offset = getItemHeight() / 2;
        // Uses the same centre as drawItems, so the bar covers one item height around the middle.
        centerDrawable.setBounds(0, center - offset, getWidth(), center + offset);
        centerDrawable.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            // Touches are consumed even when the wheel is disabled or has no adapter, so the
            // parent does not handle them either.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            // Once a drag moves, the parent is asked not to intercept, so a scrolling container
            // does not take over the vertical gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return scroller.onTouchEvent(event);
    }

    private void updateView() {
        // Re-measures and lays out only when the held rows changed. Otherwise the existing rows
        // are just redrawn at the new offset.
        if (rebuildItems()) {
            calculateLayoutWidth(getWidth(), MeasureSpec.EXACTLY);
            layoutItems(getWidth(), getHeight());
        }
    }

    /**
     * Range of items to hold: enough on both sides of the current item to fill the height, plus
     * those the offset brings into view.
     */
    private ItemsRange getItemsRange() {
        int first = currentItem;
        int count = 1;
        // Only reached after rebuildItems has checked that the item height is non-zero, since with
        // 0 this loop would never end. For example, view 200 and item 40 give first = current - 2
        // and count 5.
        while (count * getItemHeight() < getHeight()) {
            first--;
            count += 2;
        }
        // A positive offset brings the row above into view, so one more is added on top. Every
        // whole item in the offset adds one more.
        if (scrollingOffset != 0) {
            if (scrollingOffset > 0) {
                first--;
            }
            count++;
            int emptyItems = scrollingOffset / getItemHeight();
            first -= emptyItems;
            count += Math.abs(emptyItems);
        }
        return new ItemsRange(first, count);
    }

    /**
     * Recycles the item views outside the range and adds views for the missing ones; true when
     * the held items changed.
     */
    private boolean rebuildItems() {
        boolean updated;
        // Nothing can be placed until the item height is known.
        if (getItemHeight() == 0) {
            return false;
        }
        ItemsRange range = getItemsRange();
        if (itemsLayout != null) {
            int first = recycleBin.recycleItems(itemsLayout, firstItem, range);
            updated = firstItem != first;
            firstItem = first;
        } else {
            createItemsLayout();
            updated = true;
        }
        if (!updated) {
            updated = firstItem != range.getFirst() || itemsLayout.getChildCount() != range.getCount();
        }
        // If the held rows already start inside the range, earlier items are added in front one by
        // one. Otherwise firstItem jumps to the start of the range.
        if (firstItem > range.getFirst() && firstItem <= range.getLast()) {
            for (int i = firstItem - 1; i >= range.getFirst(); i--) {
                if (!addViewItem(i, true)) {
                    break;
                }
                firstItem = i;
            }
        } else {
            firstItem = range.getFirst();
        }
        int first = firstItem;
        // Rows are appended until the layout holds range.getCount() children. addViewItem fails
        // only when the adapter has no items, and first then moves along while the layout stays
        // empty.
        for (int i = itemsLayout.getChildCount(); i < range.getCount(); i++) {
            if (!addViewItem(firstItem + i, false) && itemsLayout.getChildCount() == 0) {
                first++;
            }
        }
        firstItem = first;
        return updated;
    }

    private void createItemsLayout() {
        if (itemsLayout == null) {
            itemsLayout = new LinearLayout(getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
        }
    }

    private void buildViewForMeasuring() {
        if (itemsLayout != null) {
            // An empty range recycles every held view, so measuring always starts from a fresh
            // set.
            recycleBin.recycleItems(itemsLayout, firstItem, new ItemsRange());
        } else {
            createItemsLayout();
        }
        int addItems = visibleItems / 2;
        // Adds from the bottom up, each at position 0, so the children end in index order. With
        // five visible items, firstItem ends as currentItem - 2.
        for (int i = currentItem + addItems; i >= currentItem - addItems; i--) {
            if (addViewItem(i, true)) {
                firstItem = i;
            }
        }
    }

    /**
     * With first true the view goes on top, for growing upward; with false it is appended at the
     * bottom. Returns false when no view is available.
     */
    private boolean addViewItem(int index, boolean first) {
        View view = getItemView(index);
        if (view != null) {
            if (first) {
                itemsLayout.addView(view, 0);
            } else {
                itemsLayout.addView(view);
            }
            return true;
        }
        return false;
    }

    /**
     * Indexes outside the adapter get an empty view, which keeps the first and last items able
     * to reach the centre.
     */
    private View getItemView(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return null;
        }
        if (index < 0 || index >= viewAdapter.getItemsCount()) {
            return viewAdapter.getEmptyView(recycleBin.getCachedView(), itemsLayout);
        }
        return viewAdapter.getItemView(index, recycleBin.getCurrentView(), itemsLayout);
    }
}
