package com.solvarel.home.map.marker

import com.solvarel.utils.avatars.SelfJidAvatarParams

/**
 * Makes the markers the map draws: the default pin, the signed-in user's avatar pin and a
 * friend's pin.
 */
interface MarkerGenerator {

    fun initDefaultMarker(): Marker

    fun initCurrentUserMarker(avatarParams: SelfJidAvatarParams): Marker

    fun initFriendMarker(imageUrl: String, userName: String): Marker
}
