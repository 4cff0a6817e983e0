/*
 * Graph that injects Email2faActivity; its builder is an EntitySource whose build() creates the
 * component.
 */
package com.solvarel.di;

import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;
import com.solvarel.onboarding.email2fa.Email2faActivity;

public interface Email2faCodeComponent extends Entity {

    void inject(Email2faActivity email2faActivity);

    interface Builder extends EntitySource<Entity> {

        Email2faCodeComponent build();
    }
}
