/*
 * Contract for starting an order for a given offer id as a single asynchronous result.
 */
package com.solvarel.payment.order;

import io.reactivex.Single;

public interface OrderInitiator
{
    Single<CreateOrderResult> initiateOrder(String offerId);
}
