/*
 * Builds a ToolbarViewModelConverterImpl from a Context and a Prefs provider. The constructor and
 * create() store both, and each get() goes through newInstance() to resolve them and construct a
 * new converter.
 */
package com.solvarel.chat.details.chat.viewmodels;

import android.content.Context;

import com.solvarel.common.prefs.Prefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToolbarConverterFactory
  implements Factory<ToolbarViewModelConverterImpl>
{
  private final Provider<Context> contextProvider;
  private final Provider<Prefs> prefsProvider;

  public ToolbarConverterFactory(Provider<Context> contextProvider, Provider<Prefs> prefsProvider)
  {
    // The asserts run only with assertions enabled. Otherwise a null provider fails at the first
    // get().
    assert ((contextProvider != null));
    this.contextProvider = contextProvider;
    assert ((prefsProvider != null));
    this.prefsProvider = prefsProvider;
  }

  public static Factory<ToolbarViewModelConverterImpl> create(Provider<Context> contextProvider, Provider<Prefs> prefsProvider)
  {
    return new ToolbarConverterFactory(contextProvider, prefsProvider);
  }

  @Override
  public ToolbarViewModelConverterImpl get()
  {
    return newInstance();
  }

  public ToolbarViewModelConverterImpl newInstance()
  {
    // Resolves the Context before the Prefs on every call, so each converter gets the values the
    // providers return at that moment.
    return new ToolbarViewModelConverterImpl(this.contextProvider.get(), this.prefsProvider.get());
  }
}
