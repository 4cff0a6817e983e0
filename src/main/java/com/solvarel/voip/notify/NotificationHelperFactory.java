/*
 * Builds NotificationHelper objects in two steps: the constructor receives a NavigatorHolder and
 * an Android Context from their providers, then the members injector fills any injectable fields
 * on the new helper before it is returned. Each get produces a new helper, and create wraps the
 * constructor.
 */
package com.solvarel.voip.notify;

import android.content.Context;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NotificationHelperFactory implements Factory<NotificationHelper> {
  private final MembersInjector<NotificationHelper> membersInjector;
  
  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<Context> contextProvider;

  public NotificationHelperFactory(MembersInjector<NotificationHelper> membersInjector, Provider<NavigatorHolder> navigatorHolderProvider, Provider<Context> contextProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert navigatorHolderProvider != null;
    this.navigatorHolderProvider = navigatorHolderProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationHelper get() {  
    // The navigator holder is fetched before the context, matching the constructor order; because
    // construction precedes members injection, injected fields are not yet set while the
    // constructor runs.
    return MembersInjectors.injectMembers(membersInjector, new NotificationHelper(navigatorHolderProvider.get(), contextProvider.get()));
  }

  public static Factory<NotificationHelper> create(MembersInjector<NotificationHelper> membersInjector, Provider<NavigatorHolder> navigatorHolderProvider, Provider<Context> contextProvider) {  
    return new NotificationHelperFactory(membersInjector, navigatorHolderProvider, contextProvider);
  }
}
