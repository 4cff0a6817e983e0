/*
 * Declares the Dagger component that injects a NoAccessToAccountFragment and also counts as an
 * Entity. Its nested builder acts as an EntitySource by returning the result of build() from
 * getEntity.
 */
package com.solvarel.onboarding.email2fa.recover.noaccess;

import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;

public abstract interface NoAccessComponent extends VeonComponent, Entity
{
    public abstract void inject(NoAccessToAccountFragment fragment);
    
    public static abstract interface NoAccessComponentBuilder extends VeonComponentBuilder<NoAccessComponent>, EntitySource<Entity>
    {
        public abstract NoAccessComponent build();

        @Override
        default Entity getEntity() {
            return build();
        }
    }
}
