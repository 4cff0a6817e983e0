/*
 * Supplies the base presenter with the interactor, a default state, an intention-to-action mapping
 * and a reducer that folds each result into the previous MapBottomSheetLayoutState.
 */
package com.solvarel.home.map.view

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MviValue

class MapBottomSheetLayoutPresenter(interactor: MapBottomSheetLayoutInteractor) :
        MVIBasePresenter<
                MapBottomSheetLayoutIntention,
                MapBottomSheetLayoutState,
                MapBottomSheetLayoutAction,
                MapBottomSheetLayoutResult>(interactor) {

    /**
     * This is a getter, so each read builds a new MapBottomSheetLayoutState with its default
     * values.
     */
    override val defaultState: MapBottomSheetLayoutState
        get() = MapBottomSheetLayoutState()

    override val lastStateIntention: MapBottomSheetLayoutIntention
        get() = MapBottomSheetLayoutIntention.IdleIntent

    /**
     * Each intention maps to exactly one action. The when has no else branch, so a new intention
     * subtype needs a branch here before it compiles.
     */
    override fun intentionToActionMapper(): Function1<MapBottomSheetLayoutIntention, MapBottomSheetLayoutAction> =
            { intention ->
                when (intention) {
                    MapBottomSheetLayoutIntention.Refresh -> MapBottomSheetLayoutAction.RefreshAction
                    MapBottomSheetLayoutIntention.IdleIntent -> MapBottomSheetLayoutAction.IdleAction
                    is MapBottomSheetLayoutIntention.ShowOfficialAccountProducts -> MapBottomSheetLayoutAction.ShowOfficialAccountProducts(intention.feature)
                    is MapBottomSheetLayoutIntention.ViewOfficialAccount -> MapBottomSheetLayoutAction.ViewOfficialAccount(intention.officialAccountId)
                    is MapBottomSheetLayoutIntention.ViewOffer -> MapBottomSheetLayoutAction.ViewOffer(intention.offerId)
                }
            }

    /**
     * Loading clears items and sets loading. Items replaces items and clears loading. Error stores
     * the feature in error, empties items and clears loading. None of these reset error. Example:
     * Loading then Items([a, b]) goes from loading=true, items=[] to loading=false, items=[a, b].
     */
    override fun stateReducer(): Function2<MapBottomSheetLayoutState, MapBottomSheetLayoutResult, MapBottomSheetLayoutState> =
            { prevState: MapBottomSheetLayoutState, result: MapBottomSheetLayoutResult ->
                when (result) {
                    MapBottomSheetLayoutResult.Empty -> prevState
                    MapBottomSheetLayoutResult.Loading -> prevState.copy(loading = true, items = listOf())

                    is MapBottomSheetLayoutResult.Items -> prevState.copy(loading = false,
                            items = result.items
                    )

                    is MapBottomSheetLayoutResult.Error -> prevState.copy(error = MviValue(result.feature),
                            items = emptyList(), loading = false
                    )
                }
            }
}
