/*
 * Assigns each State constant, by its ordinal, a number from 1 to 3.
 */
package com.solvarel.launch.normal;

public final class NormalStateSwitchMap {
    /**
     * Any constant not assigned below keeps the default 0.
     */
    public static final int[] $SwitchMap$com$veon$launch$normal$State = new int[State.values().length];

    static {
        $SwitchMap$com$veon$launch$normal$State[State.PROGRESS.ordinal()] = 1;
        $SwitchMap$com$veon$launch$normal$State[State.FAILED.ordinal()] = 2;
        $SwitchMap$com$veon$launch$normal$State[State.SUCCEEDED.ordinal()] = 3;
    }
}
