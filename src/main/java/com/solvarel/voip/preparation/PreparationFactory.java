/*
 * Assembles a PreparationInteractor from eight dependencies: five from the contacts packages, a
 * PreparationRouter and two schedulers. The constructor stores the providers, and each get asks
 * every provider once, in declaration order, and passes the results straight into a new
 * interactor. Two interactors therefore share an object only when a provider itself returns the
 * same one. create is a static shorthand with the identical parameter list.
 */
package com.solvarel.voip.preparation;

import com.solvarel.contacts.LoadContactNameUseCase;
import com.solvarel.contacts.cache.ClientInfoRepository;
import com.solvarel.contacts.cache.UpdateClientInfoUseCase;
import com.solvarel.contacts.jidseq.LoadJidBySeqUseCase;
import com.solvarel.contacts.jidseq.LoadSeqByJidUseCase;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class PreparationFactory implements Factory<PreparationInteractor> {
  private final Provider<UpdateClientInfoUseCase> updateClientInfoUseCaseProvider;

  /**
   * LoadJidBySeqUseCase and LoadSeqByJidUseCase work in opposite directions but have distinct
   * types, so unlike the two schedulers, swapping them fails to compile.
   */
  private final Provider<LoadJidBySeqUseCase> loadJidBySeqUseCaseProvider;

  private final Provider<LoadSeqByJidUseCase> loadSeqByJidUseCaseProvider;

  private final Provider<LoadContactNameUseCase> loadContactNameUseCaseProvider;

  private final Provider<ClientInfoRepository> clientInfoRepositoryProvider;

  private final Provider<PreparationRouter> preparationRouterProvider;

  /**
   * This and timeSchedulerProvider share the type Provider<Scheduler>, so type checking cannot catch them
   * being swapped; they keep the same relative position everywhere.
   */
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<Scheduler> timeSchedulerProvider;

  /**
   * Parameter order here, in create and in the PreparationInteractor call must agree; the two
   * Provider<Scheduler> arguments come last, scheduler before time scheduler.
   */
  public PreparationFactory(Provider<UpdateClientInfoUseCase> updateClientInfoUseCaseProvider,
      Provider<LoadJidBySeqUseCase> loadJidBySeqUseCaseProvider,
      Provider<LoadSeqByJidUseCase> loadSeqByJidUseCaseProvider,
      Provider<LoadContactNameUseCase> loadContactNameUseCaseProvider,
      Provider<ClientInfoRepository> clientInfoRepositoryProvider,
      Provider<PreparationRouter> preparationRouterProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> timeSchedulerProvider) {  
    // Each assert guards one provider and runs only when assertions are enabled; without them a
    // null provider is accepted here and shows up as a NullPointerException on the first get.
    assert updateClientInfoUseCaseProvider != null;
    this.updateClientInfoUseCaseProvider = updateClientInfoUseCaseProvider;
    assert loadJidBySeqUseCaseProvider != null;
    this.loadJidBySeqUseCaseProvider = loadJidBySeqUseCaseProvider;
    assert loadSeqByJidUseCaseProvider != null;
    this.loadSeqByJidUseCaseProvider = loadSeqByJidUseCaseProvider;
    assert loadContactNameUseCaseProvider != null;
    this.loadContactNameUseCaseProvider = loadContactNameUseCaseProvider;
    assert clientInfoRepositoryProvider != null;
    this.clientInfoRepositoryProvider = clientInfoRepositoryProvider;
    assert preparationRouterProvider != null;
    this.preparationRouterProvider = preparationRouterProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert timeSchedulerProvider != null;
    this.timeSchedulerProvider = timeSchedulerProvider;
  }

  @Override
  public PreparationInteractor get() {  
    // Arguments are positional: the scheduler provider feeds the seventh parameter and the time
    // scheduler the eighth, so swapping them in this call still compiles but hands each scheduler
    // the other role. The provider calls run left to right, so if one throws, the later providers
    // are not asked.
    return new PreparationInteractor(
        updateClientInfoUseCaseProvider.get(), loadJidBySeqUseCaseProvider.get(), loadSeqByJidUseCaseProvider.get(), loadContactNameUseCaseProvider.get(), clientInfoRepositoryProvider.get(), preparationRouterProvider.get(), schedulerProvider.get(), timeSchedulerProvider.get());  
  }

  public static Factory<PreparationInteractor> create(
      Provider<UpdateClientInfoUseCase> updateClientInfoUseCaseProvider,
      Provider<LoadJidBySeqUseCase> loadJidBySeqUseCaseProvider,
      Provider<LoadSeqByJidUseCase> loadSeqByJidUseCaseProvider,
      Provider<LoadContactNameUseCase> loadContactNameUseCaseProvider,
      Provider<ClientInfoRepository> clientInfoRepositoryProvider,
      Provider<PreparationRouter> preparationRouterProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> timeSchedulerProvider) {  
    // Passes its arguments in the order it received them, so the pairing of the two scheduler
    // providers carries through from caller to constructor.
    return new PreparationFactory(
        updateClientInfoUseCaseProvider, loadJidBySeqUseCaseProvider, loadSeqByJidUseCaseProvider, loadContactNameUseCaseProvider, clientInfoRepositoryProvider, preparationRouterProvider, schedulerProvider, timeSchedulerProvider);
  }
}
