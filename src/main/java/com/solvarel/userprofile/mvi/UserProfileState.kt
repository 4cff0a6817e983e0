package com.solvarel.userprofile.mvi

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.solvarel.common.mvi.MviValue
import com.solvarel.utils.avatars.AvatarParams

/**
 * What the profile screen shows. muteState is the mute end text of the chat with the user, None
 * when it is not muted; muteSuccess and muteFailure are shown once.
 */
data class UserProfileState(
    val userId: Long = 0L,
    val name: String = "",
    val msisdn: String = "",
    val avatar: AvatarParams? = null,
    val muteState: Optional<String> = None,
    val isMenuOn: OptionsMenuState = OptionsMenuState.HIDDEN,
    val muteSuccess: MviValue<MuteChangeType> = MviValue.empty(),
    val muteFailure: MviValue<MuteChangeType> = MviValue.empty()
)
