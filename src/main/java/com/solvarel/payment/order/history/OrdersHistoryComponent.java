package com.solvarel.payment.order.history;

import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;

public interface OrdersHistoryComponent extends VeonComponent {

    void inject(OrdersHistoryActivity activity);

    interface Builder extends VeonComponentBuilder<OrdersHistoryComponent> {
    }
}
