/*
 * Builds a FriendSummary result from a resolved display name and the map feature held by the
 * action given at construction. The name and the feature's Jabber ID together produce the avatar
 * parameters, so each mapper instance is tied to one action.
 */
package com.solvarel.home.map

import com.solvarel.home.map.ext.getJabberId
import com.solvarel.home.map.view.FriendSummaryView
import com.solvarel.utils.avatars.AvatarUtils
import com.solvarel.utils.avatars.JidAvatarParams2
import io.reactivex.functions.Function

class FriendSummaryMapper(private val action: VeonMapAction.FriendSummary): Function<String, VeonMapResult.FriendSummary> {

    override fun apply(name: String): VeonMapResult.FriendSummary {
        return toFriendSummary(name)
    }

    private fun toFriendSummary(name: String): VeonMapResult.FriendSummary {
        val feature = action.feature
        // The Jabber ID is read twice, once as the avatar's jid and once to pick its variant. The
        // first letter comes from the name, and gray is always true here.
        return VeonMapResult.FriendSummary(
            FriendSummaryView(
                feature,
                name,
                JidAvatarParams2(
                    jid = feature.getJabberId(),
                    firstLetter = AvatarUtils.getFirstLetter(name),
                    avatarId = AvatarUtils.getVariant(feature.getJabberId()),
                    gray = true
                )
            )
        )
    }
}
