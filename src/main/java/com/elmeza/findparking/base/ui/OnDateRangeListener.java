package com.elmeza.findparking.base.ui;

public interface OnDateRangeListener {
    
    /**
     * 选择时间范围后回调
     */
    void onDateRangeSelected(int startMinute, int startHour, int endMinute, int endHour);
    
}
