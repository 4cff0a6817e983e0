/*
 * Injection component that fills an AudioPlaylistLayout's fields; its Builder also serves as an
 * EntitySource, whose getEntity just builds a new component.
 */
package com.solvarel.partners.audio;

import com.solvarel.common.di.components.BaseComponent;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;

public interface AudioPlaylistComponent extends Entity, BaseComponent {
    void inject(AudioPlaylistLayout audioPlaylistLayout);

    interface Builder extends EntitySource {
        @Override
        default Entity getEntity() {
            return build();
        }

        AudioPlaylistComponent build();

        BaseComponent buildBase();
    }
}
