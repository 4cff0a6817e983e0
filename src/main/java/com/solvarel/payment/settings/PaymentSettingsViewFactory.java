/*
 * Supplies PaymentSettingsPresenter objects. Each get() constructs a presenter around a
 * PaymentSettingsInteractor from its provider and then runs the members injector on it. The
 * interactor is passed through the constructor, while any remaining dependencies arrive through
 * members injection.
 */
package com.solvarel.payment.settings;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PaymentSettingsViewFactory implements Factory<PaymentSettingsPresenter> {
  private final MembersInjector<PaymentSettingsPresenter> membersInjector;

  private final Provider<PaymentSettingsInteractor> interactorProvider;

  public PaymentSettingsViewFactory(MembersInjector<PaymentSettingsPresenter> membersInjector,
      Provider<PaymentSettingsInteractor> interactorProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PaymentSettingsPresenter get() {
    // Construction happens before injection, so injected members are not yet set inside the
    // constructor.
    return MembersInjectors.injectMembers(membersInjector, new PaymentSettingsPresenter(interactorProvider.get()));
  }

  public static Factory<PaymentSettingsPresenter> create(
      MembersInjector<PaymentSettingsPresenter> membersInjector,
      Provider<PaymentSettingsInteractor> interactorProvider) {
    return new PaymentSettingsViewFactory(membersInjector, interactorProvider);
  }
}
