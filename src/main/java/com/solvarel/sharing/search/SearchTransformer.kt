/*
 * Maps each search query to a Loaded state that combines found users, found chats, the current
 * selection and the main user. switchMap drops the previous query's streams when a new query
 * arrives. Chats come from a direct chat search plus the chats of each found user, merged by
 * ChatSummaryDeduplicator and resolved through chatsObservableContainer.
 */
package com.solvarel.sharing.search

import com.solvarel.common.data.ChatsObservableContainer
import com.solvarel.home.chat.bl.Chat
import com.solvarel.repositories.ChatRepository
import com.solvarel.repositories.MainUserRepository
import com.solvarel.repositories.UserRepository
import com.solvarel.repositories.entities.UserSummary
import com.solvarel.sharing.common.SelectConversationRepository
import com.solvarel.sharing.common.SelectionItem
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Function4

class SearchTransformer(
    private val userRepository: UserRepository,
    private val selectionRepository: SelectConversationRepository,
    private val chatsRepository: ChatRepository,
    private val mainUserRepository: MainUserRepository,
    private val chatsObservableContainer: ChatsObservableContainer
) {

    fun getTransformer(): ObservableTransformer<in SharingSearchAction.Query, out SharingSearchResult> =
        ObservableTransformer<SharingSearchAction.Query, SharingSearchResult> { actions ->
            actions.switchMap { action ->
                val searchResult = if (action.query.isBlank()) Observable.just(listOf()) else userRepository.searchUsers(action.query).replay(1).refCount()

                // Chat search needs at least two characters, so a one-letter query yields no
                // chats.
                val chats = (if (action.query.length < 2) Observable.just(listOf()) else chatsRepository.searchChats(action.query))

                val filteredSearchResultObservable = searchResult
                    .switchMap {
                        // With no users, combineLatest over an empty list completes without
                        // emitting, so defaultIfEmpty supplies an empty list.
                        Observable.combineLatest(
                            it.map { chatsRepository.getChatsWithUser(it.id) },
                            ChatListCombiner
                        ).defaultIfEmpty(listOf())
                    }

                val resultObservable = Observable.combineLatest(
                    chats,
                    filteredSearchResultObservable,
                    ChatSummaryDeduplicator
                )
                    .let { chatsObservableContainer.observeChats(it) }

                val selectionObservable = selectionRepository.observe()
                val user = mainUserRepository.getMainUserData().toObservable()

                // Emits only after all four sources have emitted at least once, then again on
                // every later change.
                Observable.combineLatest(selectionObservable, searchResult, resultObservable, user, Function4 { selectionRes: Set<SelectionItem>, usersRes: List<UserSummary>, chatsRes: List<Chat>, user: UserSummary ->
                    val filteredSearchResult = chatsObservableContainer.filterChats(chatsRes)

                    // Users who already share a chat are shown with that chat only
                    val filteredByExistingChats = usersRes.filter { userSummary ->
                        filteredSearchResult.none {
                            it.members.any { it.id == userSummary.id }
                        }
                    }

                    SharingSearchResult.Loaded(user, filteredSearchResult, filteredByExistingChats, selectionRes)
                })
            }
        }
}
