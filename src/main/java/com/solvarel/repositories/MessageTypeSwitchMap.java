/*
 * Maps each MessageType ordinal to a case number, filled once at class load.
 */
package com.solvarel.repositories;

import com.solvarel.repositories.entities.MessageType;

@kotlin.Metadata
public final class MessageTypeSwitchMap {
  public static final int[] $SwitchMap$com$veon$repositories$entities$MessageType = new int[MessageType.values().length];

  static {
    // TYPE_TEXT gives 1 and TYPE_MULTIMEDIA gives 2; any other constant stays 0.
    $SwitchMap$com$veon$repositories$entities$MessageType[MessageType.TYPE_TEXT.ordinal()] = 1;
    $SwitchMap$com$veon$repositories$entities$MessageType[MessageType.TYPE_MULTIMEDIA.ordinal()] = 2;
  }
}
