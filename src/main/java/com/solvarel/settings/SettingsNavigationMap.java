/*
 * Table mapping each SettingsNavigation ordinal to a branch number from 1 to 8, set once in the
 * static initializer.
 */
package com.solvarel.settings;

import kotlin.Metadata;

// Ordinal lookup table for when-expressions over SettingsNavigation.
@Metadata
public final class SettingsNavigationMap
{
  /**
   * Length equals the number of SettingsNavigation constants at run time; a constant not listed
   * below keeps 0.
   */
  public static final int[] $SwitchMap$com$veon$settings$SettingsNavigation = new int[SettingsNavigation.values().length];

  static {
    // The numbers follow the order of these assignments, PROFILE 1 through OFFICIAL_ACCOUNT 8, not
    // the enum ordinals; for example GENERAL maps to 5 whatever its ordinal is.
    $SwitchMap$com$veon$settings$SettingsNavigation[SettingsNavigation.PROFILE.ordinal()] = 1;
    $SwitchMap$com$veon$settings$SettingsNavigation[SettingsNavigation.PRIVACY.ordinal()] = 2;
    $SwitchMap$com$veon$settings$SettingsNavigation[SettingsNavigation.CHAT.ordinal()] = 3;
    $SwitchMap$com$veon$settings$SettingsNavigation[SettingsNavigation.LEGAL_CONSENTS.ordinal()] = 4;
    $SwitchMap$com$veon$settings$SettingsNavigation[SettingsNavigation.GENERAL.ordinal()] = 5;
    $SwitchMap$com$veon$settings$SettingsNavigation[SettingsNavigation.ABOUT.ordinal()] = 6;
    $SwitchMap$com$veon$settings$SettingsNavigation[SettingsNavigation.FEEDBACK.ordinal()] = 7;
    $SwitchMap$com$veon$settings$SettingsNavigation[SettingsNavigation.OFFICIAL_ACCOUNT.ordinal()] = 8;
  }
}
