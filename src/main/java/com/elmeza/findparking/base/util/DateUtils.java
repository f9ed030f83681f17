/*
 * Static date helpers that compare millisecond values and turn epoch milliseconds or "yyyy-MM-dd"
 * strings into day strings, day offsets from now, and Chinese weekday, month-day and hour labels.
 * The common patterns are formatted through two ThreadLocal formatters so that each thread reuses
 * its own SimpleDateFormat. Methods that parse input or need other patterns build new
 * SimpleDateFormat objects on each call. Results follow the default time zone and locale, through
 * Calendar.getInstance() and SimpleDateFormat. The methods are independent and need no call order.
 * Error handling differs from method to method: some throw ParseException, some return null, and
 * some return an empty or partial string.
 */
package com.elmeza.findparking.base.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * <p>
 * 日期辅助类
 * </p>
 * 
 */
public class DateUtils {

    private static final Pattern EMAIL_PATTERN = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

    /**
     * Per-thread formatter with seconds, used only by getCurrentDateTime.
     */
    private static final ThreadLocal<SimpleDateFormat> DATE_TIME_FORMAT = new DateTimeFormatHolder();

    /**
     * Per-thread day formatter, shared by the methods that output a single day and by
     * parseDateTime.
     */
    private static final ThreadLocal<SimpleDateFormat> DATE_FORMAT = new DateFormatHolder();

    /**
     * 给定两个日期判断前面一个日期是否在后面日期之内0或者1
     * 
     * @param earlierDate
     * @param laterDate
     * @return int
     */
    public static int isWithinOneDay(long earlierDate, long laterDate) {
        int result = 0;
        Long value = Long.valueOf(earlierDate - laterDate);

        // Returns 1 when earlierDate is less than one day (86,400,000 ms) before laterDate, which
        // includes any earlierDate after laterDate. E.g. a difference of -82,800,000 (23 hours)
        // gives 1, while exactly -86,400,000 gives 0.
        if (value.longValue() > -86400000) {
            result = 1;
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * 当前日期格式化，取得给定Format格式的日期
     * 
     * @return String
     */
    public static String getCurrentDate() {
        // Formats the current instant as a local calendar day.
        Date date = new Date(System.currentTimeMillis());
        return DATE_FORMAT.get().format(date);
    }

    /**
     * 将给定的日期格式化成formatDate格式
     * 
     * @param selectedDate
     * @return String
     */
    public static String formatDate(Long selectedDate) {
        // Unboxing throws NullPointerException when selectedDate is null.
        Date date = new Date(selectedDate.longValue());
        return DATE_FORMAT.get().format(date);

    }

    /**
     * 给定日期格式化，并加6天
     * 
     * @param yesterday
     * @return String
     * @throws ParseException
     *             String
     */
    public static String getDateAfterSixDays(String yesterday) throws ParseException {
        // Parses with a new lenient formatter, so out-of-range fields roll over and text after the
        // date is ignored. A ParseException for unparseable input propagates to the caller.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date currentDay = sdf.parse(yesterday);

        Calendar c = Calendar.getInstance();
        c.setTime(currentDay);
        // Calendar.add carries into month and year, so the 28th of a 31-day month plus 6 days
        // gives the 3rd of the next month.
        c.add(Calendar.DAY_OF_YEAR, 6);

        return DATE_FORMAT.get().format(c.getTime());

    }

    /**
     * 比较两个日期
     * 
     * @param cinDate
     * @param coutDate
     * @return int
     */
    public static int compareTimes(long cinDate, long coutDate) {
        int result = 0;
        // Reduces the difference to its sign: 1 when cinDate is later, 0 when the two are equal,
        // -1 when cinDate is earlier.
        Long value = Long.valueOf(cinDate - coutDate);
        if (value.longValue() > 0) {
            result = 1;
        } else if (value.longValue() == 0) {
            result = 0;
        } else {
            result = -1;
        }

        return result;
    }

    /**
     * 获取当前日期减去1天的日期，并格式化
     * 
     * @return String
     */
    public static String getYesterday() {
        Date date = new Date(System.currentTimeMillis());
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar.add with -1 moves back across the start of a month or year. The day-offset
        // methods below use the same pattern with +1 to +5.
        c.add(Calendar.DAY_OF_YEAR, -1);

        return DATE_FORMAT.get().format(c.getTime());
    }

    /**
     * 在给定的日期yesterday上面加27天
     * 
     * @param yesterday
     * @return String
     * @throws ParseException
     *             String
     */
    public static String getDateAfter27Days(String yesterday) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Date currentDay = sdf.parse(yesterday);
        Calendar c = Calendar.getInstance();
        c.setTime(currentDay);
        // E.g. the 10th of a 30-day month plus 27 days becomes the 7th of the next month.
        c.add(Calendar.DAY_OF_YEAR, 27);

        return DATE_FORMAT.get().format(c.getTime());
    }

    /**
     * 获取当前日期加1天的日期，并格式化
     * 
     * @return String
     */
    public static String getTomorrow() {
        Date date = new Date(System.currentTimeMillis());
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_YEAR, 1);

        return DATE_FORMAT.get().format(c.getTime());
    }

