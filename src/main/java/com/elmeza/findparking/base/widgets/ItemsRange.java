package com.elmeza.findparking.base.widgets;

/**
 * A run of count wheel item indexes starting at first. The no-argument range is empty, so
 * RecycleBin.recycleItems recycles every child against it.
 */
public class ItemsRange {
    private int first;
    private int count;

    public ItemsRange() {
        this(0, 0);
    }

    public ItemsRange(int first, int count) {
        this.first = first;
        this.count = count;
    }

    public int getFirst() {
        return first;
    }

    /**
     * With count 0, getLast is first - 1, so contains is false for every index.
     */
    public int getLast() {
        return first + count - 1;
    }

    public int getCount() {
        return count;
    }

    public boolean contains(int index) {
        return index >= getFirst() && index <= getLast();
    }
}
