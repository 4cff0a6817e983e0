/*
 * Graph that injects Email2faTracker; its builder is an EntitySource whose build() creates the
 * component.
 */
package com.solvarel.di;

import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;
import com.solvarel.onboarding.email2fa.Email2faTracker;

public interface Email2faSetupComponent extends Entity {

    void inject(Email2faTracker email2faTracker);

    interface Builder extends EntitySource<Entity> {

        Email2faSetupComponent build();
    }
}
