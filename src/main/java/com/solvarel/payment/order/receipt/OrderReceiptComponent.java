/*
 * Injection component for the order receipt screen: inject forwards to injectActivity, and the
 * builder hands out the built component both as an Entity through getEntity and through
 * buildOrderReceipt, each of which calls build.
 */
package com.solvarel.payment.order.receipt;

import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;

public interface OrderReceiptComponent extends VeonComponent, Entity {

    void injectActivity(OrderReceiptActivity activity);

    default void inject(OrderReceiptActivity activity) {
        injectActivity(activity);
    }

    interface Builder extends VeonComponentBuilder<OrderReceiptComponent>, EntitySource<Entity> {
        @Override
        default Entity getEntity() {
            return build();
        }

        default OrderReceiptComponent buildOrderReceipt() {
            return build();
        }
    }
}
