/*
 * Builds a PreparationRouter from an Android Context, a NavigatorHolder and a draft-message
 * caching use case, then runs the members injector over the new router before returning it. Each
 * get repeats this and asks every provider again, so the router holds whatever those providers
 * return at that moment. create is a shorthand for the constructor with the same parameter order.
 */
package com.solvarel.voip.preparation;

import android.content.Context;

import com.solvarel.chat.details.usecases.CacheDraftMessageUseCase;
import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PreparationRouterFactory implements Factory<PreparationRouter> {
  private final MembersInjector<PreparationRouter> membersInjector;
  
  private final Provider<Context> contextProvider;

  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<CacheDraftMessageUseCase> cacheDraftMessageUseCaseProvider;

  public PreparationRouterFactory(MembersInjector<PreparationRouter> membersInjector, Provider<Context> contextProvider, Provider<NavigatorHolder> navigatorHolderProvider, Provider<CacheDraftMessageUseCase> cacheDraftMessageUseCaseProvider) {  
    // The asserts enforce non-null arguments only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert navigatorHolderProvider != null;
    this.navigatorHolderProvider = navigatorHolderProvider;
    assert cacheDraftMessageUseCaseProvider != null;
    this.cacheDraftMessageUseCaseProvider = cacheDraftMessageUseCaseProvider;
  }

  @Override
  public PreparationRouter get() {  
    // Providers are asked in parameter order, context first; construction finishes before members
    // injection, so injected fields cannot be relied on inside the PreparationRouter constructor.
    return MembersInjectors.injectMembers(membersInjector, new PreparationRouter(contextProvider.get(), navigatorHolderProvider.get(), cacheDraftMessageUseCaseProvider.get()));
  }

  public static Factory<PreparationRouter> create(MembersInjector<PreparationRouter> membersInjector, Provider<Context> contextProvider, Provider<NavigatorHolder> navigatorHolderProvider, Provider<CacheDraftMessageUseCase> cacheDraftMessageUseCaseProvider) {  
    return new PreparationRouterFactory(membersInjector, contextProvider, navigatorHolderProvider, cacheDraftMessageUseCaseProvider);
  }
}
