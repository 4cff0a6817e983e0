package com.solrevik.button.utils;

import java.util.Calendar;

/**
 * Helpers shared by the message views.
 */
public final class ViewHelper {

    private ViewHelper() {
    }

    /**
     * A calendar for formatting dates on screen: the current time in the device's time zone and
     * locale. Each caller gets its own instance.
     */
    public static Calendar getCalendarForUi() {
        return Calendar.getInstance();
    }
}
