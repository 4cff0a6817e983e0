/*
 * Combines an avatar and a title into one InitialState result.
 */
package com.solvarel.chat.details.support.mvi

import com.solvarel.utils.avatars.AvatarParams
import io.reactivex.functions.BiFunction

object InitialStateCombiner : BiFunction<AvatarParams, String, ChatInfoResult.InitialState> {
    /**
     * InitialState takes the title first, reversing the argument order.
     */
    override fun apply(avatar: AvatarParams, title: String) = ChatInfoResult.InitialState(title, avatar)
}
