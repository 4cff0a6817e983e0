/*
 * Turns timestamps into short display labels such as now, minutes or hours ago, yesterday, a
 * weekday name or a locale date, using the app's string resources and Android's locale time and
 * date formats. formatMessageTime labels a message time against the device clock, and formatTime
 * and formatTimeWithOffset feed formatRelativeTime. formatRelativeOrDate falls back to a
 * caller-supplied format after an hour, while formatTimeAgo and formatMuteUntil measure Joda
 * intervals between two calendars. Several methods write the static NOW_CALENDAR and DATE_CALENDAR
 * scratch calendars, so each call overwrites what the last one left, and formatRelativeTime reads
 * NOW_CALENDAR as its caller set it.
 */
package com.solrevik.button.utils;

import android.content.Context;
import android.text.format.DateUtils;

import com.solvarel.common.time.MillionCalendar;
import com.solvarel.veon.russia.R;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.Interval;

public final class DateFormatter2
{

    /**
     * getWeekdays returns names at indices 1 to 7 with index 0 empty, matching
     * Calendar.DAY_OF_WEEK values so it can be indexed by them directly; the names use the default
     * locale at class load.
     */
    private static final String[] WEEKDAYS = new DateFormatSymbols().getWeekdays();
    private static final Calendar NOW_CALENDAR = Calendar.getInstance();
    private static final Calendar DATE_CALENDAR = Calendar.getInstance();

