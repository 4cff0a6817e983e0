package com.solvarel.mgm;

import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;

public interface MgmComponent extends Entity {
    public interface Builder extends EntitySource {
        MgmComponent buildComponent();

        @Override
        default Entity getEntity() {
            return buildComponent();
        }
    }

    InvitationInteractor getInvitationInteractor();
}
