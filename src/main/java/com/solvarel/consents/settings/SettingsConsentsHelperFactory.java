/*
 * Supplies a new SettingsConsentsHelper on each get(). The helper takes no dependencies, so
 * create() hands out one shared, stateless factory instance.
 */
package com.solvarel.consents.settings;

public final class SettingsConsentsHelperFactory implements dagger.internal.Factory
{
  private static final SettingsConsentsHelperFactory INSTANCE = new SettingsConsentsHelperFactory();

  @Override
  public Object get()
  {
    return newInstance();
  }

  public SettingsConsentsHelper newInstance()
  {
    return new SettingsConsentsHelper();
  }

  public static dagger.internal.Factory<SettingsConsentsHelper> create()
  {
    return INSTANCE;
  }
}
