/*
 * Shows a time, formatted in one of five styles, and refreshes it once a minute while attached to
 * a window. State shared by all instances holds a "now" calendar shifted by the UTC offset hours
 * from DateFormatter2, and the time format taken from the first context seen. Each view keeps its
 * own style number, calendar and captured millis. Call `setType` before `setCalendar`, because
 * only `setCalendar` renders. Each render reposts the update runnable for one minute later, and
 * detaching cancels it.
 */
package com.solrevik.button.stories.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.format.DateUtils;
import android.util.AttributeSet;

import com.solrevik.button.utils.DateFormatter2;

import java.text.DateFormat;
import java.util.Calendar;

public class TimeTextView extends AppCompatTextView {

    /**
     * Wall-clock time of the last re-sync of `timeCalendar`; because it starts at 0, the first
     * call always syncs.
     */
    private static long lastSyncTime;
    /**
     * The shared, offset-adjusted "now" that the relative styles (2, 3 and 4) compare against.
     */
    private static Calendar timeCalendar = Calendar.getInstance();
    private static DateFormat timeFormat;

    /**
     * The null check covers a tick that fires after `setCalendar(null)` has cleared the time.
     */
    private final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            if (calendar != null) {
                refresh();
            }
        }
    };

    /**
     * Selects the style in `updateText`; values 0 to 4 have a format, and others leave the text
     * unchanged.
     */
    private int type;
    private Calendar calendar;
    /**
     * The time captured in `setCalendar`, which every render uses.
     */
    private long timeMillis;

    public TimeTextView(Context context) {
        super(context);
        syncOffset(context);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        syncOffset(context);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        syncOffset(context);
    }

    // Refreshes the shared "now" calendar at most once every 30 seconds.
    private static void syncOffset(Context context) {
        if (timeFormat == null) {
            timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        }
        final long localTime = System.currentTimeMillis();
        final long delta = localTime - lastSyncTime;

        // A negative delta means the clock moved backwards, which also forces a re-sync.
        if (delta < 0 || delta > (30 * 1000)) {
            timeCalendar.setTimeInMillis(localTime);
            // Shifts "now" by whole hours from `getUtcOffsetHours`.
            timeCalendar.add(Calendar.HOUR, DateFormatter2.getUtcOffsetHours(timeCalendar));
            lastSyncTime = localTime;
        }
    }

    private Calendar getItemCalendar() {
        if (calendar != null) {
            // The same Calendar object is kept, so it is reset to the captured millis before each
            // use. Any change made to it since `setCalendar` therefore does not alter the shown
            // time.
            calendar.setTimeInMillis(timeMillis);
        }
        return calendar;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Renders again soon after attaching, so a view reattached after a pause shows fresh text.
        post(updateRunnable);
    }

    private void refresh() {
        // Re-syncs the shared "now" first, so relative styles compare against the current time.
        syncOffset(getContext());
        updateText();
    }

    private void updateText() {
        Context appContext = getContext().getApplicationContext();
        Calendar itemCalendar = getItemCalendar();
        switch (type) {
            case 0:
                setText(DateFormatter2.formatMessageTime(appContext, itemCalendar.getTime(), timeFormat));
                break;
            case 1:
                // Style 1 formats the raw millis and does not use the Calendar.
                setText(DateFormatter2.formatTimeWithOffset(appContext, timeMillis));
                break;
            case 2:
                setText(DateFormatter2.formatTimeAgo(appContext, timeCalendar, itemCalendar));
                break;
            case 3:
                setText(DateFormatter2.formatMuteUntil(appContext, timeCalendar, itemCalendar));
                break;
            case 4:
                setText(DateFormatter2.formatRelativeOrDate(appContext, timeCalendar, itemCalendar, timeFormat));
                break;
            default:
                break;
        }
        // Removing before posting keeps at most one pending tick per view.
        removeCallbacks(updateRunnable);
        postDelayed(updateRunnable, DateUtils.MINUTE_IN_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(updateRunnable);
        super.onDetachedFromWindow();
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
        if (this.calendar != null) {
            this.timeMillis = calendar.getTimeInMillis();
            updateText();
        } else{
            setText("");
            removeCallbacks(updateRunnable);
        }
    }
}
