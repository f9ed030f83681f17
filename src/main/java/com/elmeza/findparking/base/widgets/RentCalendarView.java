/*
 * Rental month calendar: render builds the grid of week rows and day views once and keeps them,
 * and updateDays later restyles those same views for new day lists without inflating again, so
 * render must run before updateDays. Selectable days read 预订 and turn dark when they are a holiday
 * with limitH equal to "1" or a restricted day with limitX equal to "1". Unselectable restricted
 * days and holidays are labelled as such on a white background. Matching uses List.contains with
 * Calendar.equals, so listed days must hold the grid day's exact instant and calendar settings.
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

public class RentCalendarView extends LinearLayout {
    
    /**
     * Six row ids cap rowCount at 6; more rows throw ArrayIndexOutOfBoundsException.
     */
    private static final int[] weekRowIds = { R.id.weekRow1, R.id.weekRow2, R.id.weekRow3,
        R.id.weekRow4, R.id.weekRow5, R.id.weekRow6 };
    
    private boolean readOnly = true;
    
    private LinearLayout[] weekRows;
    
    private View container;
    private List<Calendar> selectableDays;
    private List<Calendar> restrictedDays; // 限行日
    private List<Calendar> holidays; // 节假日
    /**
     * Kept so updateDays restarts from the same first day that render used.
     */
    private Date month;
    private View[] dayViews; // 日历中包含的日视图
    /**
     * Kept so updateDays walks the same number of rows that render built.
     */
    private int rowCount;   // 日历中包含的周的数量
    
    public RentCalendarView(Context context) {
        super(context);
    }

    public RentCalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RentCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化视图
     * 
     * @param month 月
     * @param rowCount 周的个数
     * @param readOnly 是否全部可用
     * @param selectableDays 可选的天的列表
     * @param holidays 节假日（用于变色）
     * @param restrictedDays 限行日（用于显示限行标记）
     * @param limitH 是否限节假日
     * @param limitX 是否限限行日
     */
    public void render(Date month, int rowCount, boolean readOnly, List<Calendar> selectableDays, List<Calendar> holidays, List<Calendar> restrictedDays, String limitH, String limitX) {
        this.readOnly = readOnly;
        this.selectableDays = selectableDays;
        this.holidays = holidays;
        this.restrictedDays = restrictedDays;
        this.month = month;
        this.rowCount = rowCount;

        // 渲染该月的日历
        container = View.inflate(getContext(), R.layout.ui_calendar_rent, null);
        weekRows = new LinearLayout[rowCount];
        dayViews = new View[rowCount * 7];

        Calendar startDay = Calendar.getInstance();
        startDay.setTime(month);

        // 当前时间
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());
        
        // 渲染方法
        for (int i = 0; i < rowCount; i++) {
            LinearLayout weekRow = (LinearLayout) container.findViewById(weekRowIds[i]);
            // Rows are made visible as they are filled; rows past rowCount keep the visibility the
            // layout gives them.
            weekRow.setVisibility(LinearLayout.VISIBLE);
            weekRows[i] = weekRow;

            // 每row一周
            for (int j = 0; j < 7; j++) {
                View dayView = View.inflate(getContext(), R.layout.ui_calendar_rent_day, null);
                // Stored at index i * 7 + j so updateDays can find the same cell again; for
                // example, row 1, column 4 is index 11.
                dayViews[i * 7 + j] = dayView;

                TextView dateTV = (TextView) dayView.findViewById(R.id.date);
                TextView monthTV = (TextView) dayView.findViewById(R.id.month);
                TextView statusTV = (TextView) dayView.findViewById(R.id.status); // 用以说明是限行日还是节假日
                RelativeLayout layout = (RelativeLayout) dayView.findViewById(R.id.bg); // 日期的背景
                ImageView restrictTag = (ImageView) dayView.findViewById(R.id.restrict_tag); // 限行标记
                
                // 显示日
                dateTV.setText(String.valueOf(startDay.get(Calendar.DATE)));
                
                // 每月1日显示月份
                if (startDay.get(Calendar.DATE) == 1) {
                    // MONTH is zero-based, so December (11) shows as 12月.
                    monthTV.setText(String.valueOf(startDay.get(Calendar.MONTH) + 1) + "月");
                }

                // 日期可选择的情况
                if (selectableDays.contains(startDay)) {
                    monthTV.setVisibility(View.GONE);
                    dateTV.setTextColor(this.getResources().getColor(R.color.white));
                    
                    /* --------------------------背景颜色---------------------------------- */
                    statusTV.setTextColor(this.getResources().getColor(R.color.white));
                    // Status text and its colour are set on every selectable day, so updateDays
                    // can later change them in place.
                    statusTV.setText("预订");

                    // 限行
                    if(restrictedDays.contains(startDay)) {
                        restrictTag.setVisibility(View.VISIBLE);
                    } else {
                        restrictTag.setVisibility(View.GONE);
                    }
                    
                    // readOnly overrides both limit flags: every selectable day gets the light
                    // background.
                    if (readOnly) {
                        // 全天可预约
                        layout.setBackgroundColor(this.getResources().getColor(R.color.blue_light));
                    } else {
                        // 可预订，节假日 / 限行日变色
                        if(holidays.contains(startDay) && "1".equals(limitH)) {
                            // Reached for a holiday when limitH is "1". A restricted day needs
                            // limitX equal to "1" instead, and any other flag value, null
                            // included, falls through to transparent.
                            layout.setBackgroundColor(this.getResources().getColor(R.color.blue_dark));
                        } else if(restrictedDays.contains(startDay) && "1".equals(limitX)) {
                            layout.setBackgroundColor(this.getResources().getColor(R.color.blue_dark));
                        } else { // 普通可预订
                            layout.setBackgroundColor(this.getResources().getColor(R.color.transparent));
                        }
                    }
                } else { // 不可预订
                    // For an unselectable restricted day, the restriction tag is not changed here,
                    // so it keeps the visibility from the inflated layout.
                    statusTV.setText("");
                    if(restrictedDays.contains(startDay)) {
                        // 限行日， 显示底色
                        layout.setBackgroundColor(this.getResources().getColor(R.color.white));
                        dateTV.setTextColor(this.getResources().getColor(R.color.font_light));
                        statusTV.setTextColor(this.getResources().getColor(R.color.font_light));
                        statusTV.setText("限行日");
                    } else {
                          restrictTag.setVisibility(View.GONE);
                    }
                    
                    // The holiday check runs after the restriction check, so a day that is both is
                    // labelled 节假日.
                    if(holidays.contains(startDay)) {
                        // 节假日，显示底色
                        layout.setBackgroundColor(this.getResources().getColor(R.color.white));
                        dateTV.setTextColor(this.getResources().getColor(R.color.font_light));
                        statusTV.setTextColor(this.getResources().getColor(R.color.font_light));
                        statusTV.setText("节假日");
                    }
                }

                // Zero width with weight 1 gives the seven cells of a row equal shares.
                weekRow.addView(dayView, new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.FILL_PARENT, 1));

                startDay.add(Calendar.DATE, 1);
            }
        }
        // Clearing first makes each render replace the previous grid instead of adding another one
        // below it.
        removeAllViews();
        addView(container);
    }
    
    /**
     * 更新可选项
     */
    public void updateDays(List<Calendar> selectableDays, List<Calendar> holidays, List<Calendar> restrictedDays, String limitH, String limitX) {
        // Relies on container, dayViews, month and rowCount set by render; called before render,
        // it throws NullPointerException. readOnly also comes from the last render, while limitH
        // and limitX come fresh from each call.
        this.selectableDays = selectableDays;
        this.holidays = holidays;
        this.restrictedDays = restrictedDays;

        // Restarting from month walks the same dates render used, so each stored day view is
        // matched with its own date.
        Calendar startDay = Calendar.getInstance();
        startDay.setTime(month);

        // 当前时间
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());

        // 渲染方法
        for (int i = 0; i < rowCount; i++) {
            LinearLayout weekRow = (LinearLayout) container.findViewById(weekRowIds[i]);
            weekRows[i] = weekRow;

            // 每row一周
            for (int j = 0; j < 7; j++) {
                // Date text and month text written by render are kept; only visibility, colours,
                // status text and the restriction tag change here.
                TextView dateTV = (TextView) dayViews[i * 7 + j].findViewById(R.id.date);
                TextView monthTV = (TextView) dayViews[i * 7 + j].findViewById(R.id.month);
                TextView statusTV = (TextView) dayViews[i * 7 + j].findViewById(R.id.status); // 用以说明是限行日还是节假日
                RelativeLayout layout = (RelativeLayout) dayViews[i * 7 + j].findViewById(R.id.bg); // 日期的背景
                ImageView restrictTag = (ImageView) dayViews[i * 7 + j].findViewById(R.id.restrict_tag); // 限行标记

                // 日期可选择的情况
                if (selectableDays.contains(startDay)) {    // 可停

                    // Selectable days always get the tag set explicitly, shown only when the day
                    // is restricted.
                    if(restrictedDays.contains(startDay)) {
                        restrictTag.setVisibility(View.VISIBLE);
                    } else {
                        restrictTag.setVisibility(View.GONE);
                    }
                    
                    monthTV.setVisibility(View.GONE);
                    dateTV.setTextColor(this.getResources().getColor(R.color.white));
                    
                    /* --------------------------背景颜色---------------------------------- */
                    statusTV.setTextColor(this.getResources().getColor(R.color.white));
                    statusTV.setText("预订");

                    if (readOnly) {
                        // 全天可预约
                        layout.setBackgroundColor(this.getResources().getColor(R.color.blue_light));
                    } else {
                        // 可预订，节假日 / 限行日变色
                        if(holidays.contains(startDay) && "1".equals(limitH)) {
                            layout.setBackgroundColor(this.getResources().getColor(R.color.blue_dark));
                        } else if(restrictedDays.contains(startDay) && "1".equals(limitX)) {
                            layout.setBackgroundColor(this.getResources().getColor(R.color.blue_dark));
                        } else { // 普通可预订
                            layout.setBackgroundColor(this.getResources().getColor(R.color.transparent));
                        }
                    }
                } else {    // 其他情况不可停
                    // Every unselectable day is first reset to the blue_50 background and white
                    // text, undoing a selectable style from an earlier call. The restricted and
                    // holiday styles below may then override it.
                    statusTV.setText("");
                    monthTV.setVisibility(View.VISIBLE);
                    
                    // 底色和字体恢复
                    layout.setBackgroundColor(this.getResources().getColor(R.color.blue_50));
                    statusTV.setTextColor(this.getResources().getColor(R.color.white));
                    dateTV.setTextColor(this.getResources().getColor(R.color.white));
                    
                    // 显示颜色
                    if(restrictedDays.contains(startDay)) {
                        // 限行日， 显示底色
                        layout.setBackgroundColor(this.getResources().getColor(R.color.white));
                        dateTV.setTextColor(this.getResources().getColor(R.color.font_light));
                        statusTV.setTextColor(this.getResources().getColor(R.color.font_light));
                        statusTV.setText("限行日");
                    } else {
                          restrictTag.setVisibility(View.GONE);
                    }
                    
                    // As in render, holiday styling runs last, so a day that is both restricted
                    // and a holiday shows 节假日.
                    if(holidays.contains(startDay)) {
                        // 节假日，显示底色
                        layout.setBackgroundColor(this.getResources().getColor(R.color.white));
                        dateTV.setTextColor(this.getResources().getColor(R.color.font_light));
                        statusTV.setTextColor(this.getResources().getColor(R.color.font_light));
                        statusTV.setText("节假日");
                    }
                }

                startDay.add(Calendar.DATE, 1);
            }
        }
    }
    
}
