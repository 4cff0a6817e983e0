package com.solvarel.mgm.invite.sms.limit;

import io.reactivex.Scheduler;

import com.solvarel.mgm.invite.sms.limit.data.InvitationLimitRepository;
import com.solvarel.mgm.invite.sms.limit.data.InvitationLimitUseCase;
import com.solvarel.mgm.invite.sms.limit.usecase.FetchLimitFromBackendUseCase;
import com.solvarel.mgm.invite.sms.limit.usecase.SetDefaultLimitUseCase;
import com.solvarel.mgm.invite.sms.limit.usecase.SetInviteesSelectedUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new InvitationLimitPresenter on every get and keeps no instance
 * between calls.
 */
public final class InvitationLimitComponentFactory implements Factory<InvitationLimitPresenter> {
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<SetInviteesSelectedUseCase> storeProvider;

  private final Provider<SetDefaultLimitUseCase> mapperProvider;

  private final Provider<FetchLimitFromBackendUseCase> policyProvider;

  private final Provider<InvitationLimitUseCase> useCaseProvider;

  private final Provider<InvitationLimitRepository> counterProvider;

  public InvitationLimitComponentFactory(
      Provider<Scheduler> schedulerProvider,
      Provider<SetInviteesSelectedUseCase> storeProvider,
      Provider<SetDefaultLimitUseCase> mapperProvider,
      Provider<FetchLimitFromBackendUseCase> policyProvider,
      Provider<InvitationLimitUseCase> useCaseProvider,
      Provider<InvitationLimitRepository> counterProvider) {  
    // These asserts run only when Java assertions are enabled; with them off, a null provider
    // surfaces as a NullPointerException in get.
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert policyProvider != null;
    this.policyProvider = policyProvider;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
    assert counterProvider != null;
    this.counterProvider = counterProvider;
  }

  @Override
  public InvitationLimitPresenter get() {  
    return provideLimitPresenter();
  }

  public InvitationLimitPresenter provideLimitPresenter() {
    // Arguments follow the presenter constructor's parameter order. Go by the provider types, not
    // the field names: storeProvider supplies SetInviteesSelectedUseCase, for example.
    return new InvitationLimitPresenter(
            schedulerProvider.get(), storeProvider.get(), mapperProvider.get(), policyProvider.get(), useCaseProvider.get(), counterProvider.get());
  }

  /**
   * Static entry point; it is equivalent to calling the constructor.
   */
  public static Factory<InvitationLimitPresenter> create(
      Provider<Scheduler> schedulerProvider,
      Provider<SetInviteesSelectedUseCase> storeProvider,
      Provider<SetDefaultLimitUseCase> mapperProvider,
      Provider<FetchLimitFromBackendUseCase> policyProvider,
      Provider<InvitationLimitUseCase> useCaseProvider,
      Provider<InvitationLimitRepository> counterProvider) {  
    return new InvitationLimitComponentFactory(
        schedulerProvider, storeProvider, mapperProvider, policyProvider, useCaseProvider, counterProvider);
  }
}
