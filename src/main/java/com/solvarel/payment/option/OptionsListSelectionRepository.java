/*
 * Declares an RxJava stream of Selected values to observe, and a method that takes a
 * PaymentOptionWrapper as the update.
 */
package com.solvarel.payment.option;

import com.solvarel.payment.model.PaymentOptionWrapper;

import io.reactivex.Observable;

public abstract interface OptionsListSelectionRepository {

	public abstract Observable<Selected> observe();
	public abstract void updateSelectedOption(PaymentOptionWrapper paymentOptionWrapper);
}
