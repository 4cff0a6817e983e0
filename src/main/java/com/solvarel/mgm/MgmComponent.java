/*
 * Component interface that exposes the invitation interactor. Its Builder satisfies EntitySource
 * by building a new component on every getEntity() call, through buildComponent, which simply
 * calls build.
 */
package com.solvarel.mgm;

import com.solvarel.common.di.components.BaseComponent;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;

public interface MgmComponent extends Entity, BaseComponent {
    public interface Builder extends EntitySource {
        MgmComponent build();

        BaseComponent buildBase();

        default MgmComponent buildComponent() {
            return build();
        }

        @Override
        default Entity getEntity() {
            return buildComponent();
        }
    }

    InvitationInteractor getInvitationInteractor();
}
