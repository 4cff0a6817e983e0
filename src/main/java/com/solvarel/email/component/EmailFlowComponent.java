/*
 * Exposes builders for the verify-email and add-email screen components and lets a component
 * builder act as an entity source. Both getEntity and buildBase return whatever build() produces,
 * so a caller that holds only an EntitySource still gets an EmailFlowComponent.
 */
package com.solvarel.email.component;

import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;

import com.solvarel.email.verify.VerifyEmailScreenComponent;
import com.solvarel.email.addemail.AddEmailScreenComponent;

public interface EmailFlowComponent extends VeonComponent, Entity {

    VerifyEmailScreenComponent.Builder verifyComponentBuilder();

    AddEmailScreenComponent.Builder addEmailComponentBuilder();

    interface Builder extends VeonComponentBuilder<EmailFlowComponent>, EntitySource<Entity> {

        @Override
        EmailFlowComponent build();

        @Override
        default Entity getEntity() {
            // Every call delegates to build(), so whether repeated calls share one component
            // depends on the builder's implementation.
            return build();
        }

        default Entity buildBase() {
            return build();
        }
    }

}
