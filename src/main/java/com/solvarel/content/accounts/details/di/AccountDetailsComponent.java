package com.solvarel.content.accounts.details.di;

import com.solvarel.common.di.components.BaseComponent;
import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;
import com.solvarel.content.accounts.details.OfficialAccountDetailsFragment;

/**
 * Graph of an official account's details screen, for one account id and name.
 */
public interface AccountDetailsComponent extends VeonComponent, Entity, BaseComponent {

    void injectAccountDetails(OfficialAccountDetailsFragment target);

    default void inject(OfficialAccountDetailsFragment target) {
        injectAccountDetails(target);
    }

    /**
     * Builds the component; VeonDagger asks for it through build(), the app component's builder map
     * through getEntity().
     */
    interface Builder extends VeonComponentBuilder<AccountDetailsComponent>, EntitySource<Entity> {
        Builder accountIdSetter(String accountId);

        Builder accountNameSetter(String accountName);

        /**
         * The screen keeps its component in VeonDagger under this key; the graph itself needs
         * nothing from it.
         */
        default Builder scopeKey(String scopeKey) {
            return this;
        }

        /**
         * The screen is opened by id only, so the id also stands for the account's name until the
         * account is loaded.
         */
        default Builder officialAccountId(String officialAccountId) {
            return accountIdSetter(officialAccountId).accountNameSetter(officialAccountId);
        }

        @Override
        AccountDetailsComponent build();

        @Override
        default Entity getEntity() {
            return build();
        }

        default BaseComponent buildBase() {
            return build();
        }
    }
}
