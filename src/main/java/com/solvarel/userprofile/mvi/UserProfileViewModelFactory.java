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

/**
 * Creates a new UserProfileInteractor per get(); all eight dependencies are pulled from their
 * providers at construction, none later.
 */
public final class UserProfileViewModelFactory implements Factory<UserProfileInteractor> {
    private final Provider<UserProfileRouter> presenter;
    private final Provider<UserProfileAnalyticsHolder> profile;
    private final Provider<UserRepository> contacts;
    private final Provider<FormatMuteDateUseCase> contactsStore;
    private final Provider<GetMutableConversationsUseCase> loadConversations;
    private final Provider<MuteChatUseCase> chatUseCase;
    private final Provider<UnmuteChatUseCase> shareUseCase;
    private final Provider<Scheduler> scheduler;

    public UserProfileViewModelFactory(Provider<UserProfileRouter> presenter, Provider<UserProfileAnalyticsHolder> profile, Provider<UserRepository> contacts, Provider<FormatMuteDateUseCase> contactsStore, Provider<GetMutableConversationsUseCase> loadConversations, Provider<MuteChatUseCase> chatUseCase, Provider<UnmuteChatUseCase> shareUseCase, Provider<Scheduler> scheduler) {
        // Asserts only run with assertions enabled, so a null provider otherwise fails on first
        // get().
        assert presenter != null;
        this.presenter = presenter;
        assert profile != null;
        this.profile = profile;
        assert contacts != null;
        this.contacts = contacts;
        assert contactsStore != null;
        this.contactsStore = contactsStore;
        assert loadConversations != null;
        this.loadConversations = loadConversations;
        assert chatUseCase != null;
        this.chatUseCase = chatUseCase;
        assert shareUseCase != null;
        this.shareUseCase = shareUseCase;
        assert scheduler != null;
        this.scheduler = scheduler;
    }

    public UserProfileInteractor createInstance() {
        // The arguments are positional and the field names do not follow their types:
        // contactsStore carries FormatMuteDateUseCase, chatUseCase the mute use case, shareUseCase
        // the unmute use case, and presenter the UserProfileRouter. Keep this order matched to the
        // constructor.
        return new UserProfileInteractor(presenter.get(), profile.get(), contacts.get(), contactsStore.get(), loadConversations.get(), chatUseCase.get(), shareUseCase.get(), scheduler.get());
    }

    public static Factory<UserProfileInteractor> create(Provider<UserProfileRouter> presenter, Provider<UserProfileAnalyticsHolder> profile, Provider<UserRepository> contacts, Provider<FormatMuteDateUseCase> contactsStore, Provider<GetMutableConversationsUseCase> loadConversations, Provider<MuteChatUseCase> chatUseCase, Provider<UnmuteChatUseCase> shareUseCase, Provider<Scheduler> scheduler) {
        return new UserProfileViewModelFactory(presenter, profile, contacts, contactsStore, loadConversations, chatUseCase, shareUseCase, scheduler);
    }

    @Override
    public UserProfileInteractor get() {
        return createInstance();
    }
}
