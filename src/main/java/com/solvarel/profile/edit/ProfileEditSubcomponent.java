package com.solvarel.profile.edit;

import com.solvarel.common.model.Entity;

/**
 * Scope of the edit-profile screen: its presenter, interactor and validators.
 */
public interface ProfileEditSubcomponent extends Entity {

    void inject(EditProfileActivity activity);

    interface Builder extends com.solvarel.common.model.EntitySource<Entity> {

        Entity buildBase();

        ProfileEditSubcomponent build();

        @Override
        default Entity getEntity() {
            return build();
        }
    }
}
