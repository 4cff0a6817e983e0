/*
 * Builds a UserProfileInteractor from eight providers covering routing, analytics, user data, mute
 * handling and a Reactive scheduler. Each get call creates a fresh interactor and resolves every
 * provider at that moment, with no members injection. Wiring code obtains the factory through
 * create, which only forwards its arguments to the constructor.
 */
package com.solvarel.userprofile.mvi;

import com.solvarel.home.chat.bl.usecases.MuteChatUseCase;
import com.solvarel.home.chat.bl.usecases.UnmuteChatUseCase;
import com.solvarel.repositories.UserRepository;
import com.solvarel.userprofile.UserProfileAnalyticsHolder;
import com.solvarel.userprofile.usecase.FormatMuteDateUseCase;
import com.solvarel.userprofile.usecase.GetMutableConversationsUseCase;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class UserProfileViewModelFactory implements Factory<UserProfileInteractor> {
    /**
     * The router is requested through the UserProfileRouter interface. Which implementation the
     * interactor receives is decided by the binding for that interface, not here.
     */
    private final Provider<UserProfileRouter> router;
    private final Provider<UserProfileAnalyticsHolder> analyticsHolder;
    private final Provider<UserRepository> userRepository;
    private final Provider<FormatMuteDateUseCase> formatMuteDateUseCase;
    private final Provider<GetMutableConversationsUseCase> getMutableConversationsUseCase;
    private final Provider<MuteChatUseCase> muteChatUseCase;
    private final Provider<UnmuteChatUseCase> unmuteChatUseCase;
    /**
     * The scheduler is typed only as Scheduler, so which one the interactor receives is set where
     * this provider is bound.
     */
    private final Provider<Scheduler> scheduler;

    public UserProfileViewModelFactory(Provider<UserProfileRouter> router, Provider<UserProfileAnalyticsHolder> analyticsHolder, Provider<UserRepository> userRepository, Provider<FormatMuteDateUseCase> formatMuteDateUseCase, Provider<GetMutableConversationsUseCase> getMutableConversationsUseCase, Provider<MuteChatUseCase> muteChatUseCase, Provider<UnmuteChatUseCase> unmuteChatUseCase, Provider<Scheduler> scheduler) {
        // Eight asserts guard the eight fields. With assertions off, a null provider is kept and
        // fails with a NullPointerException only when createInstance calls get on it.
        assert router != null;
        this.router = router;
        assert analyticsHolder != null;
        this.analyticsHolder = analyticsHolder;
        assert userRepository != null;
        this.userRepository = userRepository;
        assert formatMuteDateUseCase != null;
        this.formatMuteDateUseCase = formatMuteDateUseCase;
        assert getMutableConversationsUseCase != null;
        this.getMutableConversationsUseCase = getMutableConversationsUseCase;
        assert muteChatUseCase != null;
        this.muteChatUseCase = muteChatUseCase;
        assert unmuteChatUseCase != null;
        this.unmuteChatUseCase = unmuteChatUseCase;
        assert scheduler != null;
        this.scheduler = scheduler;
    }

    /**
     * All eight get calls happen inside one createInstance call, before the constructor runs. If
     * any provider throws, no interactor is built and the exception reaches the caller of get.
     */
    public UserProfileInteractor createInstance() {
        // The arguments are positional. Keep this order matched to the constructor.
        return new UserProfileInteractor(router.get(), analyticsHolder.get(), userRepository.get(), formatMuteDateUseCase.get(), getMutableConversationsUseCase.get(), muteChatUseCase.get(), unmuteChatUseCase.get(), scheduler.get());
    }

    public static Factory<UserProfileInteractor> create(Provider<UserProfileRouter> router, Provider<UserProfileAnalyticsHolder> analyticsHolder, Provider<UserRepository> userRepository, Provider<FormatMuteDateUseCase> formatMuteDateUseCase, Provider<GetMutableConversationsUseCase> getMutableConversationsUseCase, Provider<MuteChatUseCase> muteChatUseCase, Provider<UnmuteChatUseCase> unmuteChatUseCase, Provider<Scheduler> scheduler) {
        return new UserProfileViewModelFactory(router, analyticsHolder, userRepository, formatMuteDateUseCase, getMutableConversationsUseCase, muteChatUseCase, unmuteChatUseCase, scheduler);
    }

    @Override
    public UserProfileInteractor get() {
        return createInstance();
    }
}
