/*
 * Maps each UserType ordinal to a case number from 1 to 7, filled once when the class loads.
 */
package com.solvarel.repositories;

import com.solvarel.repositories.entities.UserType;

@kotlin.Metadata
public final class UserTypeSwitchMap {
  public static final int[] $SwitchMap$com$veon$repositories$entities$UserType = new int[UserType.values().length];

  static {
    // These seven constants are exactly the values getProperUserType in SearchRepository can
    // return, so each of its results has a nonzero entry; any other constant stays 0.
    $SwitchMap$com$veon$repositories$entities$UserType[UserType.ASSISTANCE.ordinal()] = 1;
    $SwitchMap$com$veon$repositories$entities$UserType[UserType.MERCHANT.ordinal()] = 2;
    $SwitchMap$com$veon$repositories$entities$UserType[UserType.BLOCKED.ordinal()] = 3;
    $SwitchMap$com$veon$repositories$entities$UserType[UserType.FRIEND.ordinal()] = 4;
    $SwitchMap$com$veon$repositories$entities$UserType[UserType.INVITED_CONTACT.ordinal()] = 5;
    $SwitchMap$com$veon$repositories$entities$UserType[UserType.NON_VEON.ordinal()] = 6;
    $SwitchMap$com$veon$repositories$entities$UserType[UserType.UNKNOWN.ordinal()] = 7;
  }
}
