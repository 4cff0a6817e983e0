/*
 * Supplies payment dependencies: Retrofit generates implementations of the two API interfaces, an
 * expiry validator is built from CalendarProvider's calendar, and a given scheduler is returned
 * unchanged. The methods hold no state and need no call order.
 */
package com.solvarel.payment

import com.solvarel.common.time.CalendarProvider
import com.solvarel.payment.api.PaymentApi
import com.solvarel.payment.api.PaymentOptionsApi
import com.solvarel.payment.creditcard.validate.ExpiryDateValidator
import io.reactivex.Scheduler
import retrofit2.Retrofit

class PaymentProvidesModule {

    fun providePaymentOptionsApi(retrofit: Retrofit): PaymentOptionsApi =
            retrofit.create(PaymentOptionsApi::class.java)

    fun providePaymentApi(retrofit: Retrofit): PaymentApi =
            retrofit.create(PaymentApi::class.java)

    fun bindExpiryDateValidator() = ExpiryDateValidator(CalendarProvider.calendar())

    fun provideScheduler(scheduler: Scheduler):Scheduler = scheduler
}
