package com.solvarel.uploader;

import com.solvarel.xmpp.JingleCredentialsLoader;
import com.solvarel.xmpp.repositories.UserAccountRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new SendAvatarUseCase on every get() and caches nothing, so any sharing of instances
 * comes from the providers passed in.
 */
public final class UploadCoordinatorFactory implements Factory<SendAvatarUseCase> {
    private final MembersInjector<SendAvatarUseCase> membersInjector;
    private final Provider<JingleCredentialsLoader> xmppClient;
    private final Provider<UploadRepository> handler;
    private final Provider<UploadRequestHolder> store;
    private final Provider<UserAccountRepository> config;

    public UploadCoordinatorFactory(MembersInjector<SendAvatarUseCase> membersInjector, Provider<JingleCredentialsLoader> xmppClient, Provider<UploadRepository> handler, Provider<UploadRequestHolder> store, Provider<UserAccountRepository> config) {
        // These asserts only run when assertions are enabled; otherwise a null provider surfaces
        // later, inside createInstance.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert xmppClient != null;
        this.xmppClient = xmppClient;
        assert handler != null;
        this.handler = handler;
        assert store != null;
        this.store = store;
        assert config != null;
        this.config = config;
    }

    public SendAvatarUseCase createInstance() {
        // All four providers are called first, then members injection runs on the finished object.
        return MembersInjectors.injectMembers(membersInjector, new SendAvatarUseCase(xmppClient.get(), handler.get(), store.get(), config.get()));
    }

    public static Factory<SendAvatarUseCase> create(MembersInjector<SendAvatarUseCase> membersInjector, Provider<JingleCredentialsLoader> xmppClient, Provider<UploadRepository> handler, Provider<UploadRequestHolder> store, Provider<UserAccountRepository> config) {
        return new UploadCoordinatorFactory(membersInjector, xmppClient, handler, store, config);
    }

    @Override
    public SendAvatarUseCase get() {
        return createInstance();
    }
}
