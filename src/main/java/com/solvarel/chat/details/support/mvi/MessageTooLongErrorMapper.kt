/*
 * Recovers from stream errors: a MessageTooLongException becomes one InvalidDraftMessage result
 * marked too long and not blank. Any other error is re-emitted unchanged, so it still ends the
 * stream.
 */
package com.solvarel.chat.details.support.mvi

import com.solvarel.chat.details.usecases.MessageTooLongException
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal object MessageTooLongErrorMapper : Function<Throwable, ObservableSource<out ChatInputResult>>
{
	override fun apply(t: Throwable): ObservableSource<out ChatInputResult> = mapError(t)

	fun mapError(error: Throwable): ObservableSource<out ChatInputResult> = when (error) {
		is MessageTooLongException -> Observable.just(ChatInputResult.InvalidDraftMessage(true, false))
		else                       -> Observable.error(error)
	}
}