    /**
     * 根据给定的日期，获取对应的星期几的中文描述
     * 
     * @param date
     * @return String
     * @throws ParseException
     *             String
     */
    public static String getWeekdayName(String date) throws ParseException {
        String[] days = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date currentDay = sdf.parse(date);
        Calendar c = Calendar.getInstance();
        c.setTime(currentDay);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes days,
        // which starts with Sunday. The guard keeps the index at 0 or above.
        int index = c.get(Calendar.DAY_OF_WEEK) - 1;

        return days[index < 0 ? 0 : index];
    }

    /**
     * 将输入的一个日期字符串转成日期的long类型
     * 
     * @param inputString
     * @return Long
     */
    public static Long parseDateTime(String inputString) {
        Long result = null;

        try {
            // Only the date part is read, so the result is local midnight of that day in
            // milliseconds, and trailing text such as a time is ignored. A ParseException leaves
            // the result null.
            Date date = DATE_FORMAT.get().parse(inputString);
            result = date.getTime();
        } catch (ParseException e) {
        }
        return result;

    }

    /**
     * 后日
     * 
     * @return String
     */
    public static String getDayAfterTomorrow() {
        Date date = new Date(System.currentTimeMillis());
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_YEAR, 2);

        return DATE_FORMAT.get().format(c.getTime());
    }

    /**
     * 三天后
     * 
     * @return String
     */
    public static String getDateAfterThreeDays() {
        Date date = new Date(System.currentTimeMillis());
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_YEAR, 3);

        return DATE_FORMAT.get().format(c.getTime());

    }

    /**
     * 格式化一天的时间到指定时间格式
     * 
     * @param inputString
     * @return String
     */
    public static String formatMorningOrEveningTime(String inputString) {
        // 前端显示早上或者晚上

        StringBuffer sb = new StringBuffer();
        String param[] = inputString.split(":");

        String result = "";
        try {
            // The hour text is compared with "24" as a string, so a two-digit hour above 24 takes
            // this branch. E.g. "26:00:00" gives 早 followed by 26 - 24 = 2, then 点.
            if (("24").compareTo(param[0]) < 0) {
                sb.append("早");
                sb.append(Integer.parseInt(param[0]) - 24);
            } else if (inputString.compareTo("12:00:00") > 0) {
                // Reached when the whole string sorts after "12:00:00", so "18:30:00" gives 晚6点.
                // "12:00:00" itself falls to the morning branch.
                sb.append("晚");
                sb.append(Integer.parseInt(param[0]) - 12);
            } else {
                sb.append("早");
                // Going through int drops a leading zero, so "09" becomes 9. Hours 11 and 12 are
                // appended as written.
                int index = Integer.parseInt(param[0]);
                if (index <= 10) {
                    sb.append("" + index);
                } else {
                    sb.append(param[0]);
                }
            }
        } catch (Exception e) {
            // A non-numeric hour makes parseInt throw, and the method then returns the empty
            // string.
            return result;
        }
        result = sb.append("点").toString();
        return result;
    }

    /**
     * 在当前日期的4天之后
     * 
     * @return String
     */
    public static String getDateAfterFourDays() {
        Date date = new Date(System.currentTimeMillis());
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_YEAR, 4);

        return DATE_FORMAT.get().format(c.getTime());
    }

    /**
     * 格式化成标准的一天时间格式
     * 
     * @param inputString
     * @return String
     */
    public static String formatNextDayTime(String inputString) {

        StringBuffer sb = new StringBuffer();
        String param[] = inputString.split(":");

        String result = "";
        try {

            // Uses the same string comparison with "24" as above: "25:00" gives 次日1点, "08:00"
            // gives 8点 and "23:00" gives 23点.
            if (("24").compareTo(param[0]) < 0) {
                sb.append("次日");
                sb.append(Integer.parseInt(param[0]) - 24);
            } else {
                int index = Integer.parseInt(param[0]);
                if (index <= 10) {
                    sb.append("" + index);
                } else {
                    sb.append(param[0]);
                }
            }
        } catch (Exception e) {
            // An unparseable hour returns the empty string.
            return result;
        }

        result = sb.append("点").toString();
        return result;
    }

    /**
     * 在当前日期的5天之后
     * 
     * @return String
     */
    public static String getDateAfterFiveDays() {
        Date date = new Date(System.currentTimeMillis());
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_YEAR, 5);

        return DATE_FORMAT.get().format(c.getTime());
    }

    /**
     * 格式化日期到MM月dd日格式
     * 
     * @param inputString
     * @return String
     */
    public static String formatChineseMonthDay(String inputString) {
        String result = null;
        // Null or empty input returns null without parsing.
        if (!TextUtils.isEmpty(inputString)) {
            SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat displayFormat = new SimpleDateFormat("MM月dd日");

            try {
                // MM and dd keep leading zeros, so a string ending in -03-05 becomes 03月05日. On a
                // ParseException the stack trace is printed and result stays null.
                result = displayFormat.format(parseFormat.parse(inputString));
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        return result;
    }

    /**
     * 获取当前日期，并格式化
     * 
     * @return String
     */
    public static String getCurrentDateTime() {
        // Same as getCurrentDate but down to the second.
        Date date = new Date(System.currentTimeMillis());
        return DATE_TIME_FORMAT.get().format(date);
    }

    /**
     * <p>
     * 格式化日期到月份日期 如“08月15日”格式
     * </p>
     * 
     * @param selectedDates
     * @return String
     */
    public static String formatDateRange(String selectedDates) {
        String result = null;
        if (TextUtils.isEmpty(selectedDates)) {
            return result;
        }

        SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat displayFormat = new SimpleDateFormat("MM月dd日");

        StringBuffer sb = new StringBuffer();

        // Only the first and last comma-separated entries are used, and entries in between are
        // ignored. A single entry yields just that day, with no dash.
        String[] dates = selectedDates.split(",");

        try {
            Date date = parseFormat.parse(dates[0]);
            Calendar c = Calendar.getInstance();

            c.setTime(date);
            sb.append(displayFormat.format(date));

            if (dates.length > 1) {
                Date lastDate = parseFormat.parse(dates[dates.length - 1]);

                c.setTime(lastDate);
                sb.append("-" + displayFormat.format(lastDate));
            }
        } catch (ParseException e) {
            // If the first entry fails to parse, the builder is still empty and the empty string
            // is returned. If only the last entry fails, the first day alone is returned.
            e.printStackTrace();
        }

        result = sb.toString();

        return result;
    }

    /**
     * <p>
     * 将给定的日期加上年份
     * </p>
     * 
     * @param selectedDates
     * @return String
     */
    public static String formatDateRangeWithYear(String selectedDates) {
        String result = null;
        if (TextUtils.isEmpty(selectedDates)) {
            return result;
        }

        SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy年MM月dd日");

        StringBuffer sb = new StringBuffer();

        // Same first-and-last rule as formatDateRange, but each day includes its year, e.g. two
        // entries become "yyyy年MM月dd日-yyyy年MM月dd日" with real values.
        String[] dates = selectedDates.split(",");

        try {
            Date date = parseFormat.parse(dates[0]);
            Calendar c = Calendar.getInstance();

            c.setTime(date);
            sb.append(displayFormat.format(date));

            if (dates.length > 1) {
                Date lastDate = parseFormat.parse(dates[dates.length - 1]);

                c.setTime(lastDate);
                sb.append("-" + displayFormat.format(lastDate));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        result = sb.toString();

        return result;
    }

}
