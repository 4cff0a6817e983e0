/*
 * Two ordinal-indexed int arrays translate IQRequestHandlerMode and IQType constants into case
 * numbers starting at 1. Both are filled once, when the class is first initialized.
 */
package com.solvarel.xmpp.smack;

import com.solvarel.xmpp.IQRequestHandlerMode;
import com.solvarel.xmpp.IQType;

import kotlin.Metadata;

// Ordinal lookup tables for switches over IQ handler modes and IQ types.
@Metadata
public final class IqSwitchMaps
{
  public static final int[] $SwitchMap$com$veon$xmpp$IQRequestHandlerMode = new int[IQRequestHandlerMode.values().length];
  /**
   * Left unset at declaration and created inside the static block, after the first table is
   * filled.
   */
  public static final int[] $SwitchMap$com$veon$xmpp$IQType;
  
  static
  {
    // Any constant not assigned here keeps 0, which matches no numbered case.
    $SwitchMap$com$veon$xmpp$IQRequestHandlerMode[IQRequestHandlerMode.ASYNC.ordinal()] = 1;
    $SwitchMap$com$veon$xmpp$IQRequestHandlerMode[IQRequestHandlerMode.SYNC.ordinal()] = 2;
    $SwitchMap$com$veon$xmpp$IQType = new int[IQType.values().length];
    $SwitchMap$com$veon$xmpp$IQType[IQType.GET.ordinal()] = 1;
    $SwitchMap$com$veon$xmpp$IQType[IQType.SET.ordinal()] = 2;
    $SwitchMap$com$veon$xmpp$IQType[IQType.RESULT.ordinal()] = 3;
    $SwitchMap$com$veon$xmpp$IQType[IQType.ERROR.ordinal()] = 4;
  }
  
  public IqSwitchMaps() {}
}
