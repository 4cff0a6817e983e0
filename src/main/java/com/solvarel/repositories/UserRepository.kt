/*
 * Declares user lookups: observe streams, one-shot Maybe and Single reads, and default methods
 * that carry no logic of their own. Each default method forwards its arguments unchanged to one
 * abstract method, so an implementation only supplies the abstract ones, and the alias follows
 * whatever that method does.
 */
package com.solvarel.repositories

import com.gojuno.koptional.Optional
import com.solvarel.repositories.entities.UserSummary
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Users known to the app, read from the local database. The observe* streams emit again whenever
 * the stored users change.
 */
interface UserRepository {

    fun observeUsersForChat(localId: Long): Observable<List<UserSummary>>

    fun observeUserById(localId: Long): Observable<Optional<UserSummary>>

    fun observeUserBySeq(seq: String): Observable<Optional<UserSummary>>

    fun observeFriendsByName(like: String): Observable<List<UserSummary>>

    fun observeFriendsCount(): Observable<Int>

    fun observeAllVeonFriends(): Observable<List<UserSummary>>

    fun observeAllBlockedUsers(): Observable<List<UserSummary>>

    fun observeAssistanceUsers(): Observable<List<UserSummary>>

    /** Phone contacts that are not VEON friends. */
    fun observeContactUsers(): Observable<List<UserSummary>>

    /**
     * Gives one pair of strings per entry for the user; an empty list is a valid result.
     */
    fun getLabelAndNumberForInternalUser(userId: Long): Single<List<Pair<String, String>>>

    fun getUsersForChat(localId: Long): Maybe<List<UserSummary>>

    fun getUserBySeq(seq: String): Maybe<UserSummary>

    fun getUserById(localId: Long): Maybe<UserSummary>

    /**
     * The userId is passed on as the local id that observeUserById takes.
     */
    fun observeUserSummary(userId: Long): Observable<Optional<UserSummary>> = observeUserById(userId)

    fun observeFriendUsers(): Observable<List<UserSummary>> = observeAllVeonFriends()

    /** Assistance and merchant accounts. */
    fun observeOtherUsers(): Observable<List<UserSummary>> = observeAssistanceUsers()

    /**
     * The query goes to observeFriendsByName unchanged, so it searches friends by name only.
     */
    fun searchUsers(query: String): Observable<List<UserSummary>> = observeFriendsByName(query)

    fun getUser(userId: Long): Maybe<UserSummary> = getUserById(userId)

    /**
     * The conversation id is used as the local id that getUsersForChat takes.
     */
    fun getParticipants(conversationId: Long): Maybe<List<UserSummary>> = getUsersForChat(conversationId)
}
