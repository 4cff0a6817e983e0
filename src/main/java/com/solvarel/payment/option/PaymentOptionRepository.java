/*
 * Declares asynchronous RxJava operations on PaymentOption values. Delete, add from a
 * CreatePaymentMethodRequest and set-default each yield a Completable, the default option comes as
 * a Maybe that may finish empty, and the available list comes as an Observable.
 */
package com.solvarel.payment.option;

import com.solvarel.payment.model.CreatePaymentMethodRequest;
import com.solvarel.payment.model.PaymentOption;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;

public abstract interface PaymentOptionRepository {

	public abstract Completable deleteOption(PaymentOption option);
	public abstract Completable addOption(CreatePaymentMethodRequest request);
	public abstract Maybe<PaymentOption> getDefaultOption();
	public abstract Observable<List<PaymentOption>> getAvailableOptions(boolean forceUpdate);
	public abstract Completable setDefaultOption(PaymentOption paymentOption);
}
