/*
 * Turns bottom-sheet actions into results. Actions move onto the injected scheduler, are shared
 * once, are split by type into three transformers and are merged back together. Two transformers
 * call the router and emit Empty. The third loads an offer's products and emits Loading, then
 * Items or Error.
 */
package com.solvarel.home.map.view

import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.home.map.InternetNotConnectedException
import com.solvarel.home.map.LoadFailType
import com.solvarel.home.map.ext.getEntityId
import com.solvarel.home.map.ext.isOfferWithProducts
import com.solvarel.home.map.usecases.FetchOfficialAccountProductsUseCase
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler

class MapBottomSheetLayoutInteractor(
        private val scheduler: Scheduler,
        private val fetchOfficialAccountProductsUseCase: FetchOfficialAccountProductsUseCase,
        private val router: MapBottomSheetLayoutRouter
) : MVIInteractor<MapBottomSheetLayoutAction, MapBottomSheetLayoutResult> {

    /**
     * publish gives the three ofType branches one shared upstream subscription. Actions of any
     * other type, such as RefreshAction or IdleAction, match no branch and produce no result.
     */
    override fun actionProcessor(): ObservableTransformer<in MapBottomSheetLayoutAction, out MapBottomSheetLayoutResult> =
            ObservableTransformer<MapBottomSheetLayoutAction, MapBottomSheetLayoutResult> { actions ->
                actions
                        .observeOn(scheduler)
                        .publish { shared ->
                            Observable.merge(listOf(
                                    shared.ofType(MapBottomSheetLayoutAction.ShowOfficialAccountProducts::class.java).compose(showOfficialAccountProductsProcessor),
                                    shared.ofType(MapBottomSheetLayoutAction.ViewOfficialAccount::class.java).compose(showOfficialAccountProcessor),
                                    shared.ofType(MapBottomSheetLayoutAction.ViewOffer::class.java).compose(showOfferProcessor)
                            ))
                        }
            }

    private val showOfficialAccountProcessor: ObservableTransformer<MapBottomSheetLayoutAction.ViewOfficialAccount, MapBottomSheetLayoutResult> = ObservableTransformer { actionObservable ->
        actionObservable
                .map<MapBottomSheetLayoutResult> {
                    // Navigation is a side effect inside map, so it runs on the injected
                    // scheduler. The Empty that follows leaves state unchanged in the presenter's
                    // reducer.
                    router.openOfficialAccount(it.officialAccountId)
                    MapBottomSheetLayoutResult.Empty
                }
    }

    private val showOfferProcessor: ObservableTransformer<MapBottomSheetLayoutAction.ViewOffer, MapBottomSheetLayoutResult> = ObservableTransformer { actionObservable ->
        actionObservable
                .map<MapBottomSheetLayoutResult> {
                    // This follows the same pattern for offers: navigate by id, then emit Empty.
                    router.openOffer(it.offerId)
                    MapBottomSheetLayoutResult.Empty
                }
    }

    /**
     * Features that are not offers with products are dropped. switchMap disposes an unfinished
     * fetch when a newer action arrives, so only the latest feature's results get through. Each
     * fetch emits Loading first, then Items. onErrorReturn turns a failure into Error carrying the
     * feature, so the outer stream stays alive for later actions.
     */
    private val showOfficialAccountProductsProcessor: ObservableTransformer<MapBottomSheetLayoutAction.ShowOfficialAccountProducts, MapBottomSheetLayoutResult> = ObservableTransformer { actionObservable ->
        actionObservable
                .filter { it.feature.isOfferWithProducts() }
                .switchMap { action ->
                    fetchOfficialAccountProductsUseCase.execute(action.feature.getEntityId())
                            .map<MapBottomSheetLayoutResult> { MapBottomSheetLayoutResult.Items(it) }
                            .onErrorReturn { throwable -> MapBottomSheetLayoutResult.Error(throwableToLoadFailType(throwable), action.feature) }
                            .toObservable()
                            .startWith(MapBottomSheetLayoutResult.Loading)
                }
    }

    /**
     * Only InternetNotConnectedException maps to NO_INTERNET_CONNECTION; every other throwable
     * becomes LOAD_FAIL.
     */
    private fun throwableToLoadFailType(throwable: Throwable): LoadFailType =
            when (throwable) {
                is InternetNotConnectedException -> LoadFailType.NO_INTERNET_CONNECTION
                else -> LoadFailType.LOAD_FAIL
            }
}
