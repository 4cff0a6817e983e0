package com.jaldatro.common.logging.listeners.android;

import android.util.Log;

import com.jaldatro.common.logging.Logger;

/** Prints every log line to logcat. */
public class LogcatListener implements Logger.Listener {

    @Override
    public void onLog(int priority, String tag, String message, Throwable throwable) {
        if (throwable != null) {
            message = message + '\n' + Log.getStackTraceString(throwable);
        }
        Log.println(priority, tag, message);
    }
}
