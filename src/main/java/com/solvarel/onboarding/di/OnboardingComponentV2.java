/*
 * Declares the onboarding component, which exposes eight builders for its subcomponents and is
 * also an Entity, so it can be passed wherever entities are expected. Its nested Builder reduces
 * the generic VeonComponentBuilder and EntitySource contracts to one abstract method,
 * buildOnboardingComponent.
 */
package com.solvarel.onboarding.di;

import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;
import com.solvarel.onboarding.createaccount.CreateAccountComponent;
import com.solvarel.onboarding.discovery.DiscoveryComponent;
import com.solvarel.onboarding.email2fa.Email2faVerificationComponent;
import com.solvarel.onboarding.email2fa.RecoverAccountPromptComponent;
import com.solvarel.onboarding.email2fa.RecoverNoEmailAccountComponent;
import com.solvarel.onboarding.email2fa.recover.noaccess.NoAccessComponent;
import com.solvarel.onboarding.valueprop.ValuePropositionComponent;
import com.solvarel.onboarding.verification.SMSVerificationComponent;

public interface OnboardingComponentV2 extends VeonComponent, Entity {

    SMSVerificationComponent.Builder createSmsVerificationComponentBuilder();

    ValuePropositionComponent.Builder createValuePropositionComponentBuilder();

    Email2faVerificationComponent.Builder createEmailVerificationComponentBuilder();

    RecoverAccountPromptComponent.Builder createRecoverAccountPromptComponentBuilder();

    CreateAccountComponent.Builder createAccountComponentBuilder();

    /**
     * This builder is named NoAccessComponentBuilder, unlike the plain Builder types returned by
     * the other factory methods.
     */
    NoAccessComponent.NoAccessComponentBuilder createNoAccessToAccountComponentBuilder();

    RecoverNoEmailAccountComponent.Builder createRecoverNoEmailAccountComponentBuilder();

    DiscoveryComponent.Builder createDiscoveryComponentBuilder();

    interface Builder extends VeonComponentBuilder<OnboardingComponentV2>, EntitySource<Entity> {

        OnboardingComponentV2 buildOnboardingComponent();

        /**
         * build() simply forwards to buildOnboardingComponent, so an implementer supplies only
         * that one method.
         */
        @Override
        default OnboardingComponentV2 build() {
            return buildOnboardingComponent();
        }

        @Override
        default Entity getEntity() {
            return build();
        }
    }
}
