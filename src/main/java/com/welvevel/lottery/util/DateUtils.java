/*
 * Converts between epoch milliseconds, Date objects and date or date-time strings in fixed
 * patterns, using the device's default locale and time zone. Each method builds its own
 * SimpleDateFormat for the call, so no formatter is shared between calls or threads. The parsing
 * methods catch ParseException and return a fallback instead of throwing: formatChineseDate
 * returns its input, minutesSince and toTimestampThisYear return an empty string, and
 * parseTimestamp returns 0. Callers must check for these values.
 */
package com.welvevel.lottery.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    // 将毫秒数转换成'11-16'
    public static String formatMonthDay(long mms) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        Date date = new Date(mms);
        return sdf.format(date);
    }

    // 将'yyyy-MM-dd'转换成'yyyy年MM月dd日'
    public static String formatChineseDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = null;
        try {
            date1 = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure the caller gets the original text back unchanged, so it can still
            // be shown as-is.
            return date;
        }
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf1.format(date1);
    }

    // 将Date转换成'11-16'
    public static String formatMonthDay(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        return sdf.format(date);
    }

    // 将毫秒数转换成'hh:mm'(12小时制)
    public static String formatHourMinute(long mms) {
        // Lowercase hh is the 12-hour clock and the pattern has no AM/PM marker, so 01:05 and
        // 13:05 both print "01:05".
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");
        Date date = new Date(mms);
        return sdf.format(date);
    }

    // 获取离当前时间相差的分钟数
    public static String minutesSince(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String value = "";
        try {
            Date date1 = sdf.parse(date);
            // Integer division truncates toward zero, so 90 seconds ago gives 90000 / 60000 = 1. A
            // time in the future gives a negative count.
            Long sinceminute = (System.currentTimeMillis() - date1.getTime()) / (1000 * 60);
            value = sinceminute.toString();
        } catch (ParseException e) {
            e.printStackTrace();

        }
        return value;
    }

    // 将Date转换成pattern(yyyy-MM-dd)的日期字符串
    public static String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    // 将"MM-dd HH:mm"格式时间转成今年的秒级时间戳
    public static String toTimestampThisYear(
            String timeFormat) {
        Log.d("DateUtils", "getTimeFromFormat: " + timeFormat);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The current year and zero seconds are added, so "03-05 08:30" becomes "<this year>-03-05
        // 08:30:00". A time from late last year therefore resolves to a moment in the future.
        timeFormat = year + "-" + timeFormat + ":00";
        Log.d("DateUtils", "getTimeFromFormat: " + timeFormat);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date date;
        String value = "";
        try {
            date = simpleDateFormat.parse(timeFormat);
            Log.d("DateUtils", "getTimeFromFormat: " + date.getTime());
            // Milliseconds are truncated to whole seconds and returned as a decimal string. If
            // parsing fails, the string stays empty.
            value = date.getTime() / 1000 + "";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return value;
    }

    // 将"yyyy-MM-dd HH:mm:ss"格式时间转成秒级时间戳,解析失败返回0
    public static long parseTimestamp(String timeFormat) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        long value = 0;
        try {
            Date date = simpleDateFormat.parse(timeFormat);

            // Dividing by 1000 drops the millisecond part. The result is returned as a long, not
            // as a string.
            value = date.getTime() / 1000;
        } catch (ParseException e) {

        }
        return value;
    }
}
