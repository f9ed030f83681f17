/*
 * Draws a month grid of day cells: render inflates the calendar layout, fills rowSize week rows
 * with seven day views each, and colours each day by whether it is selectable, past, a holiday or
 * a restricted day. Days start at the instant passed as month and advance one day per cell, so the
 * caller picks the top-left date. Matching uses List.contains, which relies on Calendar.equals, so
 * a listed day matches only with the same instant, time of day included, and the same calendar
 * settings.
 */
package com.elmeza.findparking.base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmeza.findparking.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarView extends LinearLayout {
    
    /**
     * Only six row ids exist, so rowSize must be between 0 and 6; a larger value throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] weekRowIds = { R.id.weekRow1, R.id.weekRow2, R.id.weekRow3,
        R.id.weekRow4, R.id.weekRow5, R.id.weekRow6 };
    
    private boolean readOnly = true;
    
    private LinearLayout[] weekRows;
    
    private View container;
    private List<Calendar> selectableDays;
    private List<Calendar> restrictedDays; // 限行日
    private List<Calendar> holidays; // 节假日
    private Date month;
    private View[] dayViews; // 日历中包含的日视图
    
    public CalendarView(Context context) {
        super(context);
    }
        
    public CalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 渲染日历控件
     * 
     * @param month 月
     * @param rowSize 周的个数
     * @param readOnly 是否全部可用
     * @param selectableDays 可选的天的列表
     * @param holidays 节假日（用于变色）
     * @param restrictedDays 限行日（用于显示限行标记）
     */
    public void render(Date month, final int rowSize, boolean readOnly, List<Calendar> selectableDays, List<Calendar> holidays, List<Calendar> restrictedDays) {

        this.readOnly = readOnly;
        this.selectableDays = selectableDays;
        this.holidays = holidays;
        this.restrictedDays = restrictedDays;
        this.month = month;

        // 渲染该月的日历
        container = View.inflate(getContext(), R.layout.ui_calendar_content, null);
        weekRows = new LinearLayout[rowSize];
        // Cell (row i, column j) is stored at index i * 7 + j; for example, row 2, column 3 is
        // index 17.
        dayViews = new View[rowSize * 7];

        // One Calendar is advanced in place and compared with the lists for every cell.
        // selectableDays and restrictedDays must therefore be non-null, and holidays must be
        // non-null whenever a non-past selectable day is met with readOnly false.
        Calendar startDay = Calendar.getInstance();
        startDay.setTime(month);

        // 当前时间
        Calendar now = Calendar.getInstance();
        // now is read once per render, so every past-day test uses the same instant.
        now.setTime(new Date());
        
        // 渲染方法
        for (int i = 0; i < rowSize; i++) {
            LinearLayout weekRow = (LinearLayout) container.findViewById(weekRowIds[i]);
            weekRows[i] = weekRow;

            // 每row一周
            for (int j = 0; j < 7; j++) {
                View dayView = View.inflate(getContext(), R.layout.ui_calendar_day, null);
                dayViews[i * 7 + j] = dayView;

                TextView dateTV = (TextView) dayView.findViewById(R.id.date);
                TextView monthTV = (TextView) dayView.findViewById(R.id.month);
                TextView statusTV = (TextView) dayView.findViewById(R.id.status);
                RelativeLayout layout = (RelativeLayout) dayView.findViewById(R.id.bg); // 日期的背景
                ImageView restrictTag = (ImageView) dayView.findViewById(R.id.restrict_tag); // 限行标记
                
                // 显示日
                dateTV.setText(String.valueOf(startDay.get(Calendar.DATE)));
                
                // 每月1日显示月份
                if (startDay.get(Calendar.DATE) == 1) {
                    // Calendar.MONTH counts from zero, so February (1) is shown as 2月.
                    monthTV.setText(String.valueOf(startDay.get(Calendar.MONTH) + 1) + "月");
                }

                // 日期可选择的情况
                if (selectableDays.contains(startDay)) {
                    monthTV.setVisibility(View.GONE);
                    dateTV.setTextColor(this.getResources().getColor(R.color.white));
                    
                    /* --------------------------背景颜色---------------------------------- */

                    // 过往日期
                    if ((startDay.getTimeInMillis() - now.getTimeInMillis() + (24 * 60 * 60 * 1000)) < 0) {
                        // Reached when the day starts more than 24 hours before now. With now at
                        // 12:00 on the 10th, the 9th at 00:00 gives -36 h + 24 h = -12 h and is
                        // past, while the 10th at 00:00 gives +12 h and is not.
                        layout.setBackgroundColor(this.getResources().getColor(R.color.blue_50));
                        statusTV.setText("已停");
                    } else {
                        statusTV.setText("可停");
                        
                        // With readOnly true, every non-past selectable day gets the light
                        // background, regardless of holidays and restrictions.
                        if (readOnly) {
                            // 全天可预约
                            layout.setBackgroundColor(this.getResources().getColor(R.color.blue_light));
                        } else {
                            // 限行日或节假日
                            if ((restrictedDays.contains(startDay) || holidays.contains(startDay)) && ((startDay.getTimeInMillis() - now.getTimeInMillis() + (24 * 60 * 60 * 1000)) > 0)) {
                                // Reached for a non-past selectable day that is restricted or a
                                // holiday; other such days become transparent.
                                layout.setBackgroundColor(this.getResources().getColor(R.color.blue_dark)); 
                            } else {
                                layout.setBackgroundColor(this.getResources().getColor(R.color.transparent));
                            }
                        }
                    }
                } else {
                    monthTV.setVisibility(View.VISIBLE);
                    // Unselectable days keep the layout's default background and show the month
                    // label, which has text only on the 1st.
                    dateTV.setTextColor(this.getResources().getColor(R.color.font_light));
                }

                // 限行标记
                if (restrictedDays.contains(startDay)) {
                    // The tag follows restrictedDays alone, for selectable and unselectable days
                    // alike.
                    restrictTag.setVisibility(View.VISIBLE);
                } else {
                    restrictTag.setVisibility(View.GONE);
                }

                // Zero width with weight 1 splits each row evenly across its seven cells.
                weekRow.addView(dayView, new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.FILL_PARENT, 1));

                startDay.add(Calendar.DATE, 1);
            }
        }

        addView(container);
    }
    
}
