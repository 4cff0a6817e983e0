package com.solvarel.uploader;

import com.solvarel.xmpp.JingleCredentialsLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Same shape as the avatar factory without the account repository: each get() constructs a fresh
 * SendUploadUseCase.
 */
public final class UploadSessionFactory implements Factory<SendUploadUseCase> {
    private final MembersInjector<SendUploadUseCase> membersInjector;
    private final Provider<JingleCredentialsLoader> xmppClient;
    private final Provider<UploadRepository> handler;
    private final Provider<UploadRequestHolder> store;

    public UploadSessionFactory(MembersInjector<SendUploadUseCase> membersInjector, Provider<JingleCredentialsLoader> xmppClient, Provider<UploadRepository> handler, Provider<UploadRequestHolder> store) {
        // With assertions disabled a null provider is not caught here.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert xmppClient != null;
        this.xmppClient = xmppClient;
        assert handler != null;
        this.handler = handler;
        assert store != null;
        this.store = store;
    }

    public SendUploadUseCase createInstance() {
        // The three providers are called in argument order, before members injection runs on the
        // result.
        return MembersInjectors.injectMembers(membersInjector, new SendUploadUseCase(xmppClient.get(), handler.get(), store.get()));
    }

    public static Factory<SendUploadUseCase> create(MembersInjector<SendUploadUseCase> membersInjector, Provider<JingleCredentialsLoader> xmppClient, Provider<UploadRepository> handler, Provider<UploadRequestHolder> store) {
        return new UploadSessionFactory(membersInjector, xmppClient, handler, store);
    }

    @Override
    public SendUploadUseCase get() {
        return createInstance();
    }
}
