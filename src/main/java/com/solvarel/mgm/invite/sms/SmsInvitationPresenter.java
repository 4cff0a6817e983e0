/*
 * Turns each done action into a created SMS invitation. start() subscribes to the action stream,
 * and each Activity it emits starts an interactor call. The result is paired with its SMS text and
 * pushed to dataState, while progress and failures go out on their own subjects. Those subjects
 * replay nothing, so observers must subscribe before start() to see every event. stop() drops the
 * subscription, and start() can subscribe again later.
 */
package com.solvarel.mgm.invite.sms;

import static com.solvarel.common.Preconditions.requireNonNull;

import android.app.Activity;

import com.solvarel.mgm.InvitationInteractor;
import com.solvarel.mgm.invite.InvitationEssentialData;
import com.solvarel.mgm.invite.social.InviteParams;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Each done action creates an invitation and publishes it with its SMS text. Loading goes true
 * when a creation starts and false when it ends or fails.
 */
public final class SmsInvitationPresenter implements InvitationSmsLifecycle {
    private final Observable<Activity> doneAction;
    private final SmsInvitationService smsService;
    private final InviteParams params;
    private final InvitationInteractor interactor;

    private final PublishSubject<Boolean> loadingSubject = PublishSubject.create();
    private final PublishSubject<Throwable> errorSubject = PublishSubject.create();
    private final PublishSubject<InvitationSmsData> dataSubject = PublishSubject.create();
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public SmsInvitationPresenter(Observable<Activity> doneAction, SmsInvitationService smsService,
            InviteParams params, InvitationInteractor interactor) {
        this.doneAction = requireNonNull(doneAction);
        this.smsService = requireNonNull(smsService);
        this.params = requireNonNull(params);
        this.interactor = requireNonNull(interactor);
    }

    @Override
    public void start() {
        // switchMap drops a creation still running when a new done action arrives, so only the
        // latest action's invitation is published.
        Subscription subscription = doneAction
                .switchMap(activity -> createInvitation(activity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> onInvitationCreated(data), error -> onError(error));
        subscriptions.add(subscription);
    }

    private Observable<InvitationSmsData> createInvitation(Activity activity) {
        // Emitted as soon as switchMap maps the action, before the interactor call is subscribed.
        loadingSubject.onNext(true);
        // Errors are published here and then swallowed by onErrorResumeNext, so a failed creation
        // just completes and the outer stream keeps listening for later done actions.
        // doOnTerminate sets loading back to false after both success and failure.
        return interactor.createInvitation(activity, params, smsService.getInvitationMessage())
                .observeOn(AndroidSchedulers.mainThread())
                .map(data -> toSmsData(data))
                .doOnError(error -> errorSubject.onNext(error))
                .onErrorResumeNext(Observable.empty())
                .doOnTerminate(() -> loadingSubject.onNext(false));
    }

    private InvitationSmsData toSmsData(InvitationEssentialData data) {
        return new InvitationSmsData(data, smsService.createSmsText(data));
    }

    private void onInvitationCreated(InvitationSmsData data) {
        dataSubject.onNext(data);
    }

    /**
     * Runs when the outer chain fails, since creation errors are swallowed inside. This ends the
     * subscription, so later done actions go unheard until start() is called again.
     */
    private void onError(Throwable error) {
        loadingSubject.onNext(false);
        errorSubject.onNext(error);
    }

    @Override
    public void stop() {
        // clear() unsubscribes but keeps the composite usable, so a later start() can add a new
        // subscription.
        subscriptions.clear();
    }

    @Override
    public Observable<Boolean> loadingState() {
        return loadingSubject;
    }

    @Override
    public Observable<Throwable> errorState() {
        return errorSubject;
    }

    @Override
    public Observable<InvitationSmsData> dataState() {
        return dataSubject;
    }
}
