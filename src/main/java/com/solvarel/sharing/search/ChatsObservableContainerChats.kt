package com.solvarel.sharing.search

import com.solvarel.common.data.ChatsObservableContainer
import com.solvarel.home.chat.bl.Chat
import com.solvarel.repositories.entities.ChatIndexSummary
import io.reactivex.Observable

/**
 * Follows the members of every chat found through the container's shared member streams: each
 * list of chat summaries becomes the list of those chats with their current members, in the same
 * order. An empty list gives an empty list at once.
 */
fun ChatsObservableContainer.observeChats(chats: Observable<List<ChatIndexSummary>>): Observable<List<Chat>> =
    chats.switchMap { summaries ->
        if (summaries.isEmpty()) {
            Observable.just(emptyList())
        } else {
            Observable.combineLatest(summaries.map { summary ->
                observeUsersForChat(summary.id).map { members -> Chat(summary, members) }
            }) { values -> values.map { it as Chat } }
        }
    }

/**
 * The chats a share can go to: a chat without members (everyone left) is dropped.
 */
fun ChatsObservableContainer.filterChats(chats: List<Chat>): List<Chat> =
    chats.filter { it.members.isNotEmpty() }
