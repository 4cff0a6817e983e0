package com.solvarel.payment.order;

import io.reactivex.Single;

public interface InitiateOrderUseCase
{
    Single<InitiateOrderResult> execute(String offerId);
}
