package com.solvarel.network.socket;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.SerialDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Times the requests sent over the websocket: a request that gets no reply within the timeout is
 * reported by id on timeouts().
 */
public class TimeoutRepository {

    private static final long DEFAULT_TIMEOUT_MILLIS = 30_000L;

    private final long timeoutMillis;
    private final Scheduler scheduler;
    private final Map<Integer, Disposable> pending = new ConcurrentHashMap<>();
    private final Subject<Integer> timeouts = PublishSubject.<Integer>create().toSerialized();

    public TimeoutRepository() {
        this(DEFAULT_TIMEOUT_MILLIS, Schedulers.computation());
    }

    public TimeoutRepository(long timeoutMillis, Scheduler scheduler) {
        this.timeoutMillis = timeoutMillis;
        this.scheduler = scheduler;
    }

    /**
     * Ids of requests whose time ran out.
     */
    public Observable<Integer> timeouts() {
        return timeouts;
    }

    /**
     * Starts the timer of a request just sent; a request sent again restarts it.
     */
    public void submitTimeout(final int requestId) {
        final SerialDisposable timer = new SerialDisposable();
        final Disposable previous = pending.put(requestId, timer);
        timer.set(scheduler.scheduleDirect(() -> {
            if (pending.remove(requestId, timer)) {
                timeouts.onNext(requestId);
            }
        }, timeoutMillis, TimeUnit.MILLISECONDS));
        if (previous != null) {
            previous.dispose();
        }
    }

    /**
     * The reply came: stops the timer.
     */
    public void removeTimeout(final int requestId) {
        final Disposable timer = pending.remove(requestId);
        if (timer != null) {
            timer.dispose();
        }
    }

    /**
     * Stops every timer, e.g. on disconnect.
     */
    public void reset() {
        for (Disposable timer : pending.values()) {
            timer.dispose();
        }
        pending.clear();
    }
}
