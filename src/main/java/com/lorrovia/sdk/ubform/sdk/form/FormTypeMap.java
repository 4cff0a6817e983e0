package com.lorrovia.sdk.ubform.sdk.form;

import kotlin.Metadata;

/**
 * Maps the {@link FormType} constants to the case numbers used by switches over them.
 */
@Metadata
public final class FormTypeMap {
    /**
     * Indexed by FormType ordinal. Constants not set below stay 0, which matches no case.
     */
    public static final int[] $SwitchMap$com$lorrovia$sdk$ubform$sdk$form$FormType = new int[FormType.values().length];

    static {
        $SwitchMap$com$lorrovia$sdk$ubform$sdk$form$FormType[FormType.PASSIVE_FEEDBACK.ordinal()] = 1;
        $SwitchMap$com$lorrovia$sdk$ubform$sdk$form$FormType[FormType.CAMPAIGN.ordinal()] = 2;
    }
}
