/*
 * Pairs the current connection state with an optional saved draft through an RxJava BiFunction.
 * Both values pass through unchanged, so later steps can read them together as one Pair.
 */
package com.solvarel.chat.details.support.mvi

import com.gojuno.koptional.Optional
import com.solvarel.db.chat.entities.DraftMessageEntity
import com.solvarel.xmpp.ConnectionState
import io.reactivex.functions.BiFunction

internal object AssistanceDraftZipper : BiFunction<ConnectionState, Optional<DraftMessageEntity>, Pair<ConnectionState, Optional<DraftMessageEntity>>>
{
	override fun apply(t1: ConnectionState, t2: Optional<DraftMessageEntity>): Pair<ConnectionState, Optional<DraftMessageEntity>> = combine(t1, t2)

	fun combine(assistanceState: ConnectionState, draftMessage: Optional<DraftMessageEntity>): Pair<ConnectionState, Optional<DraftMessageEntity>> = Pair(assistanceState, draftMessage)
}
