package com.solrevik.button.db;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.Subscription;
import rx.android.plugins.RxAndroidPlugins;
import rx.functions.Action0;
import rx.internal.schedulers.ScheduledAction;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Schedules actions on a {@link android.os.Handler}.
 */
public final class HandlerScheduler extends Scheduler {


    /**
     * Instantiate a new {@code HandlerScheduler} backed by the supplied {@code handler}.
     *
     * @param handler the handler to back the instance with
     * @return a new {@code HandlerScheduler} instance
     */
    public static HandlerScheduler create(Handler handler) {
        if (handler == null) {
            throw new NullPointerException("handler == null");
        }
        return new HandlerScheduler(handler);
    }

    private final Handler handler;

    private HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new HandlerWorker(handler);
    }

    /**
     * Unsubscribing a worker cancels every action it still has pending on the handler.
     */
    private static class HandlerWorker extends Scheduler.Worker {

        private final CompositeSubscription subscriptions = new CompositeSubscription();
        private final Handler handler;

        HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void unsubscribe() {
            subscriptions.unsubscribe();
        }

        @Override
        public boolean isUnsubscribed() {
            return subscriptions.isUnsubscribed();
        }

        @Override
        public Subscription schedule(Action0 action, long delayTime, TimeUnit unit) {
            // After unsubscribe nothing is posted, and the returned subscription is not tied to
            // the action.
            if (subscriptions.isUnsubscribed()) {
                return Subscriptions.unsubscribed();
            }
            final Action0 hookedAction = RxAndroidPlugins.getInstance().getSchedulersHook().onSchedule(action);
            final ScheduledAction scheduledAction = new ScheduledAction(hookedAction);
            // Links the action to the composite so it drops out once it completes or is cancelled.
            scheduledAction.addParent(subscriptions);
            subscriptions.add(scheduledAction);

            // toMillis truncates, so a 500 microsecond delay posts with 0 ms. A zero or negative
            // delay is queued behind messages already posted, DbScheduler posts included.
            if (delayTime > 0) {
                handler.postDelayed(scheduledAction, unit.toMillis(delayTime));
            } else {
                handler.post(scheduledAction);
            }

            // Cancelling removes the still-queued runnable from the handler, so it never runs.
            scheduledAction.add(Subscriptions.create(new Action0() {
                @Override
                public void call() {
                    handler.removeCallbacks(scheduledAction);
                }
            }));

            return scheduledAction;
        }

        @Override
        public Subscription schedule(Action0 action) {
            return schedule(action, 0, TimeUnit.MILLISECONDS);
        }
    }
}
