/*
 * Field injector for CreateOptionActivity: injectMembers forwards to injectActivity, which throws
 * on a null activity and otherwise sets its navigatorHolder field from the provider.
 */
package com.solvarel.payment.option.create;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateOptionActivityInjector implements MembersInjector<CreateOptionActivity> {
  private final Provider<NavigatorHolder> navigatorHolderProvider;

  public CreateOptionActivityInjector(Provider<NavigatorHolder> navigatorHolderProvider) {  
    assert navigatorHolderProvider != null;
    this.navigatorHolderProvider = navigatorHolderProvider;
  }

  @Override
  public void injectMembers(CreateOptionActivity instance) {  
    injectActivity(instance);
  }

  public static MembersInjector<CreateOptionActivity> create(Provider<NavigatorHolder> navigatorHolderProvider) {  
    return new CreateOptionActivityInjector(navigatorHolderProvider);
  }

  public void injectActivity(CreateOptionActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is called again on every injection, so injecting the same activity twice may
    // replace the holder with whatever the provider returns at that time.
    instance.navigatorHolder = navigatorHolderProvider.get();
  }
}
