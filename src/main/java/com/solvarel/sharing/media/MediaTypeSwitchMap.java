package com.solvarel.sharing.media;

// Maps media type ordinals to switch case indices.
public final class MediaTypeSwitchMap {
    /**
     * Only IMAGE and VIDEO get cases; any other MediaType stays 0 and falls to the switch default.
     */
    public static final int[] $SwitchMap$com$veon$sharing$media$MediaType = new int[MediaType.values().length];

    static {
        $SwitchMap$com$veon$sharing$media$MediaType[MediaType.IMAGE.ordinal()] = 1;
        $SwitchMap$com$veon$sharing$media$MediaType[MediaType.VIDEO.ordinal()] = 2;
    }
}
