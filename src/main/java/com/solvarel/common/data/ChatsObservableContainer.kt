package com.solvarel.common.data

import com.solvarel.repositories.UserRepository
import com.solvarel.repositories.entities.UserSummary
import io.reactivex.Observable
import io.reactivex.Scheduler

/**
 * Holds one shared stream of members per chat, so that every screen showing a chat reads the same
 * subscription to the database. Streams are kept in the database cache and replay their last list.
 */
class ChatsObservableContainer(
        private val userRepository: UserRepository,
        private val scheduler: Scheduler,
        private val cache: DatabaseCache) {

    fun observeUsersForChat(localId: Long): Observable<List<UserSummary>> =
            cache.getOrPut(KEY_PREFIX + localId) {
                userRepository.observeUsersForChat(localId)
                        .subscribeOn(scheduler)
                        .replay(1)
                        .refCount()
            }

    fun release(localId: Long) {
        cache.remove(KEY_PREFIX + localId)
    }

    private companion object {
        const val KEY_PREFIX = "chat_users_"
    }
}
