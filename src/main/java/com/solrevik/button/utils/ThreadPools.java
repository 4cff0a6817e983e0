/*
 * Holds the app's shared executors and handlers: a single-thread I/O executor, a two-thread pool,
 * a main-thread handler and a handler on a background HandlerThread. The uppercase fields are
 * aliases for the same objects. Threads made by createPriorityExecutor start at Java priority
 * NORM_PRIORITY - 1. Its wrapper also drops each worker to Android THREAD_PRIORITY_BACKGROUND the
 * first time that worker runs a task given to execute.
 */
package com.solrevik.button.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPools {

    public static final ExecutorService ioExecutor      = createPriorityExecutor("BG_IO_EXECUTOR");
    public static final ExecutorService poolExecutor    = Executors.newFixedThreadPool(2);

    public static final Handler mainHandler     = new Handler(Looper.getMainLooper());
    public static final Handler MAIN_HANDLER = mainHandler;
    public static final ExecutorService POOL_EXECUTOR = poolExecutor;
    public static final ExecutorService BACKGROUND = ioExecutor;

    public static final Handler backgroundHandler;

    static {
        final HandlerThread handlerThread = new HandlerThread("BG_HANDLER", 1);
        handlerThread.start();
        backgroundHandler = new Handler(handlerThread.getLooper());
        // The priority change runs as a posted task, so it applies to the handler's own thread
        // rather than the caller's.
        setHandlerPriority(backgroundHandler);
    }

    public static ExecutorService createPriorityExecutor(final String name) {
        return new PriorityExecutorService(Executors.newSingleThreadExecutor(runnable -> newNamedThread(name, runnable)));
    }

    private static Thread newNamedThread(final String name, final Runnable runnable) {
        return newPriorityThread(runnable, name);
    }

    private static Thread newPriorityThread(final Runnable runnable, final String name) {
        final Thread thread = new Thread(runnable, name);
        thread.setPriority(Thread.NORM_PRIORITY - 1);
        return thread;
    }

    private static void lowerCurrentThreadPriority() {
        Thread.currentThread().setPriority(Thread.NORM_PRIORITY - 1);
    }

    public static void setHandlerPriority(final Handler handler) {
        handler.post(() -> lowerCurrentThreadPriority());
    }

    private static class PriorityExecutorService extends DelegatingExecutorService {

        private PriorityExecutorService(final ExecutorService delegate) {
            super(delegate);
        }

        /**
         * One flag per worker thread, true until that thread has applied background priority once.
         */
        private final ThreadLocal<Boolean> needsPriority = new ThreadLocal<Boolean>() {
            @Override
            protected Boolean initialValue() {
                return createInitialFlag();
            }

            protected Boolean createInitialFlag() {
                return true;
            }
        };

        @Override
        public void execute(final Runnable runnable) {
            // Only execute wraps the task; work passed to submit or invokeAll reaches the delegate
            // unwrapped and skips this priority step.
            super.execute(() -> applyPriorityOnce(runnable));
        }

        private void applyPriorityOnce(final Runnable runnable) {
            if (needsPriority.get()) {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                needsPriority.set(false);
            }
            runnable.run();
        }
    }
}
