/*
 * Builds a new SendAvatarUseCase on each request. It pulls one instance from each of four
 * providers, passes them to the constructor, then runs the members injector on the result. Wiring
 * code obtains the factory through the static create method. get delegates to createInstance, so
 * every call to get constructs a fresh use case instead of reusing one.
 */
package com.solvarel.uploader;

import com.solvarel.xmpp.JingleCredentialsLoader;
import com.solvarel.xmpp.repositories.UserAccountRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UploadCoordinatorFactory implements Factory<SendAvatarUseCase> {
    private final MembersInjector<SendAvatarUseCase> membersInjector;
    private final Provider<JingleCredentialsLoader> jingleCredentialsLoaderProvider;
    private final Provider<UploadRepository> uploadRepositoryProvider;
    private final Provider<UploadRequestHolder> uploadRequestHolderProvider;
    private final Provider<UserAccountRepository> userAccountRepositoryProvider;

    public UploadCoordinatorFactory(MembersInjector<SendAvatarUseCase> membersInjector, Provider<JingleCredentialsLoader> jingleCredentialsLoaderProvider, Provider<UploadRepository> uploadRepositoryProvider, Provider<UploadRequestHolder> uploadRequestHolderProvider, Provider<UserAccountRepository> userAccountRepositoryProvider) {
        // Each assert runs only when the JVM has assertions enabled. Otherwise a null provider is
        // stored and shows up as a NullPointerException at the first get call.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert jingleCredentialsLoaderProvider != null;
        this.jingleCredentialsLoaderProvider = jingleCredentialsLoaderProvider;
        assert uploadRepositoryProvider != null;
        this.uploadRepositoryProvider = uploadRepositoryProvider;
        assert uploadRequestHolderProvider != null;
        this.uploadRequestHolderProvider = uploadRequestHolderProvider;
        assert userAccountRepositoryProvider != null;
        this.userAccountRepositoryProvider = userAccountRepositoryProvider;
    }

    public SendAvatarUseCase createInstance() {
        // Constructor arguments are taken by position, so the provider order here must match the
        // SendAvatarUseCase constructor. Members injection runs after the constructor returns, so
        // injected fields are still unset while the constructor executes.
        return MembersInjectors.injectMembers(membersInjector, new SendAvatarUseCase(jingleCredentialsLoaderProvider.get(), uploadRepositoryProvider.get(), uploadRequestHolderProvider.get(), userAccountRepositoryProvider.get()));
    }

    public static Factory<SendAvatarUseCase> create(MembersInjector<SendAvatarUseCase> membersInjector, Provider<JingleCredentialsLoader> jingleCredentialsLoaderProvider, Provider<UploadRepository> uploadRepositoryProvider, Provider<UploadRequestHolder> uploadRequestHolderProvider, Provider<UserAccountRepository> userAccountRepositoryProvider) {
        return new UploadCoordinatorFactory(membersInjector, jingleCredentialsLoaderProvider, uploadRepositoryProvider, uploadRequestHolderProvider, userAccountRepositoryProvider);
    }

    @Override
    public SendAvatarUseCase get() {
        return createInstance();
    }
}
