package com.solvarel.launch.di;

import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;
import com.solvarel.launch.LaunchActivity;
import com.solvarel.launch.configuration.ConfigurationFragment;
import com.solvarel.launch.forceupdate.ForceUpdateFragment;
import com.solvarel.launch.normal.LaunchNormalFragment;
import com.solvarel.launch.splash.SplashFragment;

/**
 * Graph of the launch flow: the launcher activity, its router and the splash, configuration,
 * force update and normal launch screens. Kept by VeonDagger until LaunchActivity finishes.
 */
public interface LaunchComponent extends VeonComponent, Entity {

    void inject(LaunchActivity activity);

    void inject(SplashFragment fragment);

    void inject(ForceUpdateFragment fragment);

    void inject(ConfigurationFragment fragment);

    void inject(LaunchNormalFragment fragment);

    interface Builder extends VeonComponentBuilder<LaunchComponent>, EntitySource<LaunchComponent> {
        @Override
        default LaunchComponent getEntity() {
            return build();
        }
    }
}
