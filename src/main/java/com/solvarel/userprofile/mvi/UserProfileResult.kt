package com.solvarel.userprofile.mvi

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional

sealed class UserProfileResult {

    /**
     * The user's name and phone, or the mute end text of the chat with the user (error holds it).
     * A field left null keeps the state's value.
     */
    data class Initial(
        val error: Optional<String>? = null,
        val userName: String? = null,
        val userPhone: String? = null,
        val userId: Long? = null
    ) : UserProfileResult()

    data class OptionsResult(val menuState: OptionsMenuState) : UserProfileResult()

    /**
     * The mute of the chat changed; muteValue is the new mute end text, None once unmuted.
     */
    data class MuteChangeSuccess(val type: MuteChangeType, val muteValue: Optional<String> = None) : UserProfileResult()

    data class MuteChangeFailure(val type: MuteChangeType) : UserProfileResult()

    /**
     * Keeps the state as it is.
     */
    object LastState : UserProfileResult()
}
