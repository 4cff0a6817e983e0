package com.solvarel.consents

import com.solvarel.consents.models.Consent
import com.solvarel.consents.models.UserDecision
import com.solvarel.consents.models.UserDecisionAnswer
import com.solvarel.consents.models.UserDecisionRequest
import com.solvarel.consents.network.ConsentsApi
import com.solvarel.consents.providers.ConsentsKeyProvider
import com.solvarel.encrypted.consent.ConsentDao as EncryptedStore
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.ConcurrentHashMap

/**
 * ConsentsManager over the consents backend. The user's decisions are cached per label set (the
 * key comes from ConsentsKeyProvider, so it also changes with the app language) together with
 * the ETag they came with; a 304 answer reuses the cached decisions.
 * encryptedStore is kept for a persistent cache; the cache is in memory for now.
 */
class ConsentsRepository(
    private val consentsApi: ConsentsApi,
    private val scheduler: Scheduler,
    private val keyProvider: ConsentsKeyProvider,
    @Suppress("unused") private val encryptedStore: EncryptedStore
) : ConsentsManager {

    private class CachedDecisions(val etag: String?, val decisions: List<UserDecision>)

    private val decisionsCache = ConcurrentHashMap<Int, CachedDecisions>()

    override fun getConsents(msisdn: String, labels: List<String>): Single<List<Consent>> =
        consentsApi.getConsents(msisdn, labels)
            .map { it.consents }
            .subscribeOn(scheduler)

    override fun clearCache() {
        decisionsCache.clear()
    }

    override fun setUserDecisions(userDecisionsAnswers: List<UserDecisionAnswer>): Completable =
        consentsApi.setUserDecisions(UserDecisionRequest(userDecisionsAnswers))
            // Stored decisions are stale once new answers are sent.
            .doOnComplete { clearCache() }
            .subscribeOn(scheduler)

    override fun getUserDecisions(labels: List<String>): Single<List<UserDecision>> =
        keyProvider.getKey(labels)
            .flatMap { key ->
                val cached = decisionsCache[key]
                consentsApi.getUserDecisions(labels, cached?.etag)
                    .map { response ->
                        val body = response.body()
                        when {
                            response.code() == HTTP_NOT_MODIFIED && cached != null -> cached.decisions
                            response.isSuccessful && body != null -> {
                                decisionsCache[key] = CachedDecisions(response.headers().get(HEADER_ETAG), body.decisions)
                                body.decisions
                            }
                            else -> throw IllegalStateException("Consent decisions request failed: " + response.code())
                        }
                    }
            }
            .subscribeOn(scheduler)

    private companion object {
        const val HTTP_NOT_MODIFIED = 304
        const val HEADER_ETAG = "ETag"
    }
}
