/*
 * Graph that injects DiscoveryFragment; its builder is an EntitySource whose build() creates the
 * component.
 */
package com.solvarel.di;

import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;
import com.solvarel.onboarding.discovery.DiscoveryFragment;

public interface DiscoveryComponent extends Entity {

    void inject(DiscoveryFragment discoveryFragment);

    interface Builder extends EntitySource<Entity> {

        DiscoveryComponent build();
    }
}
