/*
 * Dagger factory for CreateOptionPresenter. Its get() obtains a CreateOptionInteractor from the
 * provider, passes it to a new presenter's constructor, then applies the members injector to that
 * presenter and returns it.
 */
package com.solvarel.payment.option.create;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CreateOptionPresenterFactory implements Factory<CreateOptionPresenter> {
  private final MembersInjector<CreateOptionPresenter> presenterInjector;

  private final Provider<CreateOptionInteractor> createOptionInteractorProvider;

  /**
   * Both asserts are skipped unless assertions are enabled, which leaves null arguments to fail in
   * createPresenter().
   */
  public CreateOptionPresenterFactory(MembersInjector<CreateOptionPresenter> presenterInjector, Provider<CreateOptionInteractor> createOptionInteractorProvider) {  
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert createOptionInteractorProvider != null;
    this.createOptionInteractorProvider = createOptionInteractorProvider;
  }

  @Override
  public CreateOptionPresenter get() {  
    return createPresenter();
  }

  public CreateOptionPresenter createPresenter() {
    // Because injection follows construction, injected fields are not yet set inside the
    // presenter's constructor.
    return MembersInjectors.injectMembers(presenterInjector, new CreateOptionPresenter(createOptionInteractorProvider.get()));
  }

  public static Factory<CreateOptionPresenter> create(MembersInjector<CreateOptionPresenter> presenterInjector, Provider<CreateOptionInteractor> createOptionInteractorProvider) {  
    return new CreateOptionPresenterFactory(presenterInjector, createOptionInteractorProvider);
  }
}
