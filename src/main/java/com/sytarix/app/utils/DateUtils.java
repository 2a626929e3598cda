/*
 * Formats and parses "yyyy-MM-dd" dates, gives weekdays in two numbering schemes, and tests
 * whether a date falls before today. parseDay underlies dateToWeek and belongCalendarBefore. Every
 * method uses the device default time zone through Calendar and SimpleDateFormat.
 */
package com.sytarix.app.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {
    private static final String PATTERN_DAY = "yyyy-MM-dd";

    /**
     * 毫秒值 → "yyyy-MM-dd"
     */
    public static String getDateToString(long millis) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe and
        // cannot be shared.
        return new SimpleDateFormat(PATTERN_DAY, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 今天星期几：0=周六，1=周日，2=周一 … 6=周五（出诊页按此换算本周一的偏移）
     */
    public static int getWhatDay() {
        // Calendar numbers Sunday 1 through Saturday 7, so % 7 turns only Saturday into 0.
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % 7;
    }

    /**
     * 今天加 offsetDays 天的日期，"yyyy-MM-dd"
     */
    public static String getThatDay(int offsetDays) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offsetDays);
        return new SimpleDateFormat(PATTERN_DAY, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * 日期（"yyyy-MM-dd"，可带时间）是星期几：1=周一 … 7=周日（与接口的 weekday 相同），无法解析时为 0
     */
    public static int dateToWeek(String date) {
        Date d = parseDay(date);
        if (d == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Example: Sunday (1) becomes 7, and Wednesday (4) becomes 3.
        return dayOfWeek == Calendar.SUNDAY ? 7 : dayOfWeek - 1;
    }

    /**
     * 日期（"yyyy-MM-dd"，可带时间）是否早于今天；今天本身不算
     */
    public static boolean belongCalendarBefore(String date) {
        Date d = parseDay(date);
        // Today is formatted and parsed back, which reduces it to midnight, so any time on today's
        // date is not before it.
        return d != null && d.before(parseDay(getDateToString(System.currentTimeMillis())));
    }

    /**
     * 消息时间的显示：毫秒值转为 "yyyy-MM-dd HH:mm:ss"，已是日期文本则原样显示
     */
    public static String getTime(String noticetime) {
        if (TextUtils.isEmpty(noticetime)) {
            return "";
        }
        if (TextUtils.isDigitsOnly(noticetime)) {
            // Digits are read as epoch milliseconds, and a digit string too long for a long makes
            // parseLong throw.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(Long.parseLong(noticetime)));
        }
        return noticetime;
    }

    /**
     * 某月的天数，入参如 "2024-2-1"
     */
    public static int getDaysOfMonth(String date) {
        // Needs at least a year and a month as integers, otherwise parseInt or the array index
        // throws; the day part is ignored.
        String[] parts = date.split("-");
        Calendar calendar = Calendar.getInstance();
        // clear() resets the time fields so only year, month and day 1 are set; the month is
        // zero-based, hence the -1. Example: "2024-2-1" gives February 2024, which has 29 days.
        calendar.clear();
        calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static Date parseDay(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            // parse(String) stops at the end of the pattern, so trailing text such as a time is
            // ignored.
            return new SimpleDateFormat(PATTERN_DAY, Locale.CHINA).parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
