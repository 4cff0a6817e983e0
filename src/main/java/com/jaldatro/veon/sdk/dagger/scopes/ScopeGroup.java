/*
 * Groups of scoped keys, each mapped to the component class used as its key in VeonDagger.
 */
package com.jaldatro.veon.sdk.dagger.scopes;

import com.solvarel.common.Preconditions;
import com.solvarel.mgm.MgmComponent;
import com.solvarel.partners.audio.AudioPlaylistComponent;

public enum ScopeGroup {
    MGM,
    AUDIO_PARTNER;

    /**
     * Throws for null input. For example, MGM yields MgmComponent.class. The default branch throws
     * only for a constant that has no case here.
     */
    public static Class getClassFromValue(ScopeGroup scopeGroup) {
        Preconditions.requireNonNull(scopeGroup, "scopeGroup");

        final Class scopeGroupClass;

        switch (scopeGroup) {
            case MGM:
                scopeGroupClass = MgmComponent.class;
                break;
            case AUDIO_PARTNER:
                scopeGroupClass = AudioPlaylistComponent.class;
                break;
            default:
                throw new IllegalStateException("Unknown Scope Group");
        }

        return scopeGroupClass;
    }
}
