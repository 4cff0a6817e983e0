package com.solvarel.content.contentfull

import android.content.Context
import com.solvarel.common.android.BuildProvider
import com.solvarel.content.factories.ContentRepository
import com.solvarel.content.factories.MgmOfferRepository
import com.solvarel.identity.IdentityRepository
import com.solvarel.identity.token.TokenService
import io.reactivex.Maybe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import okhttp3.HttpUrl

/**
 * Holds the content (CMS) service's offers URL, set once at application start from the remote
 * config, and the content work running for the signed-in user, which reset() drops at logout.
 */
class ContentManager(
    private val context: Context,
    private val contentfulApi: ContentfulApi,
    private val tokenService: TokenService,
    private val identityRepository: IdentityRepository,
    private val mgmOfferRepository: MgmOfferRepository,
    private val buildProvider: BuildProvider
) : ContentRepository {

    private val running = CompositeDisposable()

    /**
     * Keeps a subscription made on the user's behalf until it ends or reset() is called.
     */
    fun track(disposable: Disposable): Disposable {
        running.add(disposable)
        return disposable
    }

    /**
     * The member-get-member offer the app holds now; empty when none has been set.
     */
    override fun getInviteContactsId(): Maybe<Long> =
        mgmOfferRepository.observeMgmOffer()
            .firstElement()
            .flatMap { offer -> offer.toNullable()?.let { Maybe.just(it.id) } ?: Maybe.empty() }

    /**
     * Stops the content work of the user who is leaving; the manager stays usable for the next.
     */
    fun reset() {
        running.clear()
    }

    companion object {
        @Volatile
        private var offersUrl: String? = null

        /**
         * Sets the offers URL; it must be an http(s) URL. A later call replaces it.
         */
        @JvmStatic
        fun init(contentfulOffersUrl: String) {
            requireNotNull(HttpUrl.parse(contentfulOffersUrl)) { "Not an http(s) URL: $contentfulOffersUrl" }
            offersUrl = contentfulOffersUrl
        }

        /**
         * The offers URL given to init; throws when init has not run.
         */
        @JvmStatic
        fun offersUrl(): String = checkNotNull(offersUrl) { "ContentManager.init has not been called" }
    }
}
