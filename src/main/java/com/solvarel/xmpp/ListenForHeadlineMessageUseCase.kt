/*
 * Saves incoming headline messages through the headline message provider. Each batch is streamed
 * and filtered to headlines, and each kept message is saved with its id and body, plus an image
 * description and link when it carries an OobData extension. Nothing runs until the returned
 * Completable is subscribed.
 */
package com.solvarel.xmpp

import com.solvarel.common.text.isNotNullOrBlank
import com.solvarel.providers.HeadlineMessageProvider
import com.solvarel.xmpp.oob.OobData
import com.solvarel.xmpp.oob.OobInfo
import com.solvarel.xmpp.interactors.HandleXmppMessageUseCase
import com.solvarel.xmpp.model.DelayedXmppMessage
import com.solvarel.xmpp.model.XmppMessageType
import io.reactivex.Completable
import io.reactivex.Observable

class ListenForHeadlineMessageUseCase(private val headlineMessageProvider: HeadlineMessageProvider) :
    HandleXmppMessageUseCase {

    /**
     * A provider exception ends the Completable with an error and skips the rest of the batch.
     */
    override fun execute(messages: List<DelayedXmppMessage>): Completable {
        return Observable
            .fromIterable(messages)
            .filter(::filterMessages)
            .doOnNext { message ->
                val extension = message.xmppMessage.getExtension(OobInfo)
                // Any extension other than OobData, including none, saves the message without
                // image fields.
                when (extension) {
                    is OobData -> {
                        headlineMessageProvider.saveHeadlineMessage(
                            messageId = message.xmppMessage.id,
                            text = message.xmppMessage.body,
                            imageDescription = extension.description,
                            imageLink = extension.url
                        )
                    }
                    else -> {
                        headlineMessageProvider.saveHeadlineMessage(
                            messageId = message.xmppMessage.id,
                            text = message.xmppMessage.body,
                            imageDescription = null,
                            imageLink = null
                        )
                    }
                }
            }
            .ignoreElements()
    }

    // Accepts only non-empty headline messages sent by the headline sender of the own domain
    private fun filterMessages(message: DelayedXmppMessage): Boolean {
        return message.xmppMessage.type == XmppMessageType.HEADLINE &&
                message.xmppMessage.body.isNotNullOrBlank() &&
                message.xmppMessage.from.domain == message.xmppMessage.to.domain &&
                message.xmppMessage.from.full.startsWith("headlines@")
    }

}
