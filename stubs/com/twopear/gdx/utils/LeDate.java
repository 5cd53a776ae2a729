// Stand-in for the com.twopear.gdx UI toolkit (not served anywhere): a small working replacement.
package com.twopear.gdx.utils;

import java.text.ParseException;

/** Times are milliseconds, handed around as strings. */
public class LeDate {
    public static long currentTime() {
        return System.currentTimeMillis();
    }

    static long parse(String millis) throws ParseException {
        try {
            return Long.parseLong(millis.trim());
        } catch (NumberFormatException e) {
            throw new ParseException(millis, 0);
        }
    }

    public static int minuteBetween(String start, String end) throws ParseException {
        return (int) ((parse(end) - parse(start)) / 60000);
    }

    public static int secondBetween(String start, String end) throws ParseException {
        return (int) ((parse(end) - parse(start)) / 1000);
    }

    /** mm:ss */
    public static String getTimeFormat(int seconds) {
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    /** hh:mm:ss */
    public static String getTimeFormatHour(int seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
