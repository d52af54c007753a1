/*
 * Formats epoch milliseconds, or parses date strings, through four shared static SimpleDateFormat
 * patterns (full with milliseconds, full, date only, hour:minute). Every call first sets the
 * pattern's time zone from the static timeZone, so setTimeZone changes all later results. By
 * convention, -1 or an empty string means the current time. Parse failures are printed and yield
 * null. The string overloads of the shorter formats expect full "yyyy-MM-dd HH:mm:ss" input,
 * because they parse through getGlobalTimeDate.
 */
package com.jalridex.olislibrary_v3.tool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class GlobalTimeTool {

    public static SimpleDateFormat dateFormatCST_sss = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss.SSS");
    public static SimpleDateFormat dateFormatCST = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat dateFormatCST_date = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat dateFormatCST_time = new SimpleDateFormat("HH:mm");
    /**
     * Any id TimeZone.getTimeZone does not recognise falls back to GMT.
     */
    private static String timeZone = "GMT+8:00";

    public static void setTimeZone(String timeZone) {
        GlobalTimeTool.timeZone = timeZone;
    }

    /**
     * Example: time 0 with the default zone gives "1970-01-01 08:00:00.000".
     */
    public static String getGlobalTimesss(long time) {
        dateFormatCST_sss.setTimeZone(TimeZone.getTimeZone(timeZone));
        Date date;

        if (time != -1) {
            date = new Date(time);
            return dateFormatCST_sss.format(date);
        } else {
            return dateFormatCST_sss.format(new Date());
        }
    }

    public static Date getGlobalTimeDatesss(String time) {
        dateFormatCST_sss.setTimeZone(TimeZone.getTimeZone(timeZone));
        Date date = null;

        try {
            if (!"".equals(time)) {
                date = dateFormatCST_sss.parse(time);
            } else {
                // Formatting and then parsing the current time yields now, expressed in the
                // configured zone.
                date = dateFormatCST_sss.parse(dateFormatCST_sss.format(new Date()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    public static String getGlobalTime(long time) {
        dateFormatCST.setTimeZone(TimeZone.getTimeZone(timeZone));
        Date date;

        if (time != -1) {
            date = new Date(time);
            return dateFormatCST.format(date);
        } else {
            return dateFormatCST.format(new Date());
        }

    }

    /**
     * Parses the input with the default lenient setting and then formats it again, so an
     * out-of-range field rolls over: "2020-01-32 00:00:00" comes back as "2020-02-01 00:00:00".
     */
    public static String getGlobalTime(String time) {
        dateFormatCST.setTimeZone(TimeZone.getTimeZone(timeZone));

        if (!"".equals(time)) {
            return dateFormatCST.format(getGlobalTimeDate(time));
        } else {
            return dateFormatCST.format(new Date());
        }

    }

    public static Date getGlobalTimeDate(String time) {
        dateFormatCST.setTimeZone(TimeZone.getTimeZone(timeZone));
        Date date = null;

        try {
            if (!"".equals(time)) {
                date = dateFormatCST.parse(time);
            } else {
                date = dateFormatCST.parse(dateFormatCST.format(new Date()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * The format-then-parse round trip drops the milliseconds: time 1500 gives the Date for 1000.
     */
    public static Date getGlobalTimeDate(long time) {
        dateFormatCST.setTimeZone(TimeZone.getTimeZone(timeZone));
        Date date = null;

        try {
            if (time != -1) {
                date = dateFormatCST.parse(dateFormatCST.format(new Date(time)));
            } else {
                date = dateFormatCST.parse(dateFormatCST.format(new Date()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;

    }

    public static String getGlobalTime_time(long time) {
        dateFormatCST_time.setTimeZone(TimeZone.getTimeZone(timeZone));
        Date date;

        if (time != -1) {
            date = new Date(time);
            return dateFormatCST_time.format(date);
        } else {
            return dateFormatCST_time.format(new Date());
        }

    }

    /**
     * Example: "2020-01-05 08:03:00" gives "08:03".
     */
    public static String getGlobalTime_time(String time) {
        dateFormatCST_time.setTimeZone(TimeZone.getTimeZone(timeZone));

        if (!"".equals(time)) {
            return dateFormatCST_time.format(getGlobalTimeDate(time));
        } else {
            return dateFormatCST_time.format(new Date());
        }

    }

    /**
     * The parsed Date falls on 1 January 1970: "08:00" in the default GMT+8 zone is epoch 0.
     */
    public static Date getGlobalTimeDate_time(String time) {
        dateFormatCST_time.setTimeZone(TimeZone.getTimeZone(timeZone));
        Date date = null;

        try {
            if (!"".equals(time)) {
                date = dateFormatCST_time.parse(time);
            } else {
                date = dateFormatCST_time.parse(dateFormatCST_time.format(new Date()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * Keeps only the hour and minute of the given instant, placed on 1 January 1970.
     */
    public static Date getGlobalTimeDate_time(long time) {
        dateFormatCST_time.setTimeZone(TimeZone.getTimeZone(timeZone));
        Date date = null;

        try {
            if (time != -1) {
                date = dateFormatCST_time.parse(dateFormatCST_time.format(new Date(time)));
            } else {
                date = dateFormatCST_time.parse(dateFormatCST_time.format(new Date()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;

    }

    public static String getGlobalTime_date(long time) {
        dateFormatCST_date.setTimeZone(TimeZone.getTimeZone(timeZone));
        Date date;

        if (time != -1) {
            date = new Date(time);
            return dateFormatCST_date.format(date);
        } else {
            return dateFormatCST_date.format(new Date());
        }

    }

    public static String getGlobalTime_date(String time) {
        dateFormatCST_date.setTimeZone(TimeZone.getTimeZone(timeZone));

        if (!"".equals(time)) {
            return dateFormatCST_date.format(getGlobalTimeDate(time));
        } else {
            return dateFormatCST_date.format(new Date());
        }

    }

    public static Date getGlobalTimeDate_date(String time) {
        dateFormatCST_date.setTimeZone(TimeZone.getTimeZone(timeZone));
        Date date = null;

        try {
            if (!"".equals(time)) {
                date = dateFormatCST_date.parse(time);
            } else {
                // Formats with the full pattern but parses with the date pattern; parse ignores
                // the trailing time text, so the result is midnight today in the zone.
                date = dateFormatCST_date.parse(dateFormatCST.format(new Date()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    public static Date getGlobalTimeDate_date(long time) {
        dateFormatCST_date.setTimeZone(TimeZone.getTimeZone(timeZone));
        Date date = null;

        try {
            if (time != -1) {
                // Gives midnight, in the configured zone, of the day that contains the instant.
                date = dateFormatCST_date.parse(dateFormatCST.format(new Date(time)));
            } else {
                date = dateFormatCST_date.parse(dateFormatCST.format(new Date()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * Maps Calendar's weekday to the single character used for that day, and returns an empty
     * string for any value outside Sunday to Saturday.
     */
    public static String getDayOfWeek(Calendar cal) {
        String day;
        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                day = "日";
                break;
            case Calendar.MONDAY:
                day = "一";
                break;
            case Calendar.TUESDAY:
                day = "二";
                break;
            case Calendar.WEDNESDAY:
                day = "三";
                break;
            case Calendar.THURSDAY:
                day = "四";
                break;
            case Calendar.FRIDAY:
                day = "五";
                break;
            case Calendar.SATURDAY:
                day = "六";
                break;
            default:
                day = "";
                break;

        }

        return day;

    }

}
