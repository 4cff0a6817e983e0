package com.solvarel.email.component;

import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;

import com.solvarel.email.verify.EmailVerificationComponent;
import com.solvarel.email.addemail.AddEmailComponent;

/**
 * Entity whose only job is to hand out builders for the verify and add-email screens.
 */
public interface EmailFlowComponent extends Entity {

    EmailVerificationComponent.Builder verifyComponentBuilder();

    AddEmailComponent.Builder addEmailComponentBuilder();

    interface Builder extends EntitySource<EmailFlowComponent> {
    }

}
