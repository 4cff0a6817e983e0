/*
 * Assigns each ConfigurationState constant, by its ordinal, a fixed number from 1 to 7.
 */
package com.solvarel.launch.configuration;

public final class ConfigurationStateSwitchMap {
    /**
     * The array has one slot per enum constant. A slot not assigned below keeps the default value
     * 0.
     */
    public static final int[] $SwitchMap$com$veon$launch$configuration$ConfigurationState = new int[ConfigurationState.values().length];

    static {
        // Indexing by ordinal ties each number to the constant rather than to its position. For
        // example, INSTALL_PROGRESS gets 1 wherever it sits in the enum.
        $SwitchMap$com$veon$launch$configuration$ConfigurationState[ConfigurationState.INSTALL_PROGRESS.ordinal()] = 1;
        $SwitchMap$com$veon$launch$configuration$ConfigurationState[ConfigurationState.INSTALL_FAILED.ordinal()] = 2;
        $SwitchMap$com$veon$launch$configuration$ConfigurationState[ConfigurationState.UPGRADE_PROGRESS.ordinal()] = 3;
        $SwitchMap$com$veon$launch$configuration$ConfigurationState[ConfigurationState.UPGRADE_FAILED.ordinal()] = 4;
        $SwitchMap$com$veon$launch$configuration$ConfigurationState[ConfigurationState.NO_NETWORK.ordinal()] = 5;
        $SwitchMap$com$veon$launch$configuration$ConfigurationState[ConfigurationState.IDLE.ordinal()] = 6;
        $SwitchMap$com$veon$launch$configuration$ConfigurationState[ConfigurationState.SUCCEEDED.ordinal()] = 7;
    }
}
