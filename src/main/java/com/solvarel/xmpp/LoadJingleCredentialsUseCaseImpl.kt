/*
 * Loads Jingle credentials of one type through three tiers: the in-memory map, then the stored
 * entity from the DAO, then an IQ request to the server. A tier's result is accepted only if it
 * expires at least one minute from now. Server results are saved through the DAO. Results from the
 * DAO or the server are then put in the memory map. The mappers turn the type into a stored string
 * and the alternatives into JSON through the parser provider, and back.
 */
package com.solvarel.xmpp

import com.solvarel.common.TimeProvider
import com.solvarel.common.response.ParserProvider
import com.solvarel.encrypted.dao.JingleCredentialsDao
import com.solvarel.encrypted.dao.JingleCredentialsEntity
import com.solvarel.xmpp.jingle.AvatarRequest
import com.solvarel.xmpp.jingle.HttpStorageRequest
import com.solvarel.xmpp.jingle.TurnRequest
import com.solvarel.xmpp.jingle.XmppJingleCredentialsResultIq
import com.solvarel.xmpp.model.JidFactory
import com.solvarel.xmpp.model.XmppIq
import com.solvarel.xmpp.providers.MessagingProvider
import com.solvarel.xmpp.repositories.UserAccountRepository
import io.reactivex.Single
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class LoadJingleCredentialsUseCaseImpl @Inject constructor(
    private val jingleCredentialsDao: JingleCredentialsDao,
    private val timeProvider: TimeProvider,
    private val messageProvider: MessagingProvider,
    private val userAccountRepository: UserAccountRepository,
    private val messageIdGenerator: MessageIdGenerator,
    private val jidFactory: JidFactory,
    private val parserProvider: ParserProvider
) : LoadJingleCredentialsUseCase {

    /**
     * Credentials are treated as expired one minute early, so callers never get ones about to
     * lapse.
     */
    private val expireThresholdMs = TimeUnit.MINUTES.toMillis(1)

    /**
     * Keyed by type and sized to the enum count; the concurrent map lets overlapping loads read
     * and write without extra locking.
     */
    private val memoryCache: ConcurrentHashMap<JingleCredentials.Type, JingleCredentials> =
        ConcurrentHashMap(JingleCredentials.Type.values().size)

    // Memory cache first, then the stored credentials, then a request to the server
    override fun load(type: JingleCredentials.Type): Single<JingleCredentials> {
        val cached: JingleCredentials? = memoryCache.get(type)
        // A stale cached entry is not removed here; the doOnSuccess below overwrites it.
        if (cached != null && isValid(cached.expireTimeMs)) {
            return Single.just(cached)
        }
        // The filter drops stale stored rows, so the Maybe completes empty and switchIfEmpty falls
        // through to the server request. A response that is not an XmppJingleCredentialsResultIq
        // fails the Single with a ClassCastException.
        return jingleCredentialsDao.load(toEntityType(type))
            .filter { isValid(it.expireTimeMs) }
            .map { toModel(it) }
            .switchIfEmpty(
                messageProvider.sendWithResponse(createRequest(type))
                    .map { toModel(it as XmppJingleCredentialsResultIq, type) }
                    .doOnSuccess { jingleCredentialsDao.save(toEntity(it)) }
            ).doOnSuccess { memoryCache[type] = it }
    }

    private fun isValid(expireTimeMs: Long): Boolean {
        // Example: with now 100000 the expiry must be at least 160000; an entry expiring at 159999
        // is fetched again.
        return expireTimeMs >= timeProvider.now() + expireThresholdMs
    }

    private fun createRequest(type: JingleCredentials.Type): XmppIq {
        // Each type has its own request class, all sent with a fresh message id to "jingleturn" on
        // the account's domain.
        return when (type) {
            JingleCredentials.Type.TURN -> TurnRequest(
                id = messageIdGenerator.newMessageId(),
                from = userAccountRepository.getAccount(),
                to = jidFactory.create("jingleturn", userAccountRepository.getAccount().domain)
            )
            JingleCredentials.Type.HTTP_STORAGE -> HttpStorageRequest(
                id = messageIdGenerator.newMessageId(),
                from = userAccountRepository.getAccount(),
                to = jidFactory.create("jingleturn", userAccountRepository.getAccount().domain)
            )
            JingleCredentials.Type.AVATAR -> AvatarRequest(
                id = messageIdGenerator.newMessageId(),
                from = userAccountRepository.getAccount(),
                to = jidFactory.create("jingleturn", userAccountRepository.getAccount().domain)
            )
        }
    }

    private fun toModel(result: XmppJingleCredentialsResultIq, type: JingleCredentials.Type): JingleCredentials {
        // The ttl is scaled by 1000; ttl 300 at now 1000000 gives an expiry of 1300000.
        val expireTimeMs = timeProvider.now() + result.ttl * 1000L
        val alternatives = result.servers.map {
            JingleCredentials.Alternative(
                host = it.uri,
                address = it.onlyForDomain ?: ""
            )
        }
        return JingleCredentials(
            username = result.username,
            password = result.password,
            expireTimeMs = expireTimeMs,
            host = result.realm,
            type = type,
            alternatives = alternatives
        )
    }

    private fun toModel(entity: JingleCredentialsEntity): JingleCredentials {
        // Null stored alternatives are read as "[]", giving an empty list; this mirrors toEntity,
        // which stores an empty list as null.
        val listType = ModelListTypeToken().type
        return JingleCredentials(
            entity.username,
            entity.password,
            entity.expireTimeMs,
            entity.host,
            toModelType(entity.type),
            parserProvider.deserialize(entity.alternatives ?: "[]", listType)
        )
    }

    /**
     * The stored type string comes from toEntityType, and toModelType must be able to map it back.
     */
    private fun toEntity(credentials: JingleCredentials): JingleCredentialsEntity {
        val listType = EntityListTypeToken().type
        return JingleCredentialsEntity(
            type = toEntityType(credentials.type),
            username = credentials.username,
            password = credentials.password,
            expireTimeMs = credentials.expireTimeMs,
            host = credentials.host,
            alternatives = if (credentials.alternatives.isEmpty()) null else parserProvider.serialize(
                credentials.alternatives,
                listType
            )
        )
    }

    /**
     * These strings are persisted, so changing one makes existing rows unreadable by toModelType.
     */
    private fun toEntityType(type: JingleCredentials.Type): String = when (type) {
            JingleCredentials.Type.TURN -> "turn"
            JingleCredentials.Type.HTTP_STORAGE -> "httpstorage"
            JingleCredentials.Type.AVATAR -> "avatar"
    }

    /**
     * An unknown string throws; because toModel runs inside map, the load Single fails with this
     * error.
     */
    private fun toModelType(type: String): JingleCredentials.Type = when (type) {
            "turn" -> JingleCredentials.Type.TURN
            "httpstorage" -> JingleCredentials.Type.HTTP_STORAGE
            "avatar" -> JingleCredentials.Type.AVATAR
            else -> throw IllegalArgumentException("Unknown type: $type")
    }
}
