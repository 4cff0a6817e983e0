/*
 * Injection for the order history screen. The component is also an Entity, and its builder is an
 * EntitySource whose getEntity builds a new component on each call. inject simply forwards to
 * injectActivity.
 */
package com.solvarel.payment.order.history;

import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;

public interface OrdersHistoryComponent extends VeonComponent, Entity {

    void injectActivity(OrdersHistoryActivity activity);

    default void inject(OrdersHistoryActivity activity) {
        injectActivity(activity);
    }

    interface Builder extends VeonComponentBuilder<OrdersHistoryComponent>, EntitySource<Entity> {
        @Override
        default Entity getEntity() {
            return build();
        }
    }
}
