/*
 * Runs a background loop that, once per second, recomputes two values for every home order: the
 * remaining-time label and the minutes left before its daily end time. It writes both into the
 * order beans. After each order it posts an OrderTimerUpdater to the main thread so the adapter
 * redraws. This thread changes time, parkTime, payFlag and status on the same beans the adapter is
 * given. Labels use two text sizes scaled by owner.owner.density: the number is large, and the
 * unit and caption are small.
 */
package com.elmeza.findparking.home.main;

import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.base.util.DateUtils;
import com.elmeza.findparking.home.response.UserHomeOrdersResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class OrderTimerThread extends Thread {
    final HomeOrdersTask owner;
    private final Result<UserHomeOrdersResponse> result;

    OrderTimerThread(HomeOrdersTask owner, Result<UserHomeOrdersResponse> result) {
        super();
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            // The loop has no exit condition; it ends only when a date fails to parse or the
            // thread is interrupted while sleeping.
            while (true) {
                for (int i = 0; i < result.getResult().userOrderInHome.size(); i++) {
                    long currentTime = new Date().getTime();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date endTime = format.parse(result.getResult().userOrderInHome.get(i).orderEndTime);
                    // Milliseconds from now until orderEndTime, which must be in yyyy-MM-dd
                    // HH:mm:ss. The value is negative once that time has passed.
                    long endTimeMills = endTime.getTime() - currentTime;
                    String[] splitTime = result.getResult().userOrderInHome.get(i).endTime
                            .split(":");
                    long hourEndTime;
                    // Hours are compared as strings, so zero-padded two-digit hours order like
                    // numbers. An endTime of "25:30:00" sorts above "24": the hour becomes 1 and
                    // the time is read with hour 1 on the date from DateUtils.getCurrentDate().
                    // "24" itself goes to the else branch unchanged.
                    if ("24".compareTo(splitTime[0]) < 0) {

                        int hour = Integer.parseInt(splitTime[0]) - 24;
                        String realEndTime = DateUtils.getCurrentDate() + " " + hour + ":"
                                + splitTime[1] + ":" + splitTime[2];
                        Date date = format.parse(realEndTime);
                        hourEndTime = date.getTime();
                    } else {
                        String newEndTime = DateUtils.getCurrentDate() + " "
                                + result.getResult().userOrderInHome.get(i).endTime;
                        Date newFormatDate = format.parse(newEndTime);
                        hourEndTime = newFormatDate.getTime();
                    }
                    // Milliseconds from now until endTime on the current date.
                    long minuteEndTime = hourEndTime - currentTime;
                    SpannableString timeText, minuteText;
                    int minuteSize;
                    // Orders already marked with status 1 keep their last parkTime. For the
                    // others, a remaining time from 0 to just under an hour shows whole minutes;
                    // for example, 1,500,000 ms gives "25分". A negative or longer span clears
                    // parkTime.
                    if (result.getResult().userOrderInHome.get(i).status != 1) {
                        // 超过1小时的也就不用显示了
                        if (minuteEndTime / (1000 * 60 * 60) < 1 && minuteEndTime >= 0) {
                            result.getResult().userOrderInHome.get(i).parkTime = minuteEndTime / (1000 * 60)
                                    + "分";
                        } else
                            result.getResult().userOrderInHome.get(i).parkTime = null;

                    }
                    // Whole days take priority. For example, 2 days 5 hours gives "2天\n可停时间" with
                    // size 1, so the large span covers the digit at [0,1) and the small span
                    // covers the six characters of "天\n可停时间" at [1,7).
                    if (endTimeMills / (1000 * 60 * 60 * 24) >= 1) {
                        timeText = new SpannableString(endTimeMills
                                / (1000 * 60 * 60 * 24) + "天\n可停时间");
                        int size = String.valueOf(endTimeMills / (1000 * 60 * 60 * 24)).length();
                        timeText.setSpan(new AbsoluteSizeSpan(29 * owner.owner.density), 0, size, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        timeText.setSpan(new AbsoluteSizeSpan(8 * owner.owner.density), size, size + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        result.getResult().userOrderInHome.get(i).time = timeText;

                    } else if (endTimeMills / (1000 * 60 * 60) >= 1) {
                        timeText = new SpannableString(endTimeMills
                                / (1000 * 60 * 60) + "时\n可停时间");
                        int size = String.valueOf(endTimeMills / (1000 * 60 * 60)).length();
                        timeText.setSpan(new AbsoluteSizeSpan(29 * owner.owner.density), 0, size, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        timeText.setSpan(new AbsoluteSizeSpan(8 * owner.owner.density), size, size + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        result.getResult().userOrderInHome.get(i).time = timeText;

                    } else if (!result.getResult().userOrderInHome.get(i).isPay()) {
                        // Under an hour and unpaid. Once the end time has passed, payFlag becomes
                        // "1" and the label is fixed at "0分\n待支付", so the spans cover the single
                        // digit and the five characters after it.
                        if (endTimeMills <= 0) {
                            result.getResult().userOrderInHome.get(i).payFlag = "1";
                            minuteText = new SpannableString("0分\n待支付");
                            minuteText.setSpan(new AbsoluteSizeSpan(29 * owner.owner.density), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            minuteText.setSpan(new AbsoluteSizeSpan(8 * owner.owner.density), 1, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        } else {
                            minuteText = new SpannableString(
                                    endTimeMills / (1000 * 60) + "分\n待支付");
                            minuteSize = String.valueOf(endTimeMills / (1000 * 60)).length();
                            minuteText.setSpan(new AbsoluteSizeSpan(29 * owner.owner.density), 0, minuteSize, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // "分\n待支付" is five characters, one fewer than the "可停时间" labels, which
                            // is why the span ends at minuteSize + 5 here.
                            minuteText.setSpan(new AbsoluteSizeSpan(8 * owner.owner.density), minuteSize, minuteSize + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        result.getResult().userOrderInHome.get(i).time = minuteText;

                    } else {
                        // Under an hour and paid. Anything below a full minute, such as 59,000 ms
                        // or any negative value, divides to 0. It then shows "0分" and sets status
                        // to 1, which also stops the parkTime updates above on later ticks.
                        if (endTimeMills / (1000 * 60) <= 0) {
                            minuteText = new SpannableString("0分\n可停时间");
                            minuteSize = 1;
                            result.getResult().userOrderInHome.get(i).status = 1;// 前端手动设置状态
                        } else {
                            minuteText = new SpannableString(
                                    endTimeMills / (1000 * 60) + "分\n可停时间");
                            minuteSize = String.valueOf(endTimeMills / (1000 * 60)).length();
                        }
                        minuteText.setSpan(new AbsoluteSizeSpan(29 * owner.owner.density), 0, minuteSize, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        minuteText.setSpan(new AbsoluteSizeSpan(8 * owner.owner.density), minuteSize, minuteSize + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        result.getResult().userOrderInHome.get(i).time = minuteText;
                    }
                    // The bean updates run on this thread, but the adapter refresh is posted to
                    // the main looper because views may only change on the UI thread. One updater
                    // is posted per order on each tick, and each one reloads the whole list.
                    Handler mainHandler = new Handler(owner.owner.getActivity()
                            .getMainLooper());
                    mainHandler.post(
                            new OrderTimerUpdater(this, result));
                }
                // Pauses before every label is recomputed. An interrupt during this sleep ends the
                // thread through the catch below.
                sleep(1000);// 每秒刷新
            }
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
