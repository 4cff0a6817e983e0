/*
 * Dagger factory that turns the Application from its provider into the Context binding through the
 * module's provideContext. get() resolves the Application on each call, so this class holds no
 * instance of its own. A null Context from the module fails fast via checkNotNull with
 * NullPointerException.
 */
package com.solvarel.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationContextFactory implements Factory<Context> {
  private final ApplicationModule module;
  
  private final Provider<Application> application;
  
  public ApplicationContextFactory(ApplicationModule module, Provider<Application> application) {
    assert module != null;
    this.module = module;
    assert application != null;
    this.application = application;
  }
  
  @Override
  public Context get() {
    return provideApplicationContext();
  }
  
  public Context provideApplicationContext() {
    return Preconditions.checkNotNull(this.module.provideContext(this.application.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<Context> create(ApplicationModule module, Provider<Application> application) {
    return new ApplicationContextFactory(module, application);
  }
}
