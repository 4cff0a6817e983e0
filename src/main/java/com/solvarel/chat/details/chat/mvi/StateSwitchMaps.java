/*
 * Holds lookup tables indexed by enum ordinal that turn a ChatInteractionState or KeyboardState
 * value into a small int case label for switch statements. The static initializer fills both
 * tables once, when the class is first used.
 */
package com.solvarel.chat.details.chat.mvi;

// Ordinal lookup tables used when switching over the chat state enums.
@kotlin.Metadata
public final class StateSwitchMaps
{
    public static final int[] $SwitchMap$com$veon$chat$details$chat$mvi$ChatInteractionState = new int[ChatInteractionState.values().length];
    public static final int[] $SwitchMap$com$veon$chat$details$chat$mvi$KeyboardState;

    static {
        $SwitchMap$com$veon$chat$details$chat$mvi$ChatInteractionState[ChatInteractionState.READ_ONLY.ordinal()] = 1;
        $SwitchMap$com$veon$chat$details$chat$mvi$ChatInteractionState[ChatInteractionState.CAN_INTERACT.ordinal()] = 2;
        // Only STICKER is given a label here. Every other KeyboardState ordinal keeps Java's
        // default 0, which matches no case label.
        $SwitchMap$com$veon$chat$details$chat$mvi$KeyboardState = new int[KeyboardState.values().length];
        $SwitchMap$com$veon$chat$details$chat$mvi$KeyboardState[KeyboardState.STICKER.ordinal()] = 1;
    }
}
