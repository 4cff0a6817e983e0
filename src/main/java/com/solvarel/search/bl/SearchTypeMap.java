/*
 * Maps SearchType ordinals to branch numbers, CONTACTS to 1 and CHAT to 2, filled once in the
 * static initializer.
 */
package com.solvarel.search.bl;

import com.solvarel.search.models.SearchType;

import kotlin.Metadata;

// Ordinal lookup table for when-expressions over SearchType.
@Metadata
public final class SearchTypeMap
{
  /**
   * Entries for constants not assigned below stay 0.
   */
  public static final int[] $SwitchMap$com$veon$search$models$SearchType = new int[SearchType.values().length];

  static {
    $SwitchMap$com$veon$search$models$SearchType[SearchType.CONTACTS.ordinal()] = 1;
    $SwitchMap$com$veon$search$models$SearchType[SearchType.CHAT.ordinal()] = 2;
  }
}
