/*
 * Keeps per-contact client info (last seen and capabilities) in one concurrent map held by a
 * serialized BehaviorSubject, so subscribers get the current map at once and again after every
 * write. Each update reads the current map with blockingFirst, changes it in place and re-emits
 * that same map instance. Observers reduce it to one contact's capabilities. Writes happen only
 * when the returned Completable is subscribed.
 */
package com.solvarel.contacts.cache

import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.ConcurrentHashMap

class ClientInfoRepository {

    /**
     * The default empty map means the subject always holds a value, so blockingFirst in the
     * updaters returns at once; toSerialized keeps onNext calls from several threads from
     * overlapping.
     */
    private val storage: Subject<ConcurrentHashMap<String, ClientInfo>> =
        BehaviorSubject.createDefault(ConcurrentHashMap<String, ClientInfo>()).toSerialized()

    fun observeCapabilitiesForJid(bareJid: String): Observable<Optional<Set<String>>> {
        // The same map instance is re-emitted on every write, so distinctUntilChanged compares the
        // selected Optional values: a subscriber hears again only when this contact's capabilities
        // change.
        return storage
                .map(CapabilitiesSelector(bareJid))
                .distinctUntilChanged()
    }

    fun updateCapabilitiesForJid(bareJid: String, capabilities: Set<String>): Completable {
        return Completable.fromCallable {
            val presences = storage.blockingFirst()
            // Locking on the map makes this read-then-write atomic against the other locked
            // updater. An existing entry keeps its lastSeen; a new contact gets a null lastSeen.
            synchronized(presences) { presences[bareJid] = presences[bareJid]?.copy(capabilities =capabilities) ?: ClientInfo(null,capabilities) }
            storage.onNext(presences)
        }
    }

    fun updateLastSeenForJid(bareJid: String, lastSeen: Long): Completable {
        return Completable.fromCallable {
            val presences = storage.blockingFirst()
            synchronized(presences) { presences[bareJid] = presences[bareJid]?.copy(lastSeen = lastSeen) ?: ClientInfo(lastSeen,null) }
            storage.onNext(presences)
        }
    }

    fun updateClientInfoForJid(bareJid: String, info: ClientInfo): Completable {
        return Completable.fromCallable {
            val presences = storage.blockingFirst()
            // Replaces the whole entry, so both fields come from info and nothing from the
            // previous entry is kept.
            presences[bareJid] = info
            storage.onNext(presences)
        }
    }

    private class CapabilitiesSelector(private val bareJid: String) : Function<ConcurrentHashMap<String, ClientInfo>, Optional<Set<String>>> {
        override fun apply(t: ConcurrentHashMap<String, ClientInfo>): Optional<Set<String>> {
            // A missing contact and a null capabilities field both give None.
            return t[bareJid]?.capabilities.toOptional()
        }
    }
}
