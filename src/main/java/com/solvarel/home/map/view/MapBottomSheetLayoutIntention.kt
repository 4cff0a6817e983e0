/*
 * What the user does on the map's bottom sheet: refresh it, pick an official account's map
 * feature, or open an account or one of its offers by its id.
 */
package com.solvarel.home.map.view

import com.mapbox.geojson.Feature

sealed class MapBottomSheetLayoutIntention {
    object Refresh : MapBottomSheetLayoutIntention()
    object IdleIntent : MapBottomSheetLayoutIntention()
    /** The sheet shows this official account; its offers are loaded. */
    data class ShowOfficialAccountProducts(val feature: Feature) : MapBottomSheetLayoutIntention()
    data class ViewOfficialAccount(val officialAccountId: String) : MapBottomSheetLayoutIntention()
    data class ViewOffer(val offerId: String) : MapBottomSheetLayoutIntention()
}
