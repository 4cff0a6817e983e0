/*
 * Graph that injects SmsVerificationFragment; its builder is an EntitySource whose build() creates
 * the component.
 */
package com.solvarel.di;

import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;
import com.solvarel.onboarding.verification.SmsVerificationFragment;

public interface VerificationComponent extends Entity {

    void inject(SmsVerificationFragment smsVerificationFragment);

    interface Builder extends EntitySource<Entity> {

        VerificationComponent build();
    }
}
