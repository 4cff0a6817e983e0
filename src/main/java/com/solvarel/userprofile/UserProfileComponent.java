/*
 * Injection component for UserProfileFragment that is itself an Entity. Its Builder's getEntity()
 * calls build() each time and stores nothing itself.
 */
package com.solvarel.userprofile;

import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;
import com.solvarel.userprofile.ui.UserProfileFragment;

public interface UserProfileComponent extends Entity, VeonComponent {
    void inject(UserProfileFragment userProfileFragment);

    interface Builder extends EntitySource {
        @Override
        default Entity getEntity() {
            return build();
        }

        UserProfileComponent build();
    }
}
