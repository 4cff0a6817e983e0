/*
 * One int table indexed by accept-dialog result ordinal, filled once at class initialisation.
 */
package com.solvarel.voip.preparation;

import com.solvarel.common.dialog.AcceptDialog;

import kotlin.Metadata;

/**
 * Ordinal lookup table backing the when-expression over accept dialog results.
 */
@Metadata
public final class AcceptDialogSwitchMap {
    public static final int[] $SwitchMap$com$veon$common$dialog$AcceptDialog$DialogResult = new int[AcceptDialog.DialogResult.values().length];

    static {
        // NEGATIVE maps to case 1 and POSITIVE to case 2; any other result keeps 0 and matches no
        // case.
        $SwitchMap$com$veon$common$dialog$AcceptDialog$DialogResult[AcceptDialog.DialogResult.NEGATIVE.ordinal()] = 1;
        $SwitchMap$com$veon$common$dialog$AcceptDialog$DialogResult[AcceptDialog.DialogResult.POSITIVE.ordinal()] = 2;
    }
}
