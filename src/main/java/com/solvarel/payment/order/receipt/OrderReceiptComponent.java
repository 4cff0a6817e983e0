package com.solvarel.payment.order.receipt;

import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;

public interface OrderReceiptComponent extends VeonComponent {

    void inject(OrderReceiptActivity activity);

    interface Builder extends VeonComponentBuilder<OrderReceiptComponent> {
    }
}
