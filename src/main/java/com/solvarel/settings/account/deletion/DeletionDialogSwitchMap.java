/*
 * Holds one lookup array, sized from DialogResult.values() and indexed by ordinal, in which
 * NEGATIVE maps to 1, POSITIVE to 2, and every other result stays 0.
 */
package com.solvarel.settings.account.deletion;

import com.solvarel.common.dialog.AcceptDialog;

// Maps dialog result ordinals to switch case indices.
public final class DeletionDialogSwitchMap {
    public static final int[] $SwitchMap$com$veon$common$dialog$AcceptDialog$DialogResult = new int[AcceptDialog.DialogResult.values().length];

    static {
        $SwitchMap$com$veon$common$dialog$AcceptDialog$DialogResult[AcceptDialog.DialogResult.NEGATIVE.ordinal()] = 1;
        $SwitchMap$com$veon$common$dialog$AcceptDialog$DialogResult[AcceptDialog.DialogResult.POSITIVE.ordinal()] = 2;
    }
}
