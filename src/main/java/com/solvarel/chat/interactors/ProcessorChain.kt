package com.solvarel.chat.interactors

import com.solvarel.chat.interactors.processors.ConversationMessageProcessor
import com.solvarel.chat.interactors.processors.DeliveredMessageProcessor
import com.solvarel.chat.interactors.processors.DispatchedMessageProcessor
import com.solvarel.chat.interactors.processors.DisplayedMessageProcessor
import com.solvarel.chat.interactors.processors.LastHistoryTimeProcessor
import com.solvarel.chat.interactors.processors.MarkableMessageProcessor
import com.solvarel.chat.interactors.processors.PresenceProcessor
import com.solvarel.xmpp.interactors.HandleXmppMessageUseCase
import com.solvarel.xmpp.model.DelayedXmppMessage
import io.reactivex.Completable

/**
 * Handles each batch of chat messages received over the XMPP session, one processor after the
 * other: the messages are stored, their chat markers applied, their conversations updated, the
 * time of the last received history remembered and the delivery markers sent back.
 */
class ProcessorChain(
    private val presenceProcessor: PresenceProcessor,
    private val markableMessageProcessor: MarkableMessageProcessor,
    private val deliveredMessageProcessor: DeliveredMessageProcessor,
    private val dispatchedMessageProcessor: DispatchedMessageProcessor,
    private val displayedMessageProcessor: DisplayedMessageProcessor,
    private val conversationMessageProcessor: ConversationMessageProcessor,
    private val lastHistoryTimeProcessor: LastHistoryTimeProcessor,
    private val sessionProcessor: SessionProcessor
) : HandleXmppMessageUseCase {

    /** An empty batch completes at once; a failing processor stops the ones after it. */
    override fun execute(messages: List<DelayedXmppMessage>): Completable {
        if (messages.isEmpty()) {
            return Completable.complete()
        }
        return Completable.concatArray(
            presenceProcessor.execute(messages),
            markableMessageProcessor.execute(messages),
            deliveredMessageProcessor.execute(messages),
            dispatchedMessageProcessor.execute(messages),
            displayedMessageProcessor.execute(messages),
            conversationMessageProcessor.execute(messages),
            lastHistoryTimeProcessor.execute(),
            sessionProcessor.execute(messages)
        )
    }
}
