/*
 * Drives the SMS invitation loader and also serves as its view contract, feeding it the close and
 * contact observables given at construction. start creates a fresh loader and subscribes it with
 * this instance, and stop clears the subscriptions so start can run again. Loader states arrive
 * through the three handlers, which are built with the Android main-thread scheduler, and are
 * republished on publish subjects that callers read through loadingState, errorState and
 * dataState. These subjects do not replay, so observers that subscribe late miss earlier events.
 */
package com.solvarel.mgm.invite.sms;

import static com.solvarel.common.Preconditions.requireNonNull;

import com.solvarel.common.rx.operators.RxOperators;
import com.solvarel.mgm.InvitationInteractor;
import com.jaldatro.common.rx.loaders.stateful.states.ErrorState;
import com.jaldatro.common.rx.loaders.stateful.states.LoadingState;

import java.util.Collection;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class InvitationSmsPresenterImpl
        implements SmsInvitationController, InvitationSmsViewContract {

    private final Observable<Void> closeObservable;
    private final Observable<Collection<String>> contactsObservable;
    private final InvitationSmsData smsData;
    private final InvitationInteractor appService;
    /**
     * The subjects are created once per presenter and survive stop, so observers stay subscribed
     * across start and stop cycles.
     */
    private PublishSubject<Boolean> loadingSubject = PublishSubject.create();
    private PublishSubject<InvitationSmsPayload> resultSubject = PublishSubject.create();
    private PublishSubject<Throwable> errorSubject = PublishSubject.create();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private InvitationSmsLoader loader;


    public InvitationSmsPresenterImpl(Observable<Void> closeObservable,
            Observable<Collection<String>> contactsObservable, InvitationSmsData smsData,
            InvitationInteractor appService) {

        this.closeObservable = requireNonNull(closeObservable);
        this.contactsObservable = requireNonNull(contactsObservable);
        this.smsData = requireNonNull(smsData);
        this.appService = appService;
    }

    @Override
    public void start() {
        loader = new InvitationSmsLoader(appService, smsData);
        subscriptions.add(loader.subscribe(this));
    }

    @Override
    public void stop() {
        // clear unsubscribes the loader's subscription but keeps the composite usable, unlike
        // unsubscribe, which would make later adds unsubscribe at once.
        subscriptions.clear();
        loader = null;
    }


    @Override
    public Func1<Observable<LoadingState>, Subscription> stateHandler() {
        return RxOperators.transform(s -> onLoadingStarted(s), AndroidSchedulers.mainThread());
    }
    private void onLoadingStarted(LoadingState s) {
        loadingSubject.onNext(true);
    }

    @Override
    public Func1<Observable<ErrorState>, Subscription> errorHandler() {
        return RxOperators.transform(e -> onLoadingFinished(e), AndroidSchedulers.mainThread());
    }

    /**
     * Loading is switched off before the error is forwarded, so an observer of both sees false
     * first.
     */
    private void onLoadingFinished(ErrorState errorState) {
        loadingSubject.onNext(false);
        errorSubject.onNext(errorState.getError());
    }

    @Override
    public Observable<Collection<String>> contacts() {
        return contactsObservable;
    }

    @Override
    public Observable<Void> closeTrigger() {
        return closeObservable;
    }

    private void onResultReceived(InvitationSmsPayload invitationSmsPayload) {
        resultSubject.onNext(invitationSmsPayload);
    }

    @Override
    public Func1<Observable<InvitationSmsPayload>, Subscription> resultHandler() {
        return RxOperators.transform(r -> onResultReceived(r), AndroidSchedulers.mainThread());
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
    public Observable<InvitationSmsPayload> dataState() {
        return resultSubject;
    }
}
