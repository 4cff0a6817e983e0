/*
 * Downloads the channel list and saves it. The token is formatted into a publisher access token
 * and combined with the identity's note and ensured country ISO code. These are passed to
 * getChannels, and the result goes to SaveChannelUseCase. A BEOffersChanged event is posted on the
 * default EventBus only after saving completes.
 */
package com.solvarel.content.contentfull

import com.solrevik.button.eventbus.common.BEOffersChanged
import com.solvarel.common.android.BuildProvider
import com.solvarel.common.rx.RxUtils
import com.solvarel.content.model.network.formatPublisherAccessToken
import com.solvarel.content.model.network.getEnsuredPublisherCountryCodeIso
import com.solvarel.identity.IdentityRepository
import com.solvarel.identity.token.TokenService
import io.reactivex.Completable
import io.reactivex.Scheduler
import org.greenrobot.eventbus.EventBus

class FetchChannelsOnlyUseCase(private val api: ContentfulApi,
                               private val tokenRepository: TokenService,
                               private val saveChannelUseCase: SaveChannelUseCase,
                               private val identityRepository: IdentityRepository,
                               private val buildProvider: BuildProvider,
                               private val scheduler: Scheduler
) {

    /**
     * Errors from the token, request or save reach the subscriber unhandled, and no event is
     * posted. subscribeOn inside flatMap moves only the getChannels subscription onto the
     * scheduler.
     */
    fun execute(): Completable =
            RxUtils.toV2Single(tokenRepository.token)
                    .map {
                        // Identity is read when the token arrives, so its note and country reflect
                        // that moment.
                        val identity = identityRepository.identity
                        val note = identity.note
                        Triple(
                                formatPublisherAccessToken(it),
                                note,
                                identity.getEnsuredPublisherCountryCodeIso(buildProvider)
                        )
                    }
                    .flatMap { (accessToken, note, iso) -> api.getChannels(accessToken, note, iso).subscribeOn(scheduler) }
                    .flatMapCompletable { saveChannelUseCase.execute(it) }
                    .doOnComplete { EventBus.getDefault().post(BEOffersChanged()) }
}
