/*
 * Assigns the listed ImageSize and MediaSourceQuality constants a small case number by ordinal,
 * built once when the class is initialized.
 */
package com.solvarel.m3;

import kotlin.Metadata;

// Ordinal-to-branch tables used by switches over ImageSize and MediaSourceQuality.
@Metadata
public final class MediaEnumMaps {
    /**
     * Sized to the number of constants, so every ordinal is a valid index. A constant not assigned
     * below keeps the default 0.
     */
    public static final int[] $SwitchMap$com$veon$m3$ImageSize = new int[ImageSize.values().length];
    public static final int[] $SwitchMap$com$veon$m3$MediaSourceQuality;

    static {
        // Numbers run from 1 to 4 in the listed order. For example, a switch on SMALL reads the
        // entry at SMALL.ordinal() and gets 2.
        $SwitchMap$com$veon$m3$ImageSize[ImageSize.THUMB.ordinal()] = 1;
        $SwitchMap$com$veon$m3$ImageSize[ImageSize.SMALL.ordinal()] = 2;
        $SwitchMap$com$veon$m3$ImageSize[ImageSize.MEDIUM.ordinal()] = 3;
        $SwitchMap$com$veon$m3$ImageSize[ImageSize.LARGE.ordinal()] = 4;
        $SwitchMap$com$veon$m3$MediaSourceQuality = new int[MediaSourceQuality.values().length];
        $SwitchMap$com$veon$m3$MediaSourceQuality[MediaSourceQuality.LOW.ordinal()] = 1;
        $SwitchMap$com$veon$m3$MediaSourceQuality[MediaSourceQuality.STANDARD.ordinal()] = 2;
        $SwitchMap$com$veon$m3$MediaSourceQuality[MediaSourceQuality.HIGH.ordinal()] = 3;
    }
}
