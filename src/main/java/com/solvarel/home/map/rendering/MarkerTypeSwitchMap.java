package com.solvarel.home.map.rendering;

import kotlin.Metadata;

@Metadata
public final class MarkerTypeSwitchMap {
    // Maps each marker type to its case index for switch statements.
    public static final int[] $SwitchMap$com$veon$home$map$rendering$LayersManager$MarkerType = new int[LayersManager.MarkerType.values().length];

    static {
        // Types not set here stay 0, which matches no case label, so a switch on them falls
        // through to its default.
        $SwitchMap$com$veon$home$map$rendering$LayersManager$MarkerType[LayersManager.MarkerType.Friend.ordinal()] = 1;
        $SwitchMap$com$veon$home$map$rendering$LayersManager$MarkerType[LayersManager.MarkerType.OfficialAccount.ordinal()] = 2;
    }
}
