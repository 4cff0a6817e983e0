/*
 * Holds a table from MessageModelCategory ordinals to branch numbers, built once when the class is
 * initialized: CATEGORY_TEXT gives 1 and CATEGORY_MULTIMEDIA gives 2.
 */
package com.solvarel.repositories.factories;

import com.solvarel.db.chat.entities.MessageModelCategory;

import kotlin.Metadata;

// Ordinal lookup table for when-expressions over MessageModelCategory.
@Metadata
public final class MessageCategoryMap {
  /**
   * Sized to the number of enum constants; any constant not assigned below keeps the default 0.
   */
  public static final int[] $SwitchMap$com$veon$db$chat$entities$MessageModelCategory = new int[MessageModelCategory.values().length];

  static {
    $SwitchMap$com$veon$db$chat$entities$MessageModelCategory[MessageModelCategory.CATEGORY_TEXT.ordinal()] = 1;
    $SwitchMap$com$veon$db$chat$entities$MessageModelCategory[MessageModelCategory.CATEGORY_MULTIMEDIA.ordinal()] = 2;
  }
}
