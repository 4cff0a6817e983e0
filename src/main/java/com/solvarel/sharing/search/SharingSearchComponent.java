/*
 * Declares the injection component that fills SharingSearchLayout. The component is itself an
 * Entity, and its Builder, as an EntitySource, returns the result of build() from getEntity.
 */
package com.solvarel.sharing.search;

import com.solvarel.common.di.components.BaseComponent;
import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;

/**
 * The sharing search's scope, dropped when its layout leaves the window.
 */
public interface SharingSearchComponent extends Entity, BaseComponent, VeonComponent {
    void inject(SharingSearchLayout sharingSearchLayout);

    interface Builder extends EntitySource {
        @Override
        default Entity getEntity() {
            // Hands out build(), not buildBase(), so the entity is the component that can inject
            // the layout.
            return build();
        }

        SharingSearchComponent build();

        BaseComponent buildBase();
    }
}
