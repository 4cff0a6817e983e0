package com.solvarel.home.map.view

import com.mapbox.geojson.Feature
import com.solvarel.utils.avatars.JidAvatarParams2

/**
 * A friend selected on the map, as the friends sheet shows it: the map feature, the name to show
 * and the friend's avatar.
 */
data class FriendSummaryView(val feature: Feature, val name: String, val avatarParams: JidAvatarParams2)
