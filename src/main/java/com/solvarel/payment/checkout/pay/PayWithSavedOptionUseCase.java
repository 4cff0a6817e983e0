package com.solvarel.payment.checkout.pay;

import com.solvarel.payment.model.PaymentOption;
import com.solvarel.payment.model.PaymentResult;

import io.reactivex.Single;
import kotlin.Metadata;

@Metadata(d1 = "\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0016\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u00032\u0006\u0010\u0005\u001a\u00020\u0006H&\u00a8\u0006\u0007", d2 = {"Lcom/solvarel/payment/checkout/pay/PayWithSavedOptionUseCase;",
        "", "execute", "Lio/reactivex/Single;", "Lcom/solvarel/payment/model/PaymentResult;", "paymentOption",
        "Lcom/solvarel/payment/model/PaymentOption;", "payment"})
public interface PayWithSavedOptionUseCase {
    Single<PaymentResult> execute(PaymentOption paymentOption);
}
