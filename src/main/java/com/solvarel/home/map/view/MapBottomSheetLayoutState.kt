/*
 * View state for a map bottom sheet: a one-shot error tied to a Feature, a loading flag and
 * product items.
 */
package com.solvarel.home.map.view

import com.mapbox.geojson.Feature
import com.solvarel.common.mvi.OneShot
import com.solvarel.common.mvi.ViewStateWithId
import com.solvarel.home.map.adapter.OfficialAccountProductModel

data class MapBottomSheetLayoutState(val error: OneShot<Feature> = OneShot.empty(), val loading: Boolean = false, val items: List<OfficialAccountProductModel> = emptyList()) : ViewStateWithId()
