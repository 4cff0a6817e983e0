/*
 * One ordinal-indexed table maps the XmppMessageType constants NORMAL, CHAT, GROUPCHAT, HEADLINE
 * and ERROR to case numbers 1 through 5.
 */
package com.solvarel.xmpp.smack.switchmaps;

import com.solvarel.xmpp.model.XmppMessageType;

import kotlin.Metadata;

// Ordinal lookup table for switches over app message types.
@Metadata
public final class MessageTypeSwitchMaps
{
  /**
   * Sized from values().length at class initialization, so it has a slot for every constant. Any
   * constant not listed keeps 0.
   */
  public static final int[] $SwitchMap$com$veon$xmpp$model$XmppMessageType = new int[XmppMessageType.values().length];
  
  static
  {
    $SwitchMap$com$veon$xmpp$model$XmppMessageType[XmppMessageType.NORMAL.ordinal()] = 1;
    $SwitchMap$com$veon$xmpp$model$XmppMessageType[XmppMessageType.CHAT.ordinal()] = 2;
    $SwitchMap$com$veon$xmpp$model$XmppMessageType[XmppMessageType.GROUPCHAT.ordinal()] = 3;
    $SwitchMap$com$veon$xmpp$model$XmppMessageType[XmppMessageType.HEADLINE.ordinal()] = 4;
    $SwitchMap$com$veon$xmpp$model$XmppMessageType[XmppMessageType.ERROR.ordinal()] = 5;
  }
  
  public MessageTypeSwitchMaps() {}
}
