package com.solvarel.email.verify;

import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;

/**
 * Graph of the email verification step for one email address, built from the email flow component.
 */
public interface VerifyEmailScreenComponent extends VeonComponent, Entity {

    void inject(EmailVerificationFragment fragment);

    /**
     * Builds the component; VeonDagger asks for it through build(), the app component's builder map
     * through getEntity().
     */
    interface Builder extends VeonComponentBuilder<VerifyEmailScreenComponent>, EntitySource<Entity> {
        /**
         * The address the code was sent to; build() fails without it.
         */
        Builder setEmail(String email);

        default Builder email(String email) {
            return setEmail(email);
        }

        @Override
        VerifyEmailScreenComponent build();

        @Override
        default Entity getEntity() {
            return build();
        }

        default Entity buildBase() {
            return build();
        }
    }
}
