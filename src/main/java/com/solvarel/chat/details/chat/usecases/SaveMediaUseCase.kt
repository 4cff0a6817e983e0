/*
 * Downloads to disk the media attached to the given draft messages. Each id is looked up with
 * getDraftMessage, and messages without a media content id are dropped. The remaining content ids
 * are gathered into one list, turned into media items by getByContentIds, and passed to
 * downloadOnDisk.
 */
package com.solvarel.chat.details.chat.usecases

import com.solrevik.button.db.model.MessageItem
import com.solvarel.repositories.MediaItemRepository
import com.solvarel.repositories.MessagesRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import javax.inject.Inject

class SaveMediaUseCase @Inject constructor(
    private val messagesRepository: MessagesRepository,
    private val mediaItemRepository: MediaItemRepository,
) {

    /**
     * If no message yields a content id, the chain ends as an empty Maybe and completes without
     * downloading anything.
     */
    fun execute(messagesIds: List<Long>): Completable = Observable
        .fromIterable(messagesIds)
        .flatMapMaybe(messagesRepository::getDraftMessage)
        .filter(MessageIdFilter)
        .map(MessageIdMapper)
        .toList()
        .filter(NonEmptyListFilter)
        .flatMap(mediaItemRepository::getByContentIds)
        .flatMapCompletable(mediaItemRepository::downloadOnDisk)

    /**
     * Turns an empty id list into an empty Maybe, so getByContentIds never receives an empty list.
     */
    private object NonEmptyListFilter : Predicate<List<Long?>> {
        override fun test(list: List<Long?>) = list.isNotEmpty()
    }

    private object MessageIdFilter : Predicate<MessageItem> {
        override fun test(item: MessageItem) = item.mediaContentId != null
    }

    /**
     * This must run after MessageIdFilter, because RxJava's map fails with a NullPointerException
     * when the mapper returns null.
     */
    private object MessageIdMapper : Function<MessageItem, Long?> {
        override fun apply(item: MessageItem) = item.mediaContentId
    }
}
