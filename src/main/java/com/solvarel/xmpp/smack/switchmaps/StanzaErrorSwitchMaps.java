/*
 * Five ordinal-indexed tables turn Smack StanzaError constants into case numbers: four over
 * StanzaError.Condition and one over StanzaError.Type. The four Condition tables cover disjoint
 * groups of conditions, so a listed condition has a non-zero number in exactly one of them and
 * reads 0 in the other three. All tables are filled once in the static initializer.
 */
package com.solvarel.xmpp.smack.switchmaps;

import kotlin.Metadata;

import org.jivesoftware.smack.packet.StanzaError;

// Ordinal lookup tables for switches over stanza error conditions and types.
@Metadata
public final class StanzaErrorSwitchMaps
{
  /**
   * Sized by StanzaError.Condition.values().length, as are the other three Condition tables, so
   * each has one slot per condition even though it sets only a few.
   */
  public static final int[] $SwitchMap$org$jivesoftware$smack$packet$StanzaError$Condition = new int[StanzaError.Condition.values().length];
  /**
   * These fields get their arrays inside the static block, each created just before its entries
   * are written.
   */
  public static final int[] $SwitchMap$org$jivesoftware$smack$packet$StanzaError$Condition$;
  public static final int[] $SwitchMap$org$jivesoftware$smack$packet$StanzaError$Condition$$;
  public static final int[] $SwitchMap$org$jivesoftware$smack$packet$StanzaError$Condition$$$;
  public static final int[] $SwitchMap$org$jivesoftware$smack$packet$StanzaError$Type;
  
  static
  {
    // First group: five conditions numbered 1 to 5. For instance, remote_server_timeout reads 3
    // here and 0 in the other Condition tables.
    $SwitchMap$org$jivesoftware$smack$packet$StanzaError$Condition[StanzaError.Condition.internal_server_error.ordinal()] = 1;
    $SwitchMap$org$jivesoftware$smack$packet$StanzaError$Condition[StanzaError.Condition.recipient_unavailable.ordinal()] = 2;
    $SwitchMap$org$jivesoftware$smack$packet$StanzaError$Condition[StanzaError.Condition.remote_server_timeout.ordinal()] = 3;
    $SwitchMap$org$jivesoftware$smack$packet$StanzaError$Condition[StanzaError.Condition.resource_constraint.ordinal()] = 4;
    $SwitchMap$org$jivesoftware$smack$packet$StanzaError$Condition[StanzaError.Condition.unexpected_request.ordinal()] = 5;
    $SwitchMap$org$jivesoftware$smack$packet$StanzaError$Condition$ = new int[StanzaError.Condition.values().length];
    // Second group: seven conditions numbered 1 to 7. For example, item_not_found is 4 here.
    $SwitchMap$org$jivesoftware$smack$packet$StanzaError$Condition$[StanzaError.Condition.conflict.ordinal()] = 1;
    $SwitchMap$org$jivesoftware$smack$packet$StanzaError$Condition$[StanzaError.Condition.feature_not_implemented.ordinal()] = 2;
    $SwitchMap$org$jivesoftware$smack$packet$StanzaError$Condition$[StanzaError.Condition.gone.ordinal()] = 3;
    $SwitchMap$org$jivesoftware$smack$packet$StanzaError$Condition$[StanzaError.Condition.item_not_found.ordinal()] = 4;
    $SwitchMap$org$jivesoftware$smack$packet$StanzaError$Condition$[StanzaError.Condition.remote_server_not_found.ordinal()] = 5;
    $SwitchMap$org$jivesoftware$smack$packet$StanzaError$Condition$[StanzaError.Condition.service_unavailable.ordinal()] = 6;
    $SwitchMap$org$jivesoftware$smack$packet$StanzaError$Condition$[StanzaError.Condition.not_allowed.ordinal()] = 7;
    $SwitchMap$org$jivesoftware$smack$packet$StanzaError$Condition$$ = new int[StanzaError.Condition.values().length];
    // Third group: six conditions numbered 1 to 6, ending with redirect at 6.
    $SwitchMap$org$jivesoftware$smack$packet$StanzaError$Condition$$[StanzaError.Condition.bad_request.ordinal()] = 1;
    $SwitchMap$org$jivesoftware$smack$packet$StanzaError$Condition$$[StanzaError.Condition.jid_malformed.ordinal()] = 2;
    $SwitchMap$org$jivesoftware$smack$packet$StanzaError$Condition$$[StanzaError.Condition.not_acceptable.ordinal()] = 3;
    $SwitchMap$org$jivesoftware$smack$packet$StanzaError$Condition$$[StanzaError.Condition.policy_violation.ordinal()] = 4;
    $SwitchMap$org$jivesoftware$smack$packet$StanzaError$Condition$$[StanzaError.Condition.undefined_condition.ordinal()] = 5;
    $SwitchMap$org$jivesoftware$smack$packet$StanzaError$Condition$$[StanzaError.Condition.redirect.ordinal()] = 6;
    $SwitchMap$org$jivesoftware$smack$packet$StanzaError$Condition$$$ = new int[StanzaError.Condition.values().length];
    // Fourth group: four conditions numbered 1 to 4. Together the four groups list 22 conditions,
    // none repeated.
    $SwitchMap$org$jivesoftware$smack$packet$StanzaError$Condition$$$[StanzaError.Condition.forbidden.ordinal()] = 1;
    $SwitchMap$org$jivesoftware$smack$packet$StanzaError$Condition$$$[StanzaError.Condition.not_authorized.ordinal()] = 2;
    $SwitchMap$org$jivesoftware$smack$packet$StanzaError$Condition$$$[StanzaError.Condition.registration_required.ordinal()] = 3;
    $SwitchMap$org$jivesoftware$smack$packet$StanzaError$Condition$$$[StanzaError.Condition.subscription_required.ordinal()] = 4;
    $SwitchMap$org$jivesoftware$smack$packet$StanzaError$Type = new int[StanzaError.Type.values().length];
    // The Type table numbers WAIT, CANCEL, MODIFY, AUTH and CONTINUE from 1 to 5, independently of
    // the Condition tables. Any Type constant not listed reads 0.
    $SwitchMap$org$jivesoftware$smack$packet$StanzaError$Type[StanzaError.Type.WAIT.ordinal()] = 1;
    $SwitchMap$org$jivesoftware$smack$packet$StanzaError$Type[StanzaError.Type.CANCEL.ordinal()] = 2;
    $SwitchMap$org$jivesoftware$smack$packet$StanzaError$Type[StanzaError.Type.MODIFY.ordinal()] = 3;
    $SwitchMap$org$jivesoftware$smack$packet$StanzaError$Type[StanzaError.Type.AUTH.ordinal()] = 4;
    $SwitchMap$org$jivesoftware$smack$packet$StanzaError$Type[StanzaError.Type.CONTINUE.ordinal()] = 5;
  }
  
  public StanzaErrorSwitchMaps() {}
}
