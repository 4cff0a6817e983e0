package com.solvarel.home.map.view

import com.mapbox.geojson.Feature
import com.solvarel.home.map.LoadFailType
import com.solvarel.home.map.adapter.OfficialAccountProductModel

sealed class MapBottomSheetLayoutResult {
    /** Nothing changes (navigation happened). */
    object Empty : MapBottomSheetLayoutResult()
    object Loading : MapBottomSheetLayoutResult()
    data class Items(val items: List<OfficialAccountProductModel>) : MapBottomSheetLayoutResult()
    /** Loading the products of this official account failed. */
    data class Error(val loadFailType: LoadFailType, val feature: Feature) : MapBottomSheetLayoutResult()
}