    /**
     * @param calendar - calendar for current time.
     * @return - the amount of hours to convert UTC time to local time.
     */
    public static int getUtcOffsetHours(Calendar calendar)
    {
        // Sums the standard and daylight offsets in milliseconds and divides by 3600000,
        // truncating: +3:00 with no DST gives 10800000 / 3600000 = 3, and +5:30 gives 5.
        return (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / 3600000;
    }

    public static String formatMessageTime(Context context, Date presentationDate, DateFormat timeFormatter)
    {
        // A null date is treated as the current moment and prints as now; future dates are
        // likewise clamped to a zero difference below.
        if (presentationDate == null)
        {
            presentationDate = new Date();
        }

        NOW_CALENDAR.setTimeInMillis(System.currentTimeMillis());
        StringBuilder builder = new StringBuilder();
        long timeInMillis = presentationDate.getTime();

        long difference = NOW_CALENDAR.getTimeInMillis() - timeInMillis;
        if (difference < 0)
        {
            difference = 0;
        }

        DATE_CALENDAR.setTime(presentationDate);
        // Under 48 hours: under 24 hours on the same day of the month gives a relative label, e.g.
        // 3 minutes gives mins_ago with 3, 90 minutes gives one_hour_ago and 5 hours gives
        // hours_ago with 5; otherwise a day label is followed by the clock time.
        if (difference < DateUtils.DAY_IN_MILLIS * 2)
        {
            if (difference < DateUtils.DAY_IN_MILLIS && NOW_CALENDAR.get(Calendar.DAY_OF_MONTH) == DATE_CALENDAR.get(Calendar.DAY_OF_MONTH))
            {
                if (difference < DateUtils.HOUR_IN_MILLIS)
                {
                    int minsAgo = (int) (difference / DateUtils.MINUTE_IN_MILLIS);
                    if (minsAgo == 0)
                    {
                        builder.append(context.getString(R.string.common_now));
                    }
                    else if (minsAgo > 1)
                    {
                        builder.append(context.getString(R.string.mins_ago, minsAgo));
                    }
                    else
                    {
                        builder.append(context.getString(R.string.one_min_ago));
                    }
                }
                else
                {
                    int hoursAgo = (int) (difference / DateUtils.HOUR_IN_MILLIS);
                    builder.append(hoursAgo > 1 ? context.getString(R.string.hours_ago, hoursAgo) : context.getString(R.string.one_hour_ago));
                }
            }
            else
            {
                // Between 24 and 48 h old is labelled "yesterday" on the previous calendar day,
                // otherwise by weekday. Exactly 24
                // h on the same day of the month gets the time only.
                if (difference > DateUtils.DAY_IN_MILLIS)
                {
                    Calendar yesterday = (Calendar) NOW_CALENDAR.clone();
                    yesterday.add(Calendar.DAY_OF_YEAR, -1);
                    builder.append(isSameDay(yesterday, DATE_CALENDAR) ? context.getString(R.string.yesterday) : WEEKDAYS[DATE_CALENDAR.get(Calendar.DAY_OF_WEEK)]);
                }
                else if (NOW_CALENDAR.get(Calendar.DAY_OF_MONTH) != DATE_CALENDAR.get(Calendar.DAY_OF_MONTH))
                {
                    // Under 24 hours but across midnight, for example 23:30 seen at 00:15, gives
                    // yesterday followed by the time.
                    builder.append(context.getString(R.string.yesterday));
                }

                String timeString = timeFormatter.format(DATE_CALENDAR.getTime());
                builder.append(' ');
                builder.append(timeString);
            }
        }
        else if (difference < DateUtils.WEEK_IN_MILLIS)
        {
            // From 48 hours up to one week old: the weekday name and the time.
            int day = DATE_CALENDAR.get(Calendar.DAY_OF_WEEK);
            String timeString = timeFormatter.format(presentationDate);
            builder.append(WEEKDAYS[day]);
            builder.append(' ');
            builder.append(timeString);
        }
        else
        {
            // A week or older: the default-locale date from SimpleDateFormat.getDateInstance, then
            // the time.
            builder.append(SimpleDateFormat.getDateInstance().format(presentationDate));
            String timeString = timeFormatter.format(presentationDate);
            builder.append(' ');
            builder.append(timeString);
        }

        return builder.toString();
    }

    /**
     * Add timezone offset to provided time.
     */
    public static String formatTimeWithOffset(Context context, long millis)
    {
        // The offset is taken from the current moment and added to millis in whole hours, so with
        // +3 a 12:00 value becomes 15:00 before formatRelativeTime compares it with now.
        // NOW_CALENDAR must hold the shifted time because formatRelativeTime reads its day fields.
        Calendar calendar = MillionCalendar.getCalendar();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int hourOffset = getUtcOffsetHours(calendar);

        NOW_CALENDAR.setTimeInMillis(millis);
        NOW_CALENDAR.add(Calendar.HOUR, hourOffset);

        return formatRelativeTime(context, NOW_CALENDAR.getTimeInMillis());
    }

    public static String formatTime(Context context, long millis)
    {
        // formatRelativeTime reads the day of month and weekday from NOW_CALENDAR, so it is loaded
        // with millis first.
        NOW_CALENDAR.setTimeInMillis(millis);

        return formatRelativeTime(context, millis);
    }

    /**
     * Expects NOW_CALENDAR to already hold millis. Under 10 minutes prints now, so 9 minutes ago
     * is still now. From 10 to 59 minutes gives mins_ago, and under 24 hours on the same day of
     * the month gives the locale clock time. Under 48 hours gives yesterday when the date falls on
     * the day before now, else the weekday. Under a week gives the weekday, and anything older
     * gives the locale date.
     */
    private static String formatRelativeTime(Context context, long millis)
    {
        Calendar calendar = MillionCalendar.getCalendar();
        calendar.setTimeInMillis(System.currentTimeMillis());
        long current = calendar.getTimeInMillis();

        long difference = current - millis;
        if (difference < 0)
        {
            difference = 0;
        }

        int minsAgo = (int) (difference / DateUtils.MINUTE_IN_MILLIS);
        String result;

        if (minsAgo < 10)
        {
            result = context.getString(R.string.common_now);
        }
        else if (difference < DateUtils.HOUR_IN_MILLIS)
        {
            result = context.getString(R.string.mins_ago, minsAgo);
        }
        else if (difference < DateUtils.DAY_IN_MILLIS * 2)
        {
            if (difference < DateUtils.DAY_IN_MILLIS && calendar.get(Calendar.DAY_OF_MONTH) == NOW_CALENDAR.get(Calendar.DAY_OF_MONTH))
            {
                result = android.text.format.DateFormat.getTimeFormat(context).format(NOW_CALENDAR.getTime());
            }
            else
            {
                // DATE_CALENDAR is set to exactly one day before now so that isSameDay can test
                // for yesterday.
                DATE_CALENDAR.setTimeInMillis(current - DateUtils.DAY_IN_MILLIS);
                if (isSameDay(NOW_CALENDAR, DATE_CALENDAR))
                {
                    result = context.getString(R.string.yesterday);
                }
                else
                {
                    int day = NOW_CALENDAR.get(Calendar.DAY_OF_WEEK);
                    result = WEEKDAYS[day];
                }
            }
        }
        else if (difference < DateUtils.WEEK_IN_MILLIS)
        {
            int day = NOW_CALENDAR.get(Calendar.DAY_OF_WEEK);
            result = WEEKDAYS[day];
        }
        else
        {
            result = android.text.format.DateFormat.getDateFormat(context).format(NOW_CALENDAR.getTime());
        }

        return result;
    }

    /**
     * calendar is the reference now and supplies the UTC offset; presentationDate is shifted by
     * that many hours before the difference is taken, while the same-day test uses the unshifted
     * date. With offset +2, presentation 10:00 and now 12:30 differ by 30 minutes, giving mins_ago
     * with 30 on the same day; an hour or more, or another day, uses dateFormat. A null
     * presentationDate falls back to calendar.
     */
    public static String formatRelativeOrDate(Context context, Calendar calendar, Calendar presentationDate, DateFormat dateFormat)
    {
        int hourOffset = getUtcOffsetHours(calendar);

        if (presentationDate == null)
        {
            presentationDate = calendar;
        }

        Calendar dateCalendar = (Calendar) presentationDate.clone();
        dateCalendar.add(Calendar.HOUR, hourOffset);

        StringBuilder builder = new StringBuilder();
        if (calendar != null)
        {
            long difference = calendar.getTimeInMillis() - dateCalendar.getTimeInMillis();
            if (difference < 0)
            {
                difference = 0;
            }

            if (difference < DateUtils.HOUR_IN_MILLIS && isSameDay(calendar, presentationDate))
            {
                int minsAgo = (int) (difference / DateUtils.MINUTE_IN_MILLIS);
                if (minsAgo == 0)
                {
                    builder.append(context.getString(R.string.common_now));
                }
                else if (minsAgo > 1)
                {
                    builder.append(context.getString(R.string.mins_ago, minsAgo));
                }
                else
                {
                    builder.append(context.getString(R.string.one_min_ago));
                }
            }
            else
            {
                builder.append(dateFormat.format(presentationDate.getTime()));
            }
        }

        return builder.toString();
    }

    /**
     * Same day means same era, year and day of year in each calendar's own fields; a null argument
     * throws IllegalArgumentException.
     */
    private static boolean isSameDay(Calendar cal1, Calendar cal2)
    {
        if (cal1 == null || cal2 == null)
        {
            throw new IllegalArgumentException("The dates must not be null");
        }
        return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }

    public static String formatLongDate(Context context, Date calendar)
    {
        // A null date gives an empty string rather than an exception.
        if (calendar == null)
        {
            return "";
        }

        return android.text.format.DateFormat.getLongDateFormat(context).format(calendar);
    }

    public static String formatTimeAgo(Context context, Calendar calendar, Calendar now)
    {
        if (calendar == null || now == null || context == null)
        {
            return "";
        }

        DateTime fromTime = new DateTime(calendar);
        DateTime currTime = new DateTime(now);

        // Times before now return now at once; this also keeps the Joda Interval below valid,
        // since an interval whose end precedes its start throws.
        if (calendar.getTimeInMillis() < now.getTimeInMillis())
        {
            return context.getString(R.string.common_now);
        }

        Interval interval = new Interval(currTime, fromTime);
        Duration duration = interval.toDuration();

        // isYesterday is true only when calendar is exactly one day after now, to the millisecond.
        boolean isYesterday = fromTime.minusDays(1).isEqual(currTime);
        long days = duration.getStandardDays();
        long hours = duration.getStandardHours() % 24;
        long mins = duration.getStandardMinutes() % 60;
        long secs = duration.getStandardSeconds() % 60;

        // Whole days pick the label: 3 days gives days_ago with 3, 20 gives weeks_ago with 20 / 7
        // = 2, 100 gives months_ago with 100 / 31 = 3, and 800 gives years_ago with 800 / 365 = 2.
        if (days != 0 || isYesterday)
        {
            if (isYesterday)
                return context.getString(R.string.yesterday);
            else if (days < 7)
                return context.getString(R.string.days_ago, days);
            else if (days < 14)
                return context.getString(R.string.week_ago);
            else if (days < 31)
                return context.getString(R.string.weeks_ago, (days / 7));
            else if (days < 62)
                return context.getString(R.string.month_ago);
            else if (days < 365)
                return context.getString(R.string.months_ago, (days / 31));
            else if (days < 720)
                return context.getString(R.string.year_ago);
            else
                return context.getString(R.string.years_ago, (days / 365));

        }

        // Under a day, the first non-zero unit wins: 90 minutes has hours 1 and gives
        // one_hour_ago, 45 seconds gives seconds_ago with 45, and exactly zero gives now.
        if (hours != 0)
        {
            return hours == 1 ? context.getString(R.string.one_hour_ago) : context.getString(R.string.hours_ago, hours);
        }
        else if (mins != 0)
        {
            return mins == 1 ? context.getString(R.string.one_min_ago) : context.getString(R.string.mins_ago, mins);
        }
        else if (secs != 0)
        {
            return context.getString(secs == 1 ? R.string.second_ago : R.string.seconds_ago, secs);
        }

        return context.getString(R.string.common_now);

    }

    public static String formatMuteUntil(Context context, Calendar calendarTo, Calendar current)
    {
        if (calendarTo == null || current == null || context == null)
        {
            return "";
        }

        // Returns empty when calendarTo is after current, which also keeps the Interval from
        // calendarTo to current valid.
        if (calendarTo.getTimeInMillis() > current.getTimeInMillis())
            return "";

        DateTime muteFromTime = new DateTime(calendarTo);
        DateTime currTime = new DateTime(current);

        Interval interval = new Interval(muteFromTime, currTime);
        Duration duration = interval.toDuration();

        long days = duration.getStandardDays();

        // Under one whole day prints the time of current shifted back by the zone's raw offset,
        // which leaves out daylight saving. Up to 111000 days prints current's date, and beyond
        // that until_unmute_for_mute. The printed time and date come from current, not from
        // calendarTo.
        if (days == 0)
        {
            DateTimeZone zone = currTime.getZone();
            TimeZone timeZone = zone.toTimeZone();
            int offset = timeZone.getRawOffset();

            DateTime timeFuture = currTime.minus(offset);
            java.text.DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);

            return context.getResources().getString(R.string.until_time, timeFormat.format(timeFuture.toDate()));
        }
        else if (days <= 111000)
        {
            java.text.DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);

            return context.getResources().getString(R.string.until_time, dateFormat.format(currTime.toDate()));
        }
        else
        {
            return context.getString(R.string.until_unmute_for_mute);
        }
    }


}
