/*
 * Constructs an EmailPromptController from three providers: an identity repository, an action
 * tracker and a scheduler. It takes a fresh value from each provider on every get(). No members
 * injection follows, so the controller receives all of its dependencies through its constructor.
 */
package com.solvarel.email.prompt;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import com.solvarel.common.android.utils.ActionTracker;
import com.solvarel.identity.IdentityRepository;

import javax.inject.Provider;

public final class EmailPromptPresenterFactory implements Factory<EmailPromptController> {
    private final Provider<IdentityRepository> identityRepositoryProvider;

    private final Provider<ActionTracker> actionTrackerProvider;

    private final Provider<Scheduler> schedulerProvider;

    public EmailPromptPresenterFactory(
            Provider<IdentityRepository> identityRepositoryProvider,
            Provider<ActionTracker> actionTrackerProvider,
            Provider<Scheduler> schedulerProvider) {
        // The asserts guard against null providers only when assertions are enabled; with them
        // off, a null is caught later as a NullPointerException in get().
        assert identityRepositoryProvider != null;
        this.identityRepositoryProvider = identityRepositoryProvider;
        assert actionTrackerProvider != null;
        this.actionTrackerProvider = actionTrackerProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public EmailPromptController get() {
        // The argument order must match the controller's constructor. Because the three types
        // differ, a mismatch fails to compile rather than silently swapping values.
        return new EmailPromptController(identityRepositoryProvider.get(), actionTrackerProvider.get(), schedulerProvider.get());
    }

    public static Factory<EmailPromptController> create(
            Provider<IdentityRepository> identityRepositoryProvider,
            Provider<ActionTracker> actionTrackerProvider,
            Provider<Scheduler> schedulerProvider) {
        return new EmailPromptPresenterFactory(identityRepositoryProvider, actionTrackerProvider, schedulerProvider);
    }
}
