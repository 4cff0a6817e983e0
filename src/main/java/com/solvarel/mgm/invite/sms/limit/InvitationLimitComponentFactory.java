/*
 * Dagger factory that builds a new InvitationLimitPresenter on each request from six providers: a
 * scheduler, three use cases, an InvitationLimitUseCase and a repository. The constructor stores
 * the providers, and get delegates to provideLimitPresenter, which pulls one instance from every
 * provider per call. create is a static shortcut to the constructor.
 */
package com.solvarel.mgm.invite.sms.limit;

import io.reactivex.Scheduler;

import com.solvarel.mgm.invite.sms.limit.data.InvitationLimitRepository;
import com.solvarel.mgm.invite.sms.limit.data.InvitationLimitUseCase;
import com.solvarel.mgm.invite.sms.limit.usecase.FetchLimitFromBackendUseCase;
import com.solvarel.mgm.invite.sms.limit.usecase.SetDefaultLimitUseCase;
import com.solvarel.mgm.invite.sms.limit.usecase.SetInviteesSelectedUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InvitationLimitComponentFactory implements Factory<InvitationLimitPresenter> {
  /**
   * Providers are held rather than instances, so each presenter gets values resolved at the moment
   * it is built.
   */
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<SetInviteesSelectedUseCase> setInviteesSelectedUseCaseProvider;

  private final Provider<SetDefaultLimitUseCase> setDefaultLimitUseCaseProvider;

  private final Provider<FetchLimitFromBackendUseCase> fetchLimitUseCaseProvider;

  private final Provider<InvitationLimitUseCase> useCaseProvider;

  private final Provider<InvitationLimitRepository> limitRepositoryProvider;

  public InvitationLimitComponentFactory(
      Provider<Scheduler> schedulerProvider,
      Provider<SetInviteesSelectedUseCase> setInviteesSelectedUseCaseProvider,
      Provider<SetDefaultLimitUseCase> setDefaultLimitUseCaseProvider,
      Provider<FetchLimitFromBackendUseCase> fetchLimitUseCaseProvider,
      Provider<InvitationLimitUseCase> useCaseProvider,
      Provider<InvitationLimitRepository> limitRepositoryProvider) {  
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, when provideLimitPresenter calls get on it.
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert setInviteesSelectedUseCaseProvider != null;
    this.setInviteesSelectedUseCaseProvider = setInviteesSelectedUseCaseProvider;
    assert setDefaultLimitUseCaseProvider != null;
    this.setDefaultLimitUseCaseProvider = setDefaultLimitUseCaseProvider;
    assert fetchLimitUseCaseProvider != null;
    this.fetchLimitUseCaseProvider = fetchLimitUseCaseProvider;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
    assert limitRepositoryProvider != null;
    this.limitRepositoryProvider = limitRepositoryProvider;
  }

  @Override
  public InvitationLimitPresenter get() {  
    // Nothing is cached here, so whether presenters share collaborators depends only on what the
    // providers return.
    return provideLimitPresenter();
  }

  public InvitationLimitPresenter provideLimitPresenter() {
    // Arguments follow the presenter constructor's parameter order.
    return new InvitationLimitPresenter(
            schedulerProvider.get(), setInviteesSelectedUseCaseProvider.get(), setDefaultLimitUseCaseProvider.get(), fetchLimitUseCaseProvider.get(), useCaseProvider.get(), limitRepositoryProvider.get());
  }

  /**
   * Returns the same factory as the constructor, typed as the Factory interface so callers need
   * not name this class.
   */
  public static Factory<InvitationLimitPresenter> create(
      Provider<Scheduler> schedulerProvider,
      Provider<SetInviteesSelectedUseCase> setInviteesSelectedUseCaseProvider,
      Provider<SetDefaultLimitUseCase> setDefaultLimitUseCaseProvider,
      Provider<FetchLimitFromBackendUseCase> fetchLimitUseCaseProvider,
      Provider<InvitationLimitUseCase> useCaseProvider,
      Provider<InvitationLimitRepository> limitRepositoryProvider) {  
    return new InvitationLimitComponentFactory(
        schedulerProvider, setInviteesSelectedUseCaseProvider, setDefaultLimitUseCaseProvider, fetchLimitUseCaseProvider, useCaseProvider, limitRepositoryProvider);
  }
}
