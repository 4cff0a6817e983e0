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
         * The screen keeps its component in VeonDagger and its navigator in the NavigatorHolder
         * under this key: the graph's account name, which the router looks its navigator up by.
         */
        default Builder scopeKey(String scopeKey) {
            return accountNameSetter(scopeKey);
        }

        default Builder officialAccountId(String officialAccountId) {
            return accountIdSetter(officialAccountId);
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
