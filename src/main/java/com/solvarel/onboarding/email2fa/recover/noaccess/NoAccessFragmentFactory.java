package com.solvarel.onboarding.email2fa.recover.noaccess;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Implementation of the {@link Factory} interface dedicated to providing instances
 * of the {@link NoAccessToAccountPresenter} class
 */
public final class NoAccessFragmentFactory implements Factory<NoAccessToAccountPresenter> {
    /**
     * The presenter gets its interactor through the constructor and any remaining members from
     * this injector.
     */
    private final MembersInjector<NoAccessToAccountPresenter> membersInjector;
    private final Provider<NoAccessToAccountInteractor> interactorProvider;

    /**
     * Instantiates a new instance of the {@link NoAccessFragmentFactory}
     *
     * @param membersInjector             the {@link MembersInjector} of the presenter
     * @param interactorProvider   the provider of the {@link NoAccessToAccountInteractor} instance
     */
    public NoAccessFragmentFactory(MembersInjector<NoAccessToAccountPresenter> membersInjector,
                                   Provider<NoAccessToAccountInteractor> interactorProvider) {
        // These checks run only with assertions enabled; otherwise a null argument fails later in
        // get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public NoAccessToAccountPresenter get() {
        // The constructor runs first and member injection second, so injected members are not yet
        // set while the constructor executes. The same instance is returned after injection.
        return MembersInjectors.injectMembers(
                membersInjector,
                new NoAccessToAccountPresenter(interactorProvider.get())
        );
    }

    /**
     * Creates a new instance of the {@link NoAccessFragmentFactory}
     *
     * @param membersInjector             the {@link MembersInjector} of the presenter
     * @param interactorProvider   the provider of the {@link NoAccessToAccountInteractor} instance
     * @return a new instance of the {@link NoAccessFragmentFactory}
     */
    public static Factory<NoAccessToAccountPresenter> create(
            MembersInjector<NoAccessToAccountPresenter> membersInjector,
            Provider<NoAccessToAccountInteractor> interactorProvider) {
        return new NoAccessFragmentFactory(membersInjector, interactorProvider);
    }
}
