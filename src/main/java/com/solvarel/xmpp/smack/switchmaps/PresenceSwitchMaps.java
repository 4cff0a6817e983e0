/*
 * Four ordinal-indexed tables turn enum constants into case numbers. One each covers Smack
 * Presence.Type and Presence.Mode, and one each covers the app's XmppPresence.Type and
 * XmppPresence.Mode. All four are filled once in the static initializer.
 */
package com.solvarel.xmpp.smack.switchmaps;

import com.solvarel.xmpp.model.XmppPresence;

import kotlin.Metadata;

import org.jivesoftware.smack.packet.Presence;

// Ordinal lookup tables for switches over Smack and app presence types and modes.
@Metadata
public final class PresenceSwitchMaps
{
  /**
   * Created at declaration, which runs before the static block, so the array exists when the block
   * writes to it.
   */
  public static final int[] $SwitchMap$org$jivesoftware$smack$packet$Presence$Type = new int[Presence.Type.values().length];
  /**
   * The other three tables are created inside the static block, each just before its own entries
   * are written.
   */
  public static final int[] $SwitchMap$org$jivesoftware$smack$packet$Presence$Mode;
  public static final int[] $SwitchMap$com$veon$xmpp$model$XmppPresence$Type;
  public static final int[] $SwitchMap$com$veon$xmpp$model$XmppPresence$Mode;
  
  static
  {
    // Smack's eight presence types get 1 through 8 in this order: available, unavailable,
    // subscribe, subscribed, unsubscribe, unsubscribed, error, probe. The app type table below
    // uses the same order, so equal numbers mean equally named types.
    $SwitchMap$org$jivesoftware$smack$packet$Presence$Type[Presence.Type.available.ordinal()] = 1;
    $SwitchMap$org$jivesoftware$smack$packet$Presence$Type[Presence.Type.unavailable.ordinal()] = 2;
    $SwitchMap$org$jivesoftware$smack$packet$Presence$Type[Presence.Type.subscribe.ordinal()] = 3;
    $SwitchMap$org$jivesoftware$smack$packet$Presence$Type[Presence.Type.subscribed.ordinal()] = 4;
    $SwitchMap$org$jivesoftware$smack$packet$Presence$Type[Presence.Type.unsubscribe.ordinal()] = 5;
    $SwitchMap$org$jivesoftware$smack$packet$Presence$Type[Presence.Type.unsubscribed.ordinal()] = 6;
    $SwitchMap$org$jivesoftware$smack$packet$Presence$Type[Presence.Type.error.ordinal()] = 7;
    $SwitchMap$org$jivesoftware$smack$packet$Presence$Type[Presence.Type.probe.ordinal()] = 8;
    $SwitchMap$org$jivesoftware$smack$packet$Presence$Mode = new int[Presence.Mode.values().length];
    // Smack modes chat, available, away, xa and dnd get 1 to 5, matching the numbering of the app
    // modes CHAT, AVAILABLE, AWAY, XA and DND further down.
    $SwitchMap$org$jivesoftware$smack$packet$Presence$Mode[Presence.Mode.chat.ordinal()] = 1;
    $SwitchMap$org$jivesoftware$smack$packet$Presence$Mode[Presence.Mode.available.ordinal()] = 2;
    $SwitchMap$org$jivesoftware$smack$packet$Presence$Mode[Presence.Mode.away.ordinal()] = 3;
    $SwitchMap$org$jivesoftware$smack$packet$Presence$Mode[Presence.Mode.xa.ordinal()] = 4;
    $SwitchMap$org$jivesoftware$smack$packet$Presence$Mode[Presence.Mode.dnd.ordinal()] = 5;
    $SwitchMap$com$veon$xmpp$model$XmppPresence$Type = new int[XmppPresence.Type.values().length];
    // For example, XmppPresence.Type.SUBSCRIBE maps to 3, the same number Presence.Type.subscribe
    // receives above.
    $SwitchMap$com$veon$xmpp$model$XmppPresence$Type[XmppPresence.Type.AVAILABLE.ordinal()] = 1;
    $SwitchMap$com$veon$xmpp$model$XmppPresence$Type[XmppPresence.Type.UNAVAILABLE.ordinal()] = 2;
    $SwitchMap$com$veon$xmpp$model$XmppPresence$Type[XmppPresence.Type.SUBSCRIBE.ordinal()] = 3;
    $SwitchMap$com$veon$xmpp$model$XmppPresence$Type[XmppPresence.Type.SUBSCRIBED.ordinal()] = 4;
    $SwitchMap$com$veon$xmpp$model$XmppPresence$Type[XmppPresence.Type.UNSUBSCRIBE.ordinal()] = 5;
    $SwitchMap$com$veon$xmpp$model$XmppPresence$Type[XmppPresence.Type.UNSUBSCRIBED.ordinal()] = 6;
    $SwitchMap$com$veon$xmpp$model$XmppPresence$Type[XmppPresence.Type.ERROR.ordinal()] = 7;
    $SwitchMap$com$veon$xmpp$model$XmppPresence$Type[XmppPresence.Type.PROBE.ordinal()] = 8;
    $SwitchMap$com$veon$xmpp$model$XmppPresence$Mode = new int[XmppPresence.Mode.values().length];
    // Any mode constant not listed here reads 0, which matches no numbered case.
    $SwitchMap$com$veon$xmpp$model$XmppPresence$Mode[XmppPresence.Mode.CHAT.ordinal()] = 1;
    $SwitchMap$com$veon$xmpp$model$XmppPresence$Mode[XmppPresence.Mode.AVAILABLE.ordinal()] = 2;
    $SwitchMap$com$veon$xmpp$model$XmppPresence$Mode[XmppPresence.Mode.AWAY.ordinal()] = 3;
    $SwitchMap$com$veon$xmpp$model$XmppPresence$Mode[XmppPresence.Mode.XA.ordinal()] = 4;
    $SwitchMap$com$veon$xmpp$model$XmppPresence$Mode[XmppPresence.Mode.DND.ordinal()] = 5;
  }
  
  public PresenceSwitchMaps() {}
}
