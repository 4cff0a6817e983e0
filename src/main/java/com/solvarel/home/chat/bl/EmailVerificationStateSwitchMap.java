/*
 * At class load, gives three EmailVerificationState constants the case numbers 1 to 3, so a switch
 * on that enum can branch on plain ints.
 */
package com.solvarel.home.chat.bl;

import com.solvarel.email.prompt.EmailVerificationState;

@kotlin.Metadata
public final class EmailVerificationStateSwitchMap {
    // Maps each EmailVerificationState ordinal to its case index in a switch
    public static final int[] $SwitchMap$com$veon$email$prompt$EmailVerificationState = new int[EmailVerificationState.values().length];

    static {
        // Constants left unassigned keep the default 0, which matches no numbered case.
        $SwitchMap$com$veon$email$prompt$EmailVerificationState[EmailVerificationState.HIDE_EMAIL_VERIFICATION.ordinal()] = 1;
        $SwitchMap$com$veon$email$prompt$EmailVerificationState[EmailVerificationState.SHOW_EMAIL_VERIFICATION.ordinal()] = 2;
        $SwitchMap$com$veon$email$prompt$EmailVerificationState[EmailVerificationState.EMAIL_VERIFICATION_SUCCESS.ordinal()] = 3;
    }
}
