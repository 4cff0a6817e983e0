package com.solvarel.payment.order;

import io.reactivex.Single;

@kotlin.i( a = "\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\bf\u0018\u00002\u00020\u0001J\u0016\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u00032\u0006\u0010\u0005\u001a\u00020\u0006H&\u00a8\u0006\u0007", b =
        { "Lcom/solvarel/payment/order/InitiateOrderUseCase;", "", "execute", "Lio/reactivex/Single;", "Lcom/solvarel/payment/order/InitiateOrderResult;", "offerId", "", "app_veonRussiaStoreRelease" })
public interface OrderInitiator
{
    Single<CreateOrderResult> initiateOrder(String offerId);
}
