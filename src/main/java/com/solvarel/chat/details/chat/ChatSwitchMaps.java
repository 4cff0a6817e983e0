/*
 * Holds five int tables, each indexed by an enum constant's ordinal and giving a 1-based case
 * number, for the accept dialog result, chat interaction state, media saving state, keyboard state
 * and toolbar action enums. All are filled once when the class initializes. The dialog table is
 * allocated in its field initializer, and the other four are allocated inside the static block,
 * each just before its entries are written.
 */
package com.solvarel.chat.details.chat;

import com.solvarel.chat.details.chat.mvi.ChatInteractionState;
import com.solvarel.chat.details.chat.mvi.KeyboardState;
import com.solvarel.chat.details.chat.mvi.SavingMediaState;
import com.solvarel.common.dialog.AcceptDialog;
import com.solvarel.components.toolbars.VeonBaseToolbar;

// Ordinal lookup tables for switches over the chat screen's enums.
public final class ChatSwitchMaps {
    /**
     * Allocated at declaration, so it already exists when the static block writes NEGATIVE as 1
     * and POSITIVE as 2.
     */
    public static final int[] $SwitchMap$com$veon$common$dialog$AcceptDialog$DialogResult = new int[AcceptDialog.DialogResult.values().length];
    /**
     * Left unassigned here; as a final field it must be assigned exactly once, and the static
     * block does that.
     */
    public static final int[] $SwitchMap$com$veon$chat$details$chat$mvi$ChatInteractionState;
    public static final int[] $SwitchMap$com$veon$chat$details$chat$mvi$SavingMediaState;
    public static final int[] $SwitchMap$com$veon$chat$details$chat$mvi$KeyboardState;
    public static final int[] $SwitchMap$com$veon$components$toolbars$VeonBaseToolbar$ToolbarAction;

    static {
        $SwitchMap$com$veon$common$dialog$AcceptDialog$DialogResult[AcceptDialog.DialogResult.NEGATIVE.ordinal()] = 1;
        $SwitchMap$com$veon$common$dialog$AcceptDialog$DialogResult[AcceptDialog.DialogResult.POSITIVE.ordinal()] = 2;
        // Each array must be created before its entries are written, so allocation and writes stay
        // grouped in this order.
        $SwitchMap$com$veon$chat$details$chat$mvi$ChatInteractionState = new int[ChatInteractionState.values().length];
        $SwitchMap$com$veon$chat$details$chat$mvi$ChatInteractionState[ChatInteractionState.READ_ONLY.ordinal()] = 1;
        $SwitchMap$com$veon$chat$details$chat$mvi$ChatInteractionState[ChatInteractionState.CAN_INTERACT.ordinal()] = 2;
        $SwitchMap$com$veon$chat$details$chat$mvi$SavingMediaState = new int[SavingMediaState.values().length];
        $SwitchMap$com$veon$chat$details$chat$mvi$SavingMediaState[SavingMediaState.IN_PROGRESS.ordinal()] = 1;
        $SwitchMap$com$veon$chat$details$chat$mvi$SavingMediaState[SavingMediaState.FAILED.ordinal()] = 2;
        $SwitchMap$com$veon$chat$details$chat$mvi$SavingMediaState[SavingMediaState.SUCCESS.ordinal()] = 3;
        // Sized by values().length, so a KeyboardState not listed keeps 0; for example the slot at
        // AUDIO.ordinal() holds 4, and STICKER is the highest case at 7.
        $SwitchMap$com$veon$chat$details$chat$mvi$KeyboardState = new int[KeyboardState.values().length];
        $SwitchMap$com$veon$chat$details$chat$mvi$KeyboardState[KeyboardState.NORMAL.ordinal()] = 1;
        $SwitchMap$com$veon$chat$details$chat$mvi$KeyboardState[KeyboardState.LIST_OF_KEYBOARDS.ordinal()] = 2;
        $SwitchMap$com$veon$chat$details$chat$mvi$KeyboardState[KeyboardState.ENTER_TEXT.ordinal()] = 3;
        $SwitchMap$com$veon$chat$details$chat$mvi$KeyboardState[KeyboardState.AUDIO.ordinal()] = 4;
        $SwitchMap$com$veon$chat$details$chat$mvi$KeyboardState[KeyboardState.GIF.ordinal()] = 5;
        $SwitchMap$com$veon$chat$details$chat$mvi$KeyboardState[KeyboardState.MEDIA.ordinal()] = 6;
        $SwitchMap$com$veon$chat$details$chat$mvi$KeyboardState[KeyboardState.STICKER.ordinal()] = 7;
        // Ordinals are read at run time, so reordering ToolbarAction constants still maps LEFT to
        // 1, RIGHT to 2 and CENTER to 3.
        $SwitchMap$com$veon$components$toolbars$VeonBaseToolbar$ToolbarAction = new int[VeonBaseToolbar.ToolbarAction.values().length];
        $SwitchMap$com$veon$components$toolbars$VeonBaseToolbar$ToolbarAction[VeonBaseToolbar.ToolbarAction.LEFT.ordinal()] = 1;
        $SwitchMap$com$veon$components$toolbars$VeonBaseToolbar$ToolbarAction[VeonBaseToolbar.ToolbarAction.RIGHT.ordinal()] = 2;
        $SwitchMap$com$veon$components$toolbars$VeonBaseToolbar$ToolbarAction[VeonBaseToolbar.ToolbarAction.CENTER.ordinal()] = 3;
    }
}
