/*
 * Builds a SendUploadUseCase from a Jingle credentials loader, an UploadRepository and an
 * UploadRequestHolder. It then runs the members injector on the new object before returning it. It
 * follows the same pattern as the avatar use-case factory, minus the user account dependency. Each
 * get call creates a new instance, and create is the static entry used by wiring code.
 */
package com.solvarel.uploader;

import com.solvarel.xmpp.JingleCredentialsLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UploadSessionFactory implements Factory<SendUploadUseCase> {
    private final MembersInjector<SendUploadUseCase> membersInjector;
    private final Provider<JingleCredentialsLoader> jingleCredentialsLoaderProvider;
    private final Provider<UploadRepository> uploadRepositoryProvider;
    private final Provider<UploadRequestHolder> uploadRequestHolderProvider;

    public UploadSessionFactory(MembersInjector<SendUploadUseCase> membersInjector, Provider<JingleCredentialsLoader> jingleCredentialsLoaderProvider, Provider<UploadRepository> uploadRepositoryProvider, Provider<UploadRequestHolder> uploadRequestHolderProvider) {
        // With assertions disabled these checks are skipped, so a null argument is only detected
        // when createInstance dereferences it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert jingleCredentialsLoaderProvider != null;
        this.jingleCredentialsLoaderProvider = jingleCredentialsLoaderProvider;
        assert uploadRepositoryProvider != null;
        this.uploadRepositoryProvider = uploadRepositoryProvider;
        assert uploadRequestHolderProvider != null;
        this.uploadRequestHolderProvider = uploadRequestHolderProvider;
    }

    public SendUploadUseCase createInstance() {
        // injectMembers returns the same object it was given, after filling its injected fields.
        // The caller therefore receives the constructed and injected use case in one expression.
        return MembersInjectors.injectMembers(membersInjector, new SendUploadUseCase(jingleCredentialsLoaderProvider.get(), uploadRepositoryProvider.get(), uploadRequestHolderProvider.get()));
    }

    public static Factory<SendUploadUseCase> create(MembersInjector<SendUploadUseCase> membersInjector, Provider<JingleCredentialsLoader> jingleCredentialsLoaderProvider, Provider<UploadRepository> uploadRepositoryProvider, Provider<UploadRequestHolder> uploadRequestHolderProvider) {
        return new UploadSessionFactory(membersInjector, jingleCredentialsLoaderProvider, uploadRepositoryProvider, uploadRequestHolderProvider);
    }

    @Override
    public SendUploadUseCase get() {
        return createInstance();
    }
}
