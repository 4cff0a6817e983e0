/*
 * Maps each MarkerGenerator request to a new marker instance, passing the stored context and the
 * call's arguments straight through.
 */
package com.solvarel.home.map.marker

import android.content.Context
import com.solvarel.utils.avatars.SelfJidAvatarParams

class MarkerGeneratorImpl(private val context: Context) : MarkerGenerator {

    override fun initDefaultMarker(): Marker = DefaultMarker(context)

    override fun initCurrentUserMarker(avatarParams: SelfJidAvatarParams): Marker = CurrentUserMarker(context, avatarParams)

    override fun initFriendMarker(imageUrl: String, userName: String): Marker = FriendMarker(context, imageUrl, userName)
}
