/*
 * Forwards each incoming XMPP message with displayable content to ConversationInteractor; the
 * Completable completes once every forwarded call completes and fails on the first error.
 */
package com.solvarel.chat.interactors

import com.solvarel.xmpp.chat.BodyExtension
import com.solvarel.xmpp.model.XmppMessage
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject

class ShowLocalNotificationUseCase @Inject constructor(
    private val conversationInteractor: ConversationInteractor
) {
    fun execute(messages: List<XmppMessage>): Completable {
        return Observable.fromIterable(messages)
            // Only messages with a body or a body extension are shown
            .filter { !it.body.isNullOrBlank() || it.getExtension(BodyExtension.Key) is BodyExtension }
            .flatMapCompletable { message -> conversationInteractor.execute(message) }
    }
}
