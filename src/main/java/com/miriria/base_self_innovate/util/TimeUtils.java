/*
 * Formats epoch-millisecond times in the device's default locale and time zone, and computes age
 * in whole years from a birth time.
 */
package com.miriria.base_self_innovate.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static String format(long millis, String pattern) {
        // A new formatter is made on every call, so no SimpleDateFormat instance is shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatTime(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        // Another year shows the full date, another day in this year shows month and day, and
        // today shows only the time, such as 09:30.
        if (now.get(Calendar.YEAR) != time.get(Calendar.YEAR)) {
            return format(millis, "yyyy-MM-dd HH:mm");
        }
        if (now.get(Calendar.DAY_OF_YEAR) != time.get(Calendar.DAY_OF_YEAR)) {
            return format(millis, "MM-dd HH:mm");
        }
        return format(millis, "HH:mm");
    }

    public static int ageOf(Date birth) {
        return ageOf(birth.getTime());
    }

    public static int ageOf(long birthMillis) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(birthMillis);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Subtracts one when this year's birthday is still ahead. Born March 10 with today March 9
        // gives one less than the year difference.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }
}
