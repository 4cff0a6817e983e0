package com.jaldatro.common.logging;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Static logging front: formats a message (String.format style, "%s", "%d", ...) and hands it to
 * every registered {@link Listener}. With no listener attached nothing is printed.
 * A trailing Throwable argument that the format does not use is passed on as the throwable.
 */
public final class Logger {

    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;

    /** Receives every formatted log line. */
    public interface Listener {
        void onLog(int priority, String tag, String message, Throwable throwable);
    }

    private static final String DEFAULT_TAG = "Veon";
    private static final List<Listener> LISTENERS = new CopyOnWriteArrayList<>();

    private Logger() {
    }

    public static void addListener(Listener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void removeListener(Listener listener) {
        LISTENERS.remove(listener);
    }

    public static void clearListeners() {
        LISTENERS.clear();
    }

    /** A logger writing under the given tag. */
    public static Tagged tag(String tag) {
        return new Tagged(tag);
    }

    public static Tagged forTag(String tag) {
        return new Tagged(tag);
    }

    public static Tagged withTag(String tag) {
        return new Tagged(tag);
    }

    // verbose
    public static void verbose(Object message) { write(VERBOSE, DEFAULT_TAG, null, message); }
    public static void verbose(String format, Object... args) { write(VERBOSE, DEFAULT_TAG, null, format, args); }
    public static void trace(Object message) { write(VERBOSE, DEFAULT_TAG, null, message); }
    public static void trace(String format, Object... args) { write(VERBOSE, DEFAULT_TAG, null, format, args); }

    // debug
    public static void debug(Object message) { write(DEBUG, DEFAULT_TAG, null, message); }
    public static void debug(String format, Object... args) { write(DEBUG, DEFAULT_TAG, null, format, args); }
    public static void debug(Throwable t, String format, Object... args) { write(DEBUG, DEFAULT_TAG, t, format, args); }
    public static void d(Object message) { write(DEBUG, DEFAULT_TAG, null, message); }
    public static void d(String format, Object... args) { write(DEBUG, DEFAULT_TAG, null, format, args); }
    public static void d(Throwable t, String format, Object... args) { write(DEBUG, DEFAULT_TAG, t, format, args); }
    public static void log(Object message) { write(DEBUG, DEFAULT_TAG, null, message); }
    public static void log(String format, Object... args) { write(DEBUG, DEFAULT_TAG, null, format, args); }
    public static void logMessage(String format, Object... args) { write(DEBUG, DEFAULT_TAG, null, format, args); }
    public static void debugThrowable(Throwable t) { write(DEBUG, DEFAULT_TAG, t, null); }

    // info
    public static void info(Object message) { write(INFO, DEFAULT_TAG, null, message); }
    public static void info(String format, Object... args) { write(INFO, DEFAULT_TAG, null, format, args); }
    public static void info(Throwable t, String format, Object... args) { write(INFO, DEFAULT_TAG, t, format, args); }
    public static void i(Object message) { write(INFO, DEFAULT_TAG, null, message); }
    public static void i(String format, Object... args) { write(INFO, DEFAULT_TAG, null, format, args); }
    public static void notice(String format, Object... args) { write(INFO, DEFAULT_TAG, null, format, args); }

    // warn
    public static void warn(Object message) { write(WARN, DEFAULT_TAG, null, message); }
    public static void warn(String format, Object... args) { write(WARN, DEFAULT_TAG, null, format, args); }
    public static void warn(Throwable t, String format, Object... args) { write(WARN, DEFAULT_TAG, t, format, args); }
    public static void w(Object message) { write(WARN, DEFAULT_TAG, null, message); }
    public static void w(String format, Object... args) { write(WARN, DEFAULT_TAG, null, format, args); }
    public static void warning(String format, Object... args) { write(WARN, DEFAULT_TAG, null, format, args); }

    // error
    public static void error(Object message) { write(ERROR, DEFAULT_TAG, null, message); }
    public static void error(String format, Object... args) { write(ERROR, DEFAULT_TAG, null, format, args); }
    public static void error(Throwable t, String format, Object... args) { write(ERROR, DEFAULT_TAG, t, format, args); }
    public static void e(Object message) { write(ERROR, DEFAULT_TAG, null, message); }
    public static void e(String format, Object... args) { write(ERROR, DEFAULT_TAG, null, format, args); }
    public static void e(Throwable t, String format, Object... args) { write(ERROR, DEFAULT_TAG, t, format, args); }
    public static void logError(Object message) { write(ERROR, DEFAULT_TAG, null, message); }
    public static void logError(String format, Object... args) { write(ERROR, DEFAULT_TAG, null, format, args); }
    public static void logError(Throwable t, String format, Object... args) { write(ERROR, DEFAULT_TAG, t, format, args); }
    public static void logException(Throwable t) { write(ERROR, DEFAULT_TAG, t, null); }
    public static void logException(Throwable t, String format, Object... args) { write(ERROR, DEFAULT_TAG, t, format, args); }
    public static void logThrowable(Throwable t) { write(ERROR, DEFAULT_TAG, t, null); }
    public static void exception(Throwable t) { write(ERROR, DEFAULT_TAG, t, null); }
    public static void report(Throwable t) { write(ERROR, DEFAULT_TAG, t, null); }

    static void write(int priority, String tag, Throwable throwable, Object message) {
        if (message instanceof Throwable && throwable == null) {
            write(priority, tag, (Throwable) message, null);
            return;
        }
        write(priority, tag, throwable, message == null ? null : String.valueOf(message), (Object[]) null);
    }

    static void write(int priority, String tag, Throwable throwable, String format, Object... args) {
        if (LISTENERS.isEmpty()) {
            return;
        }
        if (throwable == null && args != null && args.length > 0 && args[args.length - 1] instanceof Throwable
                && countPlaceholders(format) < args.length) {
            throwable = (Throwable) args[args.length - 1];
        }
        String message = format(format, args);
        if (message == null) {
            message = throwable != null ? String.valueOf(throwable.getMessage()) : "";
        }
        for (Listener listener : LISTENERS) {
            listener.onLog(priority, tag, message, throwable);
        }
    }

    private static String format(String format, Object... args) {
        if (format == null) {
            return null;
        }
        if (args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(Locale.US, format, args);
        } catch (RuntimeException e) {
            return format;
        }
    }

    private static int countPlaceholders(String format) {
        if (format == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < format.length() - 1; i++) {
            if (format.charAt(i) == '%') {
                char next = format.charAt(i + 1);
                if (next == '%' || next == 'n') {
                    i++;
                } else {
                    count++;
                }
            }
        }
        return count;
    }

    /** The same calls, written under a fixed tag. */
    public static final class Tagged {
        private final String tag;

        Tagged(String tag) {
            this.tag = tag == null ? DEFAULT_TAG : tag;
        }

        public void verbose(String format, Object... args) { write(VERBOSE, tag, null, format, args); }
        public void debug(Object message) { write(DEBUG, tag, null, message); }
        public void debug(String format, Object... args) { write(DEBUG, tag, null, format, args); }
        public void d(String format, Object... args) { write(DEBUG, tag, null, format, args); }
        public void info(Object message) { write(INFO, tag, null, message); }
        public void info(String format, Object... args) { write(INFO, tag, null, format, args); }
        public void i(String format, Object... args) { write(INFO, tag, null, format, args); }
        public void warn(Object message) { write(WARN, tag, null, message); }
        public void warn(String format, Object... args) { write(WARN, tag, null, format, args); }
        public void w(String format, Object... args) { write(WARN, tag, null, format, args); }
        public void error(Object message) { write(ERROR, tag, null, message); }
        public void error(String format, Object... args) { write(ERROR, tag, null, format, args); }
        public void error(Throwable t, String format, Object... args) { write(ERROR, tag, t, format, args); }
        public void e(Object message) { write(ERROR, tag, null, message); }
        public void e(String format, Object... args) { write(ERROR, tag, null, format, args); }
        public void e(Throwable t, String format, Object... args) { write(ERROR, tag, t, format, args); }
    }
}
