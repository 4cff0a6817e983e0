/*
 * Work for the map's bottom sheet: refreshing it, loading the offers of the tapped official
 * account's feature, or opening an account or offer by its id.
 */
package com.solvarel.home.map.view

import com.mapbox.geojson.Feature

sealed class MapBottomSheetLayoutAction {
    object RefreshAction : MapBottomSheetLayoutAction()
    object IdleAction : MapBottomSheetLayoutAction()
    data class ShowOfficialAccountProducts(val feature: Feature) : MapBottomSheetLayoutAction()
    data class ViewOfficialAccount(val officialAccountId: String) : MapBottomSheetLayoutAction()
    data class ViewOffer(val offerId: String) : MapBottomSheetLayoutAction()
}
