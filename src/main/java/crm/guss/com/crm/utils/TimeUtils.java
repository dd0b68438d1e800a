/*
 * Formats and parses dates with fixed yyyy-MM-dd style patterns in the China locale. Each method
 * builds its own SimpleDateFormat, so no formatter is shared between calls or threads.
 * getCurrentDate1 reuses getTimeToDay with the current time.
 */
package crm.guss.com.crm.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * @return yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * @return 今天 yyyy-MM-dd
     */
    public static String getCurrentDate1() {
        return getTimeToDay(new Date());
    }

    /**
     * @return 年月 yyyy-MM
     */
    public static String getTime(Date date) {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(date);
    }

    /**
     * @return 年月日 yyyy-MM-dd
     */
    public static String getTimeToDay(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * yyyy-MM-dd 转 Date,无法解析时返回当前时间
     */
    public static Date setYearMonthDayToDate(String time) {
        // Text the pattern cannot parse, such as "abc", yields the current time instead of an
        // exception, so callers cannot tell a bad input from today.
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return new Date();
        }
    }
}
