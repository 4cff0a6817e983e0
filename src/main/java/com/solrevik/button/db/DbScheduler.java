/*
 * Runs database work one task at a time on a single background HandlerThread. Callers pass
 * Runnables to post, postDelayed or postAtFront, or wrap them in a database transaction with the
 * runInTransaction methods. RxJava code reaches the same queue through scheduler, so Rx work and
 * posted tasks share one thread and one order. A call made on the worker thread itself with no
 * delay runs inline instead of being queued.
 */
package com.solrevik.button.db;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.solrevik.button.db.model.dao.DaoSession;
import com.jaldatro.common.logging.Logger;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

import rx.Scheduler;

public final class DbScheduler {

    private static final Object pauseLock = new Object();
    private static volatile boolean paused;
    private static final Thread mainThread = Looper.getMainLooper().getThread();
    private static final HandlerThread workerThread = new HandlerThread(DbScheduler.class.getSimpleName(),
            Process.THREAD_PRIORITY_LESS_FAVORABLE);

    static {
        // Static initializers run in text order, so the thread must start here, before handler
        // below calls getLooper(), which gives a looper only for a started thread.
        workerThread.start();
    }

    public final static Handler handler = new Handler(workerThread.getLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            Logger.verbose("dispatchMessage: %b", paused);
            if (paused) {
                synchronized (pauseLock) {
                    try {
                        pauseLock.wait(15000L);
                    } catch (InterruptedException e) {
                        Logger.error(e);
                    }
                }
            }
            Logger.verbose("dispatchMessage start");

            super.dispatchMessage(msg);
        }
    };

    /**
     * Wraps handler, so Rx subscribeOn/observeOn work joins the same queue as posted tasks; its
     * delays skip the 3 ms minimum that postDelayed applies.
     */
    public static final Scheduler scheduler = HandlerScheduler.create(handler);

    /**
     * The same scheduler under the constant-style name several callers read.
     */
    public static final Scheduler SCHEDULER = scheduler;

    static {
        // This is the first task queued, so it runs on the worker thread before any other work and
        // lowers that thread's Java priority to NORM_PRIORITY - 1, that is 4.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setPriority(Thread.NORM_PRIORITY - 1);
            }
        });
    }


    public static void post(Runnable action) {
        postDelayed(action, 0L);
    }

    public static void postDelayed(final Runnable action, long timeout) {
        if (action == null) {
            return;
        }
        // A zero or negative delay on the worker thread runs the action at once, inline and ahead
        // of anything still queued; from any other thread the action is always queued.
        if (timeout <= 0L && Thread.currentThread() == workerThread) { // just run it here
            action.run();
        } else {
            // Queued work waits at least 3 ms: post(action) from another thread gives max(0, 3) =
            // 3 ms, while a 10 ms delay stays 10 ms.
            handler.postDelayed(action, Math.max(timeout, 3L));
        }
    }


    public static void runInTransaction(final Context context, final Runnable action) {
        runInTransactionDelayed(context, action, 0L);
    }


    /**
     * beginTransaction() runs before the action, and setTransactionSuccessful() runs only if the
     * action returns normally. endTransaction() always runs. Exceptions are logged and never
     * reach the caller.
     */
    public static void runInTransactionDelayed(final Context context, final Runnable action, final long timeout) {
        DbScheduler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The database is looked up when the task runs on the worker thread, not when it
                // is posted.
                final Database db = DatabaseManager.getInstance(context).getDaoSession().getDatabase();
                try {
                    Logger.debug("beginTransaction");
                    db.beginTransaction();
                    action.run();
                    db.setTransactionSuccessful();
                } catch (Throwable e) {
                    Logger.error(e);
                } finally {
                    db.endTransaction();
                    Logger.debug("endTransaction");
                }
            }
        }, timeout);
    }


    /**
     * Works like runInTransaction, but then runs inside the same worker task right after the
     * transaction, so no other queued work can run in between.
     */
    public static void runInTransactionThen(final Context context, final Runnable action, final Runnable then) {
        DbScheduler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final Database db = DatabaseManager.getInstance(context).getDaoSession().getDatabase();
                try {
                    Logger.debug("beginTransaction");
                    db.beginTransaction();
                    action.run();
                    db.setTransactionSuccessful();
                } catch (Throwable e) {
                    Logger.error(e);
                } finally {
                    db.endTransaction();
                    // This runs even when the action threw, after endTransaction(). An exception thrown by it
                    // is not caught here.
                    then.run();
                    Logger.debug("endTransaction");
                }
            }
        }, 0L);
    }


    public static void postAtFront(final Runnable r) {
        if (r == null) {
            return;
        }
        // On the worker thread the task runs inline immediately; from elsewhere it goes ahead of
        // every message already queued, including delayed ones.
        if (Thread.currentThread() == workerThread) { // just run it here
            r.run();
        } else {
            handler.postAtFrontOfQueue(r);
        }
    }

    public static void init() {

    }

    /**
     * Empties each DAO's identity cache so later loads read entities from the database again. It
     * runs on the caller's thread, not the worker, and does nothing without a DaoSession.
     */
    public static void clearCaches(Context context) {
        final DaoSession daoSession = DatabaseManager.getInstance(context).getDaoSession();
        if (daoSession != null) {
            for (final AbstractDao cache : daoSession.getAllDaos()) {
                cache.detachAll();
            }
        }
    }
}
