/*
 * Injection component for SyncContactsView. Its Builder, an EntitySource, can build it either as a
 * SyncContactsComponent or as a bare ScreenComponent.
 */
package com.solvarel.sharing.synccontacts;

import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.injection.component.ScreenComponent;
import com.solvarel.common.model.EntitySource;

/**
 * The component of the contacts sync screen.
 */
public interface SyncContactsComponent extends ScreenComponent, VeonComponent {
    void inject(SyncContactsView syncContactsView);

    interface Builder extends EntitySource {
        SyncContactsComponent build();

        ScreenComponent buildComponent();
    }
}
