package com.solvarel.repositories.factories

import com.solvarel.db.chat.entities.models.MessageEntityModel
import com.solvarel.repositories.entities.Message
import io.reactivex.functions.Function
import java.util.concurrent.ConcurrentHashMap

/**
 * Maps stored message rows through the transformer and remembers the result per local id, so a
 * row that comes back unchanged (the DAO re-emits whole lists) is not converted again.
 */
class CacheEntity(private val transformer: MessageModelTransformer) : Function<MessageEntityModel, Message> {

    private val cache = ConcurrentHashMap<Long, Pair<MessageEntityModel, Message>>()

    override fun apply(model: MessageEntityModel): Message {
        val localId = model.message.localId
        val cached = cache[localId]
        if (cached != null && cached.first.message == model.message && cached.first.elements == model.elements) {
            return cached.second
        }
        val message = transformer.apply(model)
        cache[localId] = model to message
        return message
    }

    fun evict(localIds: Collection<Long>) {
        localIds.forEach { cache.remove(it) }
    }

    fun clear() = cache.clear()
}
